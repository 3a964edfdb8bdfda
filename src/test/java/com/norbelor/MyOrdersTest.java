package com.norbelor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.norbelor.activities.MainActivity;
import com.norbelor.activities.fragments.MyOrdersFragment;
import com.norbelor.app.R;
import com.norbelor.dialogs.ViewOrderDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class MyOrdersTest extends AppTest {

    @Test
    public void ordersNewestFirstCanBeViewedCancelledAndRefreshed() throws Exception {
        String user = signedUpUser();
        placeOrderOnServer(user, "55", 5);
        String newest = placeOrderOnServer(user, "56", 3);
        MainActivity main = MainTest.home();
        openFromDrawer(main, R.id.ll_MyOrders);
        View orders = shown(main, MyOrdersFragment.class);
        assertEquals("Total bottles ordered till date - 8", text(orders, R.id.txt_TotalOrdersCount));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        assertEquals("Order ID: " + newest, text(card, R.id.txt_OrderId));
        assertEquals("Approved", text(card, R.id.txt_Status2));

        card.findViewById(R.id.txt_ViewOrder).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ViewOrderDialog);
        ListView products = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals("Blue Spring 10 L can(3)", text(products.getAdapter().getView(0, null, products), R.id.txt_ProductName));

        card.findViewById(R.id.txt_CancelOrder).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Cancelled".equals(text(list.getChildAt(0), R.id.txt_Status2)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.txt_CancelOrder).getVisibility());
        assertEquals(false, list.getChildAt(0).findViewById(R.id.txt_CancelOrder).hasOnClickListeners());

        orders.findViewById(R.id.img_Refresh).performClick();
        waitUntil(() -> "Updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Cancelled", PaymentTest.serverOrders(user).get(1).getOrder_status());
    }

    @Test
    public void bottomTabOpensMyOrders() throws Exception {
        signedUpUser();
        MainActivity main = MainTest.home();
        main.findViewById(R.id.txt_Myorders).performClick();
        View orders = shown(main, MyOrdersFragment.class);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.txtNoOrders).getVisibility());
    }
}
