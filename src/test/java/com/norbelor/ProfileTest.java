/*
 * Covers the profile screen, opened both from the drawer and from the order screen's edit-address
 * button. The saved profile has to come back preselected through the state, city, pincode and
 * location spinners, where each level is filled only after the one above it. Saving validates the
 * fields, leaves the cached HolaApp.masterData unchanged when the server call fails, and updates
 * it when the call succeeds. When the screen was opened from the order screen, saving returns
 * there and shows the new address.
 */
package com.norbelor;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norbelor.activities.HolaApp;
import com.norbelor.activities.MainActivity;
import com.norbelor.activities.fragments.OrdersFragment;
import com.norbelor.activities.fragments.ProfileFragment;
import com.norbelor.app.R;
import com.norbelor.services.models.Userprofile;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ProfileTest extends AppTest {

    /**
     * Text of the spinner's selected row. It assumes the row view is a TextView and that the
     * spinner has already laid out a selected view.
     */
    static String selected(View profile, int spinner) {
        return ((TextView) ((Spinner) profile.findViewById(spinner)).getSelectedView()).getText().toString();
    }

    @Test
    public void savedProfileIsPreselectedDownTheCascadeAndAnEditIsStoredOnTheServer() throws Exception {
        signedUpUser();
        MainActivity main = MainTest.home();
        openFromDrawer(main, R.id.ll_Profile);
        View profile = shown(main, ProfileFragment.class);
        assertEquals("Asha", text(profile, R.id.etxt_Name));
        assertEquals("12 Lake Road", text(profile, R.id.etxt_Address1));
        // Location is the last spinner in the cascade to be filled, so the states of the three
        // spinners above it are then checked directly.
        waitUntil(() -> "Madhapur".equals(selected(profile, R.id.spn_Location)));
        assertEquals("Telangana", selected(profile, R.id.spn_State));
        assertEquals("Hyderabad", selected(profile, R.id.spn_City));
        assertEquals("500081", selected(profile, R.id.spn_Pincode));

        ((EditText) profile.findViewById(R.id.etxt_Name)).setText(" ");
        // Choosing the state placeholder resets the city below it. On save, both spinners show
        // their prompt without the asterisk, the city in red, and a name of a single space counts
        // as empty.
        select(profile.findViewById(R.id.spn_State), "Please select state *");
        profile.findViewById(R.id.txt_Save).performClick();
        assertEquals("Please enter name", ((EditText) profile.findViewById(R.id.etxt_Name)).getError().toString());
        assertEquals("Please select state", selected(profile, R.id.spn_State));
        assertEquals("Please select city", selected(profile, R.id.spn_City));
        assertEquals(Color.RED, ((TextView) ((Spinner) profile.findViewById(R.id.spn_City)).getSelectedView()).getCurrentTextColor());

        ((EditText) profile.findViewById(R.id.etxt_Name)).setText("Asha K");
        ((EditText) profile.findViewById(R.id.etxt_Address1)).setText("7 Hill Street");
        select(profile.findViewById(R.id.spn_State), "Karnataka");
        select(profile.findViewById(R.id.spn_City), "Bengaluru");
        select(profile.findViewById(R.id.spn_Pincode), "560001");
        select(profile.findViewById(R.id.spn_Location), "Shivajinagar");
        // While the update call fails, no success toast appears and the cached profile keeps the
        // old address; serverFails() with no path lets the retry through.
        serverFails("profileupdate.php");
        profile.findViewById(R.id.txt_Save).performClick();
        answerHandled();
        assertNotEquals("Updated successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("12 Lake Road", HolaApp.masterData.getMasterdata().getUserdata().getUserprofile().getAddress1());
        serverFails();
        profile.findViewById(R.id.txt_Save).performClick();
        waitUntil(() -> "Updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7 Hill Street", HolaApp.masterData.getMasterdata().getUserdata().getUserprofile().getAddress1());

        // Going home again reloads HolaApp.masterData, so these ids check what the server stored,
        // not the screen's own fields.
        MainTest.home();
        Userprofile stored = HolaApp.masterData.getMasterdata().getUserdata().getUserprofile();
        assertEquals("Asha K", stored.getName());
        assertEquals("2", stored.getIdState());
        assertEquals("3", stored.getIdCity());
        assertEquals("7", stored.getIdLocation());
    }

    @Test
    public void editAddressFromTheOrderScreenReturnsThereWithTheNewAddress() throws Exception {
        signedUpUser();
        MainActivity main = MainTest.home();
        shown(main, OrdersFragment.class).findViewById(R.id.img_EditAddress).performClick();
        View profile = shown(main, ProfileFragment.class);
        waitUntil(() -> "Madhapur".equals(selected(profile, R.id.spn_Location)));
        ((EditText) profile.findViewById(R.id.etxt_Address1)).setText("9 Park Lane");
        profile.findViewById(R.id.txt_Save).performClick();
        View order = shown(main, OrdersFragment.class);
        // Only the first line of the delivery address holds address line one.
        assertEquals("9 Park Lane", text(order, R.id.txt_DeliveryAddress).split("\n")[0]);
    }
}
