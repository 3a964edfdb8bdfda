/*
 * Base for the app's Robolectric tests. The server starts once per test class. Before each test
 * the shared HolaApp statics are cleared and ApiClient builds a fresh Retrofit, kept as the server
 * field. After each test, every OkHttp call on that client must finish and the main looper must go
 * idle. Helpers drive the main looper until a condition holds, seed the server with users and
 * orders through synchronous calls, make chosen endpoints fail, and find screens, spinner rows and
 * text. Subclasses start activities through next and wait with waitUntil.
 */
package com.norbelor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norbelor.activities.HolaApp;
import com.norbelor.activities.MainActivity;
import com.norbelor.app.R;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.OrderProducts;
import com.norbelor.services.models.OrderRequest;
import com.norbelor.services.models.SignupRequest;
import com.norbelor.services.models.Signupdata;
import com.norbelor.services.models.Userprofile;
import com.norbelor.stubs.ApiServer;
import com.norbelor.utils.CommonMethods;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The client made fresh for this test. serverFails derives failing clients from it, and
     * finishRequests waits on its dispatcher.
     */
    private static Retrofit server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs before any test of the class, so every request below has a server to reach.
        ApiServer.start();
    }

    @Before
    public void resetAppState() throws Exception {
        HolaApp.masterData = null;
        HolaApp.timeSlots = null;
        HolaApp.request = null;
        HolaApp.categoryPosition = 0;
        // Nulling the private field makes the next getClient build a new Retrofit, which drops any
        // failing client left by an earlier test.
        useClient(null);
        server = ApiClient.getClient();
    }

    /**
     * Lets the answers to this test's requests reach the app, so none lands in the next test.
     */
    @After
    public void finishRequests() throws Exception {
        // OkHttp's newBuilder shares the dispatcher, so this also counts calls made through
        // clients built by serverFails.
        Dispatcher calls = ((OkHttpClient) server.callFactory()).dispatcher();
        // Both must hold: no call running or queued, and no pending work on the main looper, where
        // Retrofit posts its callbacks.
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static void useClient(Retrofit retrofit) throws Exception {
        // ApiClient has no setter, so the field is written through reflection; writing null lets
        // it rebuild lazily.
        Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        field.set(null, retrofit);
    }

    /**
     * From here on the server answers these paths with an error status, and the rest as before.
     * Screens that built their service earlier keep the server as it was.
     */
    protected static void serverFails(String... paths) throws Exception {
        // Built from the test's base client, not the current one, so each call replaces the
        // failing paths of an earlier call; pass every path in one call. Segment 1 is compared
        // because segment 0 is the api prefix of the base URL, so a request to api/x/y matches x.
        // A path with fewer than two segments makes get(1) throw. The 500 reply makes Retrofit
        // give a null body().
        OkHttpClient http = ((OkHttpClient) server.callFactory()).newBuilder().addInterceptor(chain ->
                Arrays.asList(paths).contains(chain.request().url().pathSegments().get(1))
                        ? new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(500).message("Server error").body(ResponseBody.create(null, "")).build()
                        : chain.proceed(chain.request())).build();
        // Later getClient calls return this Retrofit, while server still points at the original.
        useClient(server.newBuilder().client(http).build());
    }

    /**
     * Waits until no progress dialog shows, as once the app has handled the server's answer.
     */
    protected static void answerHandled() throws Exception {
        waitUntil(() -> {
            // Returns true at once if no progress dialog has been shown yet, so call it only after
            // the action that opens one.
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog instanceof ProgressDialog && dialog.isShowing())
                    return false;
            return true;
        });
    }

    /**
     * Runs the main looper and its clock until done holds, as the device would while server
     * answers arrive and animations run.
     */
    protected static void waitUntil(Callable<Boolean> done) throws Exception {
        // Runs at most 500 rounds of 20 ms, about 10 s of looper time plus as much real sleep. The
        // sleep gives OkHttp's own threads time to deliver answers.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last idle runs whatever is still posted. The condition is then checked once more, and
        // the test fails if it still does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("condition never held", true, done.call());
    }

    /**
     * Starts the next app screen that was asked for, which must be of the given class; intents for
     * other apps are passed over.
     */
    protected static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] intent = new Intent[1];
        // Each poll either keeps an intent already taken or takes the next one. Intents without a
        // component, such as the dialer's, are skipped over.
        waitUntil(() -> intent[0] != null && intent[0].getComponent() != null
                || (intent[0] = shadowOf(from).getNextStartedActivity()) != null && intent[0].getComponent() != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // setup runs the activity through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /**
     * A customer on the server with a delivery address, saved as this device's user.
     */
    protected static String signedUpUser() throws Exception {
        return signedUpUser("12 Lake Road");
    }

    /**
     * The same with this address, or none saved when it is null.
     */
    protected static String signedUpUser(String address) throws Exception {
        // execute runs each call synchronously on the test thread, so the user exists on the
        // server before this method returns.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        SignupRequest signup = new SignupRequest();
        signup.setName("Asha");
        signup.setPhoneNo("9876543210");
        signup.setIdCity("1");
        signup.setIdPincode("2");
        signup.setIdLocation("3");
        Signupdata data = api.signupUser(signup).execute().body().getSignupdata();
        // Saved where CommonMethods.getUserId reads it, so the app starts as this customer.
        CommonMethods.saveUserId(data.getCustomer_id(), RuntimeEnvironment.getApplication());
        // Returns before the profile update, leaving the customer with no saved address.
        if (address == null)
            return data.getCustomer_id();
        Userprofile profile = new Userprofile();
        profile.setCustomerid(data.getCustomer_id());
        profile.setName("Asha");
        profile.setPhoneNo("9876543210");
        profile.setAddress1(address);
        profile.setIdState("1");
        profile.setIdCity("1");
        profile.setIdPincode("2");
        profile.setIdLocation("3");
        api.updateUserProfile(profile).execute();
        return data.getCustomer_id();
    }

    /**
     * An order placed straight on the server, as an earlier session of the app would have.
     */
    protected static String placeOrderOnServer(String userId, String productId, int quantity) throws Exception {
        OrderProducts product = new OrderProducts();
        product.setProductid(productId);
        product.setQuantity(String.valueOf(quantity));
        // Priced at 40.0 a unit and sent as text: quantity 3 gives 120.0 for both the line and the
        // order total.
        product.setTotalAmount(String.valueOf(quantity * 40.0));
        OrderRequest order = new OrderRequest();
        order.setCustomer_id(userId);
        order.setPaymentmethod_id("1");
        order.setTotal(String.valueOf(quantity * 40.0));
        order.setProducts(new ArrayList<>(Collections.singletonList(product)));
        // A synchronous call; the returned id lets a test find the order in the app.
        return ApiClient.getClient().create(ApiInterface.class).sendOrder(order).execute().body().getOrderdata().getOrder_id();
    }

    /**
     * The view of the visible fragment of this class in MainActivity, once it shows.
     */
    protected static View shown(MainActivity main, Class<? extends Fragment> type) throws Exception {
        final View[] view = new View[1];
        waitUntil(() -> {
            // If several fragments match, the last visible one in the list wins.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments())
                if (type.isInstance(fragment) && fragment.isVisible())
                    view[0] = fragment.getView();
            return view[0] != null;
        });
        return view[0];
    }

    /**
     * Picks the row of the spinner that shows this name, once its listener has seen it.
     */
    protected static void select(Spinner spinner, String name) throws Exception {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Each row is rendered through the adapter to read its label, so the spinner's adapter
            // must yield TextViews.
            if (name.equals(((TextView) spinner.getAdapter().getView(i, null, spinner)).getText().toString())) {
                spinner.setSelection(i);
                // Spinner selection is reported through the looper, so this waits until the
                // selected view carries the name.
                waitUntil(() -> name.equals(((TextView) spinner.getSelectedView()).getText().toString()));
                return;
            }
        }
        // Fails the test when no row shows exactly this text.
        throw new AssertionError(name + " is not offered");
    }

    protected static void openFromDrawer(MainActivity main, int item) throws Exception {
        // Opens the drawer, then clicks the item by id. findViewById finds the item in main's view
        // tree whether or not it is visible.
        main.findViewById(R.id.img_Drawer).performClick();
        main.findViewById(item).performClick();
    }

    /**
     * Robolectric draws nothing, so the drawer's slide, which moves in computeScroll during a
     * draw, is moved here.
     */
    protected static boolean drawerOpen(DrawerLayout drawer) {
        drawer.computeScroll();
        return drawer.isDrawerOpen(Gravity.LEFT);
    }

    protected static String text(View root, int id) {
        View view = root.findViewById(id);
        // A missing view fails here, with an assertion, instead of with a null pointer on the
        // cast.
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }

    /**
     * Whether a visible TextView under root shows exactly this text.
     */
    protected static boolean shows(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, because its children are never
        // visited.
        if (root.getVisibility() != View.VISIBLE)
            return false;
        // Matches the full text exactly, so a label with extra characters does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return true;
        // Searches depth first over the children and stops at the first match.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text))
                    return true;
        return false;
    }
}
