/*
 * Exercises the payment-choice screen in three ways: a cash order placed from the home screen
 * through to the order list, an online payment that comes back unpaid, and which payment rows are
 * enabled or preselected for a given total, offered-can count and network state. The static
 * helpers call the API directly, so each test can compare what the screen shows with the orders
 * the server recorded. paymentFor builds the screen from static HolaApp state rather than going
 * through the order screen.
 */
package com.norbelor;

import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.norbelor.activities.HolaApp;
import com.norbelor.activities.MainActivity;
import com.norbelor.activities.PaymentTypesActivity;
import com.norbelor.activities.fragments.MyOrdersFragment;
import com.norbelor.app.R;
import com.norbelor.dialogs.OrderSuccessDialog;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.MasterDataRequest;
import com.norbelor.services.models.MasterDataResponse;
import com.norbelor.services.models.Orders_data;
import com.norbelor.services.models.OrderRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends AppTest {

    /**
     * Returns the radio button of the row whose label equals code, after waiting until the list
     * has exactly three rows. A label that is not found fails with an AssertionError carrying that
     * label, and a list with any other row count never satisfies the wait.
     */
    static RadioButton row(PaymentTypesActivity payment, String code) throws Exception {
        RecyclerView rows = payment.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 3);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RadioButton button = rows.getChildAt(i).findViewById(R.id.radioButton);
            if (code.equals(button.getText().toString()))
                return button;
        }
        throw new AssertionError(code);
    }

    /**
     * Fetches a user's master data with a blocking call on the test thread, outside the app, so
     * its order list is the server's own record.
     */
    static MasterDataResponse serverMaster(String user) throws Exception {
        MasterDataRequest request = new MasterDataRequest();
        request.setUserid(user);
        return ApiClient.getClient().create(ApiInterface.class).getMasterData(request).execute().body();
    }

    static ArrayList<Orders_data> serverOrders(String user) throws Exception {
        return serverMaster(user).getMasterdata().getOrders_data();
    }

    /**
     * The payment screen for an order of this total and offered cans, as the order screen leaves it.
     */
    static PaymentTypesActivity paymentFor(String user, String total, String offeredCans) throws Exception {
        // HolaApp.masterData and HolaApp.request are static state shared between screens, so they
        // are filled before setupActivity creates the screen. The product list is left empty, so
        // only the total and the offered cans vary between calls.
        HolaApp.masterData = serverMaster(user);
        HolaApp.request = new OrderRequest();
        HolaApp.request.setCustomer_id(user);
        HolaApp.request.setTotal(total);
        HolaApp.request.setOfferedcans(offeredCans);
        HolaApp.request.setProducts(new ArrayList<>());
        return Robolectric.setupActivity(PaymentTypesActivity.class);
    }

    @Test
    public void cashOrderIsPlacedWithTheServersRefNoAndOkReturnsHome() throws Exception {
        String user = signedUpUser();
        MainActivity main = MainTest.home();
        View order = OrderTest.twoCansOneSmallOneBottle(main);
        order.findViewById(R.id.rl_Timeslot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Close).performClick();
        order.findViewById(R.id.txt_Ordernow).performClick();
        PaymentTypesActivity payment = next(main, PaymentTypesActivity.class);
        assertEquals("255.0", text(payment.getWindow().getDecorView(), R.id.txt_TotalOrderAmount));

        payment.findViewById(R.id.txt_PlaceOrder).performClick();
        assertEquals("Please select payment type", ShadowToast.getTextOfLatestToast());
        // With no payment type selected, nothing reaches the server.
        assertTrue(serverOrders(user).isEmpty());
        row(payment, "COD").performClick();
        payment.findViewById(R.id.txt_PlaceOrder).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OrderSuccessDialog);
        Orders_data placed = serverOrders(user).get(0);
        assertEquals("Cash on delivery", placed.getPayment_method());
        assertEquals("255.0", placed.getTotal());
        OrderSuccessDialog success = (OrderSuccessDialog) ShadowDialog.getLatestDialog();
        // The status message has to quote the order id the server assigned.
        assertTrue(text(success.findViewById(R.id.txt_StatusMsg).getRootView(), R.id.txt_StatusMsg)
                .endsWith("ref. no #" + placed.getOrder_id()));

        success.findViewById(R.id.txt_Ok).performClick();
        // OK finishes the payment screen and starts MainActivity again; the new home screen then
        // lists exactly that one order, under the same id.
        assertTrue(payment.isFinishing());
        MainActivity home = next(payment, MainActivity.class);
        waitUntil(() -> shows(home.findViewById(R.id.frameLayout), "Blue Spring 20 L can"));
        home.findViewById(R.id.txt_Myorders).performClick();
        RecyclerView orders = shown(home, MyOrdersFragment.class).findViewById(R.id.recyclerView);
        waitUntil(() -> orders.getChildCount() == 1);
        assertEquals("Order ID: " + placed.getOrder_id(), text(orders.getChildAt(0), R.id.txt_OrderId));
    }

    @Test
    public void onlinePaymentIsUnpaidSoNoOrderIsSent() throws Exception {
        String user = signedUpUser();
        PaymentTypesActivity payment = paymentFor(user, "80.0", "0");
        row(payment, "PAYU").performClick();
        payment.findViewById(R.id.txt_PlaceOrder).performClick();
        assertEquals("Payment not completed, the order is not placed.", ShadowToast.getTextOfLatestToast());
        assertTrue(serverOrders(user).isEmpty());
    }

    @Test
    public void onlineRowsAreDisabledOfflineOrForAFreeOrderWithOfferedCans() throws Exception {
        String user = signedUpUser();
        PaymentTypesActivity payment = paymentFor(user, "80.0", "0");
        assertTrue(row(payment, "PAYU").isEnabled());
        // With a nonzero total, nothing is preselected. In the cases below where the online rows
        // are disabled, COD is checked instead.
        assertFalse(row(payment, "COD").isChecked());

        payment = paymentFor(user, "0.0", "1");
        assertFalse(row(payment, "PAYU").isEnabled());
        assertFalse(row(payment, "PAYTM").isEnabled());
        assertTrue(row(payment, "COD").isChecked());

        // A zero total on its own leaves the online rows enabled, so the disabling above depends
        // on the offered cans as well.
        payment = paymentFor(user, "0.0", "0");
        assertTrue(row(payment, "PAYTM").isEnabled());

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Clearing the active network only changes what ConnectivityManager reports inside
        // Robolectric, so the blocking server call inside paymentFor still goes through.
        shadowOf(cm).setActiveNetworkInfo(null);
        payment = paymentFor(user, "80.0", "0");
        assertFalse(row(payment, "PAYU").isEnabled());
        assertTrue(row(payment, "COD").isChecked());
        payment.findViewById(R.id.txt_PlaceOrder).performClick();
        // Even with COD preselected, placing the order offline stops at the network-error toast.
        assertEquals(payment.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
