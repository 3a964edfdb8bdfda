/*
 * Covers the My Orders screen. Orders are listed newest first with a total count, an order's
 * products can be viewed, and an order can be cancelled after confirmation. Refreshing from the
 * server is checked, and failed cancels or refreshes must leave the cached and shown orders
 * unchanged. Card reuse in MyOrdersAdapter and the state after the activity is recreated are also
 * covered. Orders are placed on the stub server before the home screen loads, so the master data
 * already includes them.
 */
package com.norbelor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.norbelor.activities.HolaApp;
import com.norbelor.activities.MainActivity;
import com.norbelor.activities.fragments.MyOrdersFragment;
import com.norbelor.activities.fragments.OrdersFragment;
import com.norbelor.adapters.MyOrdersAdapter;
import com.norbelor.app.R;
import com.norbelor.dialogs.ViewOrderDialog;
import com.norbelor.services.models.Orders_data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyOrdersTest extends AppTest {

    @Test
    public void ordersNewestFirstCanBeViewedCancelledAndRefreshed() throws Exception {
        String user = signedUpUser();
        placeOrderOnServer(user, "55", 5);
        String newest = placeOrderOnServer(user, "56", 3);
        MainActivity main = MainTest.home();
        openFromDrawer(main, R.id.ll_MyOrders);
        View orders = shown(main, MyOrdersFragment.class);
        // The total adds up quantities across all orders, 5 + 3 = 8, not the number of orders.
        assertEquals("Total bottles ordered till date - 8", text(orders, R.id.txt_TotalOrdersCount));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        // The order placed last is at the top, and a newly placed order shows "Approved" in the
        // second status step.
        assertEquals("Order ID: " + newest, text(card, R.id.txt_OrderId));
        assertEquals("Approved", text(card, R.id.txt_Status2));

        card.findViewById(R.id.txt_ViewOrder).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ViewOrderDialog);
        ListView products = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The view dialog lists each product with its quantity in parentheses, here 3.
        assertEquals("Blue Spring 10 L can(3)", text(products.getAdapter().getView(0, null, products), R.id.txt_ProductName));

        card.findViewById(R.id.txt_CancelOrder).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation the card redraws as "Cancelled". The cancel label stays visible
        // but loses its click listener, so the same order cannot be cancelled twice.
        waitUntil(() -> "Cancelled".equals(text(list.getChildAt(0), R.id.txt_Status2)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.txt_CancelOrder).getVisibility());
        assertEquals(false, list.getChildAt(0).findViewById(R.id.txt_CancelOrder).hasOnClickListeners());

        orders.findViewById(R.id.img_Refresh).performClick();
        waitUntil(() -> "Updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh reports success, and the server's order at index 1 now reads "Cancelled".
        assertEquals("Cancelled", PaymentTest.serverOrders(user).get(1).getOrder_status());
    }

    @Test
    public void failedCancelAndRefreshKeepTheOrdersAsTheyWere() throws Exception {
        placeOrderOnServer(signedUpUser(), "55", 2);
        serverFails("cancelorder.php");
        MainActivity main = MainTest.home();
        openFromDrawer(main, R.id.ll_MyOrders);
        View orders = shown(main, MyOrdersFragment.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.txt_CancelOrder).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Unable to cancel order, please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused cancel shows a toast and keeps the cached status "Ordered", which the card
        // still shows as "Approved".
        assertEquals("Ordered", HolaApp.masterData.getMasterdata().getOrders_data().get(0).getOrder_status());
        assertEquals("Approved", text(list.getChildAt(0), R.id.txt_Status2));

        serverFails("masterservices.php");
        orders.findViewById(R.id.img_Refresh).performClick();
        // A failed refresh keeps the single cached order and leaves the adapter's count at 1.
        answerHandled();
        assertEquals(1, HolaApp.masterData.getMasterdata().getOrders_data().size());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aReusedCardShowsOnlyItsOwnOrdersStatus() {
        // Three orders with different statuses are bound one after another to the same holder, as
        // happens when a card is recycled.
        ArrayList<Orders_data> orders = new ArrayList<>();
        for (String status : new String[]{"Cancelled", "Delivered", "Dispatched"}) {
            Orders_data order = new Orders_data();
            order.setOrder_status(status);
            orders.add(order);
        }
        Context context = RuntimeEnvironment.getApplication();
        MyOrdersAdapter adapter = new MyOrdersAdapter(orders, context);
        MyOrdersAdapter.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        for (int i = 0; i < orders.size(); i++)
            adapter.onBindViewHolder(card, i);
        // After the last bind, for "Dispatched", only that order's state shows: step two reads
        // "Approved", step three is green, step four has the signupHeader colour, and cancel is
        // still clickable. Nothing carries over from "Cancelled" or "Delivered".
        assertEquals("Approved", card.txtStatus2.getText().toString());
        assertEquals(context.getColor(R.color.green), card.txtStatus3.getCurrentTextColor());
        assertEquals(context.getColor(R.color.signupHeader), card.txtStatus4.getCurrentTextColor());
        assertTrue(card.txtCancelOrder.hasOnClickListeners());
    }

    @Test
    public void myOrdersRestoredAfterRecreationRefreshForTheirUser() throws Exception {
        placeOrderOnServer(signedUpUser(), "55", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> shows(controller.get().findViewById(R.id.frameLayout), "Blue Spring 20 L can"));
        controller.get().findViewById(R.id.txt_Myorders).performClick();
        shown(controller.get(), MyOrdersFragment.class);

        // After recreation exactly one restored OrdersFragment has no product text, and that
        // fragment hides its plus button instead of showing controls with no product.
        MainActivity again = controller.recreate().get();
        int emptyOrderScreens = 0;
        for (Fragment fragment : again.getSupportFragmentManager().getFragments())
            if (fragment instanceof OrdersFragment && text(fragment.getView(), R.id.txt_ProductDesc).isEmpty()) {
                emptyOrderScreens++;
                assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.img_Plus).getVisibility());
            }
        assertEquals(1, emptyOrderScreens);
        View orders = shown(again, MyOrdersFragment.class);
        // The restored My Orders screen still refreshes for its user and lists that user's single
        // order.
        orders.findViewById(R.id.img_Refresh).performClick();
        waitUntil(() -> "Updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void bottomTabOpensMyOrders() throws Exception {
        signedUpUser();
        MainActivity main = MainTest.home();
        main.findViewById(R.id.txt_Myorders).performClick();
        View orders = shown(main, MyOrdersFragment.class);
        // A user with no orders sees the empty-state text when opening the tab.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.txtNoOrders).getVisibility());
    }
}
