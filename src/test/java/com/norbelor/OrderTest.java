/*
 * Covers the order screen on the home page. Products are browsed with previous and next,
 * quantities change with plus and minus, and water, delivery and empty-bottle costs are checked.
 * The time-slot dialogs, the address check, free-can offers, floor-based delivery charges and the
 * request handed to PaymentTypesActivity are also covered. Prices come from the master data served
 * by the stub ApiServer, so every amount asserted here depends on that data.
 */
package com.norbelor;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.norbelor.activities.HolaApp;
import com.norbelor.activities.MainActivity;
import com.norbelor.activities.PaymentTypesActivity;
import com.norbelor.activities.fragments.OrdersFragment;
import com.norbelor.app.R;
import com.norbelor.dialogs.EmptyBottleDialog;
import com.norbelor.dialogs.TimeSlotsDialog;
import com.norbelor.dialogs.TimeSlotsDialogList;
import com.norbelor.services.models.OrderProducts;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderTest extends AppTest {

    /**
     * Clicks the view with the given id under root the given number of times; zero or fewer does
     * nothing.
     */
    static void click(View root, int id, int times) {
        for (int i = 0; i < times; i++)
            root.findViewById(id).performClick();
    }

    /**
     * The home screen's order fragment after the given clicks: 2 of the 20 L can, 1 of the 10 L
     * can, and 1 empty bottle through the dialog.
     */
    static View twoCansOneSmallOneBottle(MainActivity main) throws Exception {
        View order = shown(main, OrdersFragment.class);
        click(order, R.id.img_Plus, 2);
        // Next moves to the second product, so the plus click that follows counts against it and
        // not the first product.
        click(order, R.id.img_Next, 1);
        click(order, R.id.img_Plus, 1);
        order.findViewById(R.id.cbSpareBottle).performClick();
        // Ticking the checkbox opens the bottle dialog, and one plus followed by Add confirms a
        // single bottle.
        EmptyBottleDialog bottles = (EmptyBottleDialog) ShadowDialog.getLatestDialog();
        bottles.findViewById(R.id.img_Plus).performClick();
        bottles.findViewById(R.id.txt_Add).performClick();
        return order;
    }

    @Test
    public void eachTodaySlotDialogStartsWithNoSlotChosen() throws Exception {
        signedUpUser();
        MainActivity main = MainTest.home();
        String[] chosen = new String[1];
        // Each dialog gets its own callback. The second dialog is closed without picking a row,
        // which gives a toast and never calls back, so a new dialog does not keep the first
        // dialog's slot.
        TimeSlotsDialog dialog = new TimeSlotsDialog(main, slot -> chosen[0] = slot);
        dialog.show();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        dialog.findViewById(R.id.txt_Close).performClick();
        // A chosen slot comes back as a range joined by " - ".
        assertTrue(chosen[0].contains(" - "));

        chosen[0] = null;
        dialog = new TimeSlotsDialog(main, slot -> chosen[0] = slot);
        dialog.show();
        dialog.findViewById(R.id.txt_Close).performClick();
        assertEquals("Please select time slot.", ShadowToast.getTextOfLatestToast());
        assertNull(chosen[0]);
    }

    @Test
    public void productsPricesBottlesSlotAndOrderNow() throws Exception {
        signedUpUser();
        MainActivity main = MainTest.home();
        View order = shown(main, OrdersFragment.class);
        // With no quantity chosen, Order Now stops with a toast.
        order.findViewById(R.id.txt_Ordernow).performClick();
        assertEquals("Please select quantity", ShadowToast.getTextOfLatestToast());

        click(order, R.id.img_Next, 2);
        assertEquals("Hill Fresh 20 L can", text(order, R.id.txt_ProductDesc));
        // The third product shows its offer price of 50 and strikes through the list price.
        assertEquals("50", text(order, R.id.txt_ProductcostOffer));
        assertTrue((((android.widget.TextView) order.findViewById(R.id.txt_Productcost)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        click(order, R.id.img_Prev, 2);
        assertEquals("Blue Spring 20 L can", text(order, R.id.txt_ProductDesc));
        click(order, R.id.img_Plus, 3);
        click(order, R.id.img_Minus, 1);
        // Three plus clicks and one minus leave 2, which costs 80.0, so 40 each. One of the second
        // product raises the water cost to 105.0, so that product costs 25. Delivery for this user
        // is 0.
        assertEquals("2", text(order, R.id.et_Qty));
        assertEquals("80.0", text(order, R.id.txtWatercostValue));
        click(order, R.id.img_Next, 1);
        click(order, R.id.img_Plus, 1);
        assertEquals("105.0", text(order, R.id.txtWatercostValue));
        assertEquals("0", text(order, R.id.txtDelivercostvalue));

        order.findViewById(R.id.cbSpareBottle).performClick();
        EmptyBottleDialog bottles = (EmptyBottleDialog) ShadowDialog.getLatestDialog();
        // Add with zero bottles shows a toast and changes nothing. One bottle then costs 150.0,
        // and the total is 105 + 150 = 255.0.
        bottles.findViewById(R.id.txt_Add).performClick();
        assertEquals(main.getString(R.string.select_qty), ShadowToast.getTextOfLatestToast());
        bottles.findViewById(R.id.img_Plus).performClick();
        bottles.findViewById(R.id.txt_Add).performClick();
        assertEquals("150.0", text(order, R.id.txtWatercanValue));
        assertTrue(((CheckBox) order.findViewById(R.id.cbSpareBottle)).isChecked());
        assertEquals("255.0", text(order, R.id.txt_TotalOrderAmount));

        order.findViewById(R.id.rl_Timeslot).performClick();
        TimeSlotsDialogList slots = (TimeSlotsDialogList) ShadowDialog.getLatestDialog();
        ListView list = slots.findViewById(R.id.listView);
        String last = (String) list.getAdapter().getItem(list.getCount() - 1);
        // The last slot is picked through its row view. The address line then shows the street,
        // followed by that slot on a new line.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        slots.findViewById(R.id.txt_Close).performClick();
        assertEquals("12 Lake Road\n" + last, text(order, R.id.txt_DeliveryAddress));

        order.findViewById(R.id.txt_Ordernow).performClick();
        next(main, PaymentTypesActivity.class);
        // The request handed to payment holds the same total, bottle price and slot, and its
        // product quantities add up to the 3 cans chosen.
        assertEquals("255.0", HolaApp.request.getTotal());
        assertEquals("150.0", HolaApp.request.getEmptycanprice());
        assertEquals(last, HolaApp.request.getTimeslot());
        int cans = 0;
        for (OrderProducts product : HolaApp.request.getProducts())
            cans += Integer.parseInt(product.getQuantity());
        assertEquals(3, cans);
    }

    @Test
    public void orderNowNeedsAnAddress() throws Exception {
        // Signing up with a null address leaves the address line as the prompt, and Order Now
        // stops with a toast.
        signedUpUser(null);
        MainActivity main = MainTest.home();
        View order = shown(main, OrdersFragment.class);
        assertTrue(text(order, R.id.txt_DeliveryAddress).startsWith(main.getString(R.string.select_delivery_add)));
        click(order, R.id.img_Plus, 1);
        order.findViewById(R.id.txt_Ordernow).performClick();
        assertEquals("Please enter delivery address", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeCanCountsMultiplesOfTenCrossedAndDeliveryIsChargedOnlyForOG() throws Exception {
        String user = signedUpUser();
        // 15 cans are already ordered. Adding 4 makes 19, still below 20, so no offer line shows
        // and the total is 4 × 40 = 160.0.
        placeOrderOnServer(user, "55", 15);
        MainActivity main = MainTest.home();
        View order = shown(main, OrdersFragment.class);
        click(order, R.id.img_Plus, 4);
        assertEquals(View.GONE, order.findViewById(R.id.txtDelivercost).getVisibility());
        assertEquals("160.0", text(order, R.id.txt_TotalOrderAmount));
        // Three more make 22, which crosses 20, so one can is free: 7 × 40 − 40 = 240.0. Ten more
        // make 32, which crosses 20 and 30, so two cans are free.
        click(order, R.id.img_Plus, 3);
        assertEquals("Offer Applied for 1 can(s)  - 15", text(order, R.id.txtDelivercost));
        assertEquals("240.0", text(order, R.id.txt_TotalOrderAmount));
        click(order, R.id.img_Plus, 10);
        assertEquals("Offer Applied for 2 can(s)  - 15", text(order, R.id.txtDelivercost));

        // With floor "OG" and 7 cans the delivery charge is 35.0. Switching to "GF" and adding a
        // can brings delivery back to 0, while the total stays non-zero.
        HolaApp.masterData.getMasterdata().getUserdata().getUserprofile().setFloor_Info("OG");
        click(order, R.id.img_Minus, 10);
        assertEquals("35.0", text(order, R.id.txtDelivercostvalue));
        HolaApp.masterData.getMasterdata().getUserdata().getUserprofile().setFloor_Info("GF");
        click(order, R.id.img_Plus, 1);
        assertEquals("0", text(order, R.id.txtDelivercostvalue));
        assertNotEquals("0", text(order, R.id.txt_TotalOrderAmount));
    }
}
