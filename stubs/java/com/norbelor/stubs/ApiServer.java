/*
 * Runs an in-process HTTP server on the host and port of Constants.BASE_URL, built once per
 * process by start() from stubs/seed.json after every {base} in that file is replaced with the
 * base URL. Each request has the base path stripped from its path: names under images/ are read
 * from the stubs folder and sent as PNG, and any other name has its JSON body, or an empty object
 * when the body is empty, passed to a synchronized dispatcher keyed by the PHP file name. Unknown
 * names and missing image files get a 404 with no body. Customers, orders and feedback are kept
 * only in memory, so they are lost when the process ends. Signup hands back the six-digit code
 * that signupsuccess.php must match to mark the customer verified, and order ids count up from
 * 1001. masterservices.php answers with a copy of the seed plus that user's profile, favourites
 * and orders, along with the total quantity across their orders that are not cancelled.
 */
package com.norbelor.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norbelor.utils.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Replacement for the app's PHP API server, which can't be had here. It listens on this machine at
 * the address of utils.Constants.BASE_URL and answers the paths of services.ApiInterface, keeping
 * customers, orders and feedback in memory. The catalogue, places, prices and payment methods are
 * seeded from stubs/seed.json; stubs/images serves the product and offer images.
 */
public class ApiServer {

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.US);
    private static HttpServer server;

    private final JsonObject seed;
    private final String basePath;
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /**
     * Every feedback received, as sent.
     */
    public static final List<JsonObject> FEEDBACK = new ArrayList<>();
    private final Random random = new Random();

    private ApiServer(JsonObject seed, String basePath) {
        this.seed = seed;
        this.basePath = basePath;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API server listening at " + Constants.BASE_URL);
    }

    /**
     * Starts the server unless it already runs in this process.
     */
    public static synchronized void start() throws IOException {
        if (server != null)
            return;
        URI base = URI.create(Constants.BASE_URL);
        String seedText = new String(Files.readAllBytes(Paths.get("stubs", "seed.json")), StandardCharsets.UTF_8);
        ApiServer api = new ApiServer(GSON.fromJson(seedText.replace("{base}", Constants.BASE_URL), JsonObject.class), base.getPath());
        try {
            server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        } catch (BindException e) {
            return; // started by another class loader of this process
        }
        server.createContext(base.getPath(), api::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(basePath.length());
        byte[] reply = null;
        String type = "application/json";
        try {
            if (name.startsWith("images/")) {
                reply = Files.readAllBytes(Paths.get("stubs", name));
                type = "image/png";
            } else {
                JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                JsonElement answer = answer(name, body != null ? body : new JsonObject());
                if (answer != null)
                    reply = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NoSuchFileException e) {
            reply = null;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(reply != null ? 200 : 404, reply != null ? reply.length : -1);
        if (reply != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    private synchronized JsonElement answer(String name, JsonObject body) {
        switch (name) {
            case "getpincodes.php":
                return with(new JsonObject(), "citpincodes", allCities());
            case "signup.php":
                return signup(body);
            case "signupsuccess.php": {
                JsonObject customer = customers.get(text(body, "customerid"));
                boolean match = customer != null && text(customer, "smscode").equals(text(body, "smscode"));
                if (match)
                    customer.addProperty("verified", true);
                return status(match);
            }
            case "masterservices.php":
                return with(new JsonObject(), "masterdata", masterdata(text(body, "userid")));
            case "timings.php":
                return timings();
            case "saveorder.php":
                return saveOrder(body);
            case "cancelorder.php": {
                JsonObject order = order(text(body, "order_id"));
                if (order != null) {
                    order.addProperty("order_status_id", "5");
                    order.addProperty("order_status", "Cancelled");
                    order.addProperty("lastmodified_date", LocalDateTime.now().format(STAMP));
                }
                return status(order != null);
            }
            case "getorderdetails.php":
                return with(new JsonObject(), "orders_data", order(text(body, "order_id")));
            case "profileupdate.php": {
                JsonObject customer = customers.get(text(body, "customerid"));
                if (customer != null)
                    customer.add("userprofile", body);
                return with(new JsonObject(), "profileupdatedata", status(customer != null));
            }
            case "userfavourites.php":
                return favourites(body);
            case "userfeedback.php":
                FEEDBACK.add(body);
                return status(true);
            default:
                return null;
        }
    }

    private JsonObject signup(JsonObject body) {
        String id = String.valueOf(customers.size() + 1);
        JsonObject profile = new JsonObject();
        profile.addProperty("customerid", id);
        for (String field : new String[]{"name", "phoneNo", "idCity", "idPincode", "idLocation"})
            profile.addProperty(field, text(body, field));
        for (JsonElement state : seed.getAsJsonArray("statecitypincodes"))
            for (JsonElement city : state.getAsJsonObject().getAsJsonArray("citydata"))
                if (text(city.getAsJsonObject(), "cityid").equals(text(body, "idCity")))
                    profile.addProperty("idState", text(state.getAsJsonObject(), "state_id"));
        JsonObject customer = new JsonObject();
        customer.addProperty("customer_id", id);
        customer.addProperty("smscode", String.format("%06d", random.nextInt(1000000)));
        customer.addProperty("verified", false);
        customer.addProperty("latitude", text(body, "latitude"));
        customer.addProperty("longitude", text(body, "longitude"));
        customer.add("userprofile", profile);
        customer.add("userfavourites", new JsonArray());
        customers.put(id, customer);

        JsonObject signupdata = new JsonObject();
        signupdata.addProperty("customer_id", id);
        signupdata.addProperty("smscode", text(customer, "smscode"));
        return with(new JsonObject(), "signupdata", signupdata);
    }

    private JsonObject masterdata(String userId) {
        JsonObject masterdata = seed.deepCopy();
        JsonObject customer = customers.get(userId);
        JsonArray userOrders = new JsonArray();
        int cans = 0;
        for (JsonObject order : orders) {
            if (!text(order, "customer_id").equals(userId))
                continue;
            userOrders.add(order);
            if (!"Cancelled".equals(text(order, "order_status")))
                for (JsonElement product : order.getAsJsonArray("order_products"))
                    cans += Integer.parseInt(text(product.getAsJsonObject(), "quantity"));
        }
        JsonObject userdata = new JsonObject();
        userdata.addProperty("customer_id", userId);
        userdata.add("userprofile", customer != null ? customer.get("userprofile") : new JsonObject());
        userdata.add("userfavourites", customer != null ? customer.get("userfavourites") : new JsonArray());
        userdata.addProperty("noofcans", String.valueOf(cans));
        masterdata.add("userdata", userdata);
        masterdata.add("orders_data", userOrders);
        return masterdata;
    }

    /**
     * Today's hourly slots that have not started yet; once they are over, all of tomorrow's.
     */
    private JsonObject timings() {
        LocalTime from = LocalTime.parse(text(seed, "from_time"), SLOT);
        LocalTime to = LocalTime.parse(text(seed, "to_time"), SLOT);
        LocalTime now = LocalTime.now();
        LocalDate date = LocalDate.now();
        JsonArray slots = new JsonArray();
        for (int pass = 0; pass < 2 && slots.size() == 0; pass++) {
            for (LocalTime start = from; !start.plusHours(1).isAfter(to); start = start.plusHours(1))
                if (pass == 1 || start.isAfter(now))
                    slots.add(start.format(SLOT) + " - " + start.plusHours(1).format(SLOT));
            if (slots.size() == 0)
                date = date.plusDays(1);
        }
        JsonObject timeSlots = new JsonObject();
        timeSlots.addProperty("date", date.toString());
        timeSlots.add("time_slots", slots);
        return timeSlots;
    }

    private JsonObject saveOrder(JsonObject body) {
        JsonObject order = new JsonObject();
        String id = String.valueOf(1001 + orders.size());
        order.addProperty("order_id", id);
        order.addProperty("customer_id", text(body, "customer_id"));
        order.addProperty("Sub_Total", text(body, "subtotal"));
        order.addProperty("Shipping_Charge", text(body, "shippingprice"));
        order.addProperty("Empty_Can_Price", text(body, "emptycanprice"));
        order.addProperty("total", text(body, "total"));
        order.addProperty("offeredcans", text(body, "offeredcans"));
        order.addProperty("timeslot", text(body, "timeslot"));
        order.addProperty("payment_method_id", text(body, "paymentmethod_id"));
        order.addProperty("payment_Transaction_Id", text(body, "payment_Transaction_Id"));
        for (JsonElement method : seed.getAsJsonArray("paymentmethods"))
            if (text(method.getAsJsonObject(), "extension_id").equals(text(body, "paymentmethod_id")))
                order.addProperty("payment_method", text(method.getAsJsonObject(), "name"));
        order.addProperty("order_status_id", "1");
        order.addProperty("order_status", "Ordered");
        String now = LocalDateTime.now().format(STAMP);
        order.addProperty("added_date", now);
        order.addProperty("lastmodified_date", now);
        JsonArray products = new JsonArray();
        for (JsonElement item : body.getAsJsonArray("products")) {
            JsonObject product = new JsonObject();
            product.addProperty("name", productName(text(item.getAsJsonObject(), "productid")));
            product.addProperty("quantity", text(item.getAsJsonObject(), "quantity"));
            product.addProperty("total", text(item.getAsJsonObject(), "totalAmount"));
            products.add(product);
        }
        order.add("order_products", products);
        orders.add(order);

        JsonObject orderdata = new JsonObject();
        orderdata.addProperty("order_id", id);
        return with(new JsonObject(), "orderdata", orderdata);
    }

    private JsonObject favourites(JsonObject body) {
        JsonObject customer = customers.get(text(body, "userid"));
        JsonArray favourites = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("productid"))
            favourites.add(with(new JsonObject(), "product_id", id));
        if (customer != null)
            customer.add("userfavourites", favourites);
        JsonObject favouritedata = status(customer != null);
        favouritedata.add("userfavourites", favourites);
        return with(new JsonObject(), "favouritedata", favouritedata);
    }

    private JsonArray allCities() {
        JsonArray cities = new JsonArray();
        for (JsonElement state : seed.getAsJsonArray("statecitypincodes"))
            cities.addAll(state.getAsJsonObject().getAsJsonArray("citydata"));
        return cities;
    }

    private String productName(String productId) {
        for (JsonElement category : seed.getAsJsonArray("category_products_data"))
            for (JsonElement child : category.getAsJsonObject().getAsJsonArray("childdata"))
                for (JsonElement product : child.getAsJsonObject().getAsJsonArray("products"))
                    if (text(product.getAsJsonObject(), "product_id").equals(productId))
                        return text(product.getAsJsonObject(), "name");
        return "";
    }

    private JsonObject order(String orderId) {
        for (JsonObject order : orders)
            if (text(order, "order_id").equals(orderId))
                return order;
        return null;
    }

    private static JsonObject status(boolean success) {
        JsonObject status = new JsonObject();
        status.addProperty("status", success ? "success" : "failed");
        return status;
    }

    private static JsonObject with(JsonObject object, String name, JsonElement value) {
        object.add(name, value);
        return object;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
