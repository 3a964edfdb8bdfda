/*
 * Covers the home activity. It loads master data and timings from the stub server, then shows the
 * offer pop-up. The drawer toggle, the share and toll-free call intents, and the double back press
 * to exit are checked, as is the disabled state when a request fails or there is no network.
 * home() is the shared entry point that the other test classes call after signing up a user.
 */
package com.norbelor;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.norbelor.activities.MainActivity;
import com.norbelor.app.R;
import com.norbelor.dialogs.OfferPopupDialog;
import com.norbelor.utils.CommonMethods;
import com.norbelor.utils.Constants;
import com.norbelor.utils.Dates;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    /**
     * Returns only once the order fragment shows the first product's name, which means the master
     * data has arrived and been bound. Callers rely on this before they read HolaApp.masterData.
     */
    static MainActivity home() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> shows(main.findViewById(R.id.frameLayout), "Blue Spring 20 L can"));
        return main;
    }

    @Test
    public void homeLoadsFromServerWithOfferDrawerShareCallsAndBackTwice() throws Exception {
        signedUpUser();
        MainActivity main = home();
        assertNotNull(CommonMethods.getMaster(main));
        // Showing the offer pop-up stores today's date in yyyy-MM-dd form as the shared
        // preference.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OfferPopupDialog);
        assertEquals(Dates.getSysDate("yyyy-MM-dd"), CommonMethods.getSharedPref(main));

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.img_Drawer).performClick();
        waitUntil(() -> drawerOpen(drawer));
        main.findViewById(R.id.img_Drawer).performClick();
        waitUntil(() -> !drawerOpen(drawer));

        main.findViewById(R.id.img_Share).performClick();
        // Share starts a chooser, and the intent it wraps carries text that contains the store
        // link.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Constants.PLAY_STORE_LINK));
        main.findViewById(R.id.txt_TollFree).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18004250001", dial.getDataString());

        // The first back press only shows a warning and keeps the activity open. The second one
        // finishes it.
        main.onBackPressed();
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void serverErrorsShowTheErrorAndDisableActions() throws Exception {
        signedUpUser();
        // Failing either request on its own is enough to show the network error and leave the My
        // Orders tab without a click listener.
        for (String path : new String[]{"masterservices.php", "timings.php"}) {
            serverFails(path);
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            waitUntil(() -> shows(main.findViewById(R.id.frameLayout), main.getString(R.string.network_error)));
            assertFalse(main.findViewById(R.id.txt_Myorders).hasOnClickListeners());
        }
    }

    @Test
    public void offlineShowsTheErrorAndDisablesActions() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shows(main.findViewById(R.id.frameLayout), main.getString(R.string.network_error)));
        main.findViewById(R.id.img_Drawer).performClick();
        // Idling the main looper lets the click take effect before the check, which confirms that
        // with no network the drawer icon does not open the drawer.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));
        assertFalse(main.findViewById(R.id.txt_Myorders).hasOnClickListeners());
    }
}
