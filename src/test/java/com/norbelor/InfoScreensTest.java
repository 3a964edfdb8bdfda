/*
 * Checks screens opened from the home drawer. Feedback is validated and sent to the stub
 * ApiServer, whose FEEDBACK list records each request. The offer lines are computed from the
 * user's can count, and the about screen must show its text. DeleteActivity's options drawer is
 * also covered. Most tests sign up a user and wait on MainTest.home() first, so the master data is
 * loaded before a drawer item is opened.
 */
package com.norbelor;

import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norbelor.activities.DeleteActivity;
import com.norbelor.activities.HolaApp;
import com.norbelor.activities.MainActivity;
import com.norbelor.activities.fragments.AboutusFragment;
import com.norbelor.activities.fragments.FeedbackFragment;
import com.norbelor.activities.fragments.OffersFragment;
import com.norbelor.app.R;
import com.norbelor.stubs.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoScreensTest extends AppTest {

    @Test
    public void feedbackIsCheckedSentTrimmedAndCleared() throws Exception {
        String user = signedUpUser();
        MainActivity main = MainTest.home();
        openFromDrawer(main, R.id.ll_Feedback);
        View feedback = shown(main, FeedbackFragment.class);
        EditText comments = feedback.findViewById(R.id.etxt_Comments);
        // Comments made only of spaces count as empty: the field gets an error and nothing is
        // sent.
        comments.setText("   ");
        feedback.findViewById(R.id.txt_Submit).performClick();
        assertEquals(main.getString(R.string.feedback_error), comments.getError().toString());

        comments.setText("  Cans came on time  ");
        feedback.findViewById(R.id.txt_Submit).performClick();
        // The field being cleared marks a completed send. The last recorded request holds the text
        // trimmed and the signed-up user's id.
        waitUntil(() -> comments.length() == 0);
        assertEquals(main.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        JsonObject sent = ApiServer.FEEDBACK.get(ApiServer.FEEDBACK.size() - 1);
        assertEquals("Cans came on time", sent.get("comments").getAsString());
        assertEquals(user, sent.get("userId").getAsString());

        // When the server refuses the feedback, the typed text is kept so it can be sent again.
        serverFails("userfeedback.php");
        comments.setText("Refused note");
        feedback.findViewById(R.id.txt_Submit).performClick();
        answerHandled();
        assertEquals("Refused note", comments.getText().toString());

        int before = ApiServer.FEEDBACK.size();
        // With no active network, submitting stops before any request: the toast shows the network
        // error and the server's feedback count does not change.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        comments.setText("Offline note");
        feedback.findViewById(R.id.txt_Submit).performClick();
        assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ApiServer.FEEDBACK.size());
    }

    /**
     * Writes the can count straight into the cached master data and reopens the offers screen, so
     * the lines come from that count without another server call.
     */
    static View offersFor(MainActivity main, int cans) throws Exception {
        HolaApp.masterData.getMasterdata().getUserdata().setNoofcans(String.valueOf(cans));
        openFromDrawer(main, R.id.ll_Offer);
        return shown(main, OffersFragment.class);
    }

    @Test
    public void offersShowTheShortfallsFromTheServersCanCount() throws Exception {
        // From 23 ordered cans: 7 more reaches 30, the next multiple of ten. 50 − 23 = 27 reaches
        // the first hamper and 100 − 23 = 77 the second.
        placeOrderOnServer(signedUpUser(), "55", 23);
        MainActivity main = MainTest.home();
        openFromDrawer(main, R.id.ll_Offer);
        View offers = shown(main, OffersFragment.class);
        assertEquals("You ordered 23 can(s), need to order 7 more to get a free can", text(offers, R.id.txt_Offer1));
        assertEquals("You need to order 27 cans to get a GIFT hamper", text(offers, R.id.txt_Offer2));
        assertEquals("You need to order 77 cans to get a GIFT hamper", text(offers, R.id.txt_Offer3));
    }

    @Test
    public void offerLinesAtAndAroundTheThresholds() throws Exception {
        signedUpUser();
        MainActivity main = MainTest.home();
        // At 0 and at 50 cans the free-can gap is a full 10, because the next multiple is strictly
        // above. At 50 the second line still asks for 50 more.
        View offers = offersFor(main, 0);
        assertEquals("You ordered 0 can(s), need to order 10 more to get a free can", text(offers, R.id.txt_Offer1));
        assertEquals("You need to order 50 cans to get a GIFT hamper", text(offers, R.id.txt_Offer2));
        offers = offersFor(main, 50);
        assertEquals("You ordered 50 can(s), need to order 10 more to get a free can", text(offers, R.id.txt_Offer1));
        assertEquals("You need to order 50 cans to get a GIFT hamper", text(offers, R.id.txt_Offer2));
        // From 51 cans the second line is hidden and the third counts up to 100 (51 gives 49). At
        // exactly 100 it asks for 100 more, and past 100 it is hidden.
        offers = offersFor(main, 51);
        assertEquals(View.GONE, offers.findViewById(R.id.txt_Offer2).getVisibility());
        assertEquals("You need to order 49 cans to get a GIFT hamper", text(offers, R.id.txt_Offer3));
        offers = offersFor(main, 100);
        assertEquals("You need to order 100 cans to get a GIFT hamper", text(offers, R.id.txt_Offer3));
        offers = offersFor(main, 101);
        assertEquals(View.GONE, offers.findViewById(R.id.txt_Offer3).getVisibility());
    }

    @Test
    public void aboutUsShowsTheAboutText() throws Exception {
        signedUpUser();
        MainActivity main = MainTest.home();
        openFromDrawer(main, R.id.ll_Aboutus);
        assertTrue(shows(shown(main, AboutusFragment.class), main.getString(R.string.about_text)));
    }

    @Test
    public void optionsDrawerTogglesWithHelpAndContact() throws Exception {
        // The activity is launched directly, without signing up. Its list holds "help" then
        // "contact", and each click on the drawer icon toggles the drawer.
        DeleteActivity options = Robolectric.setupActivity(DeleteActivity.class);
        DrawerLayout drawer = options.findViewById(R.id.drawer_layout);
        ListView list = options.findViewById(R.id.list_OptionsMenu);
        assertEquals("help", list.getAdapter().getItem(0));
        assertEquals("contact", list.getAdapter().getItem(1));
        options.findViewById(R.id.img_Drawer).performClick();
        waitUntil(() -> drawerOpen(drawer));
        options.findViewById(R.id.img_Drawer).performClick();
        waitUntil(() -> !drawerOpen(drawer));
    }
}
