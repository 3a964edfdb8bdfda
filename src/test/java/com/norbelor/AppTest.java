package com.norbelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelor.activities.HolaApp;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.SignupRequest;
import com.norbelor.services.models.Signupdata;
import com.norbelor.services.models.Userprofile;
import com.norbelor.stubs.ApiServer;
import com.norbelor.utils.CommonMethods;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start();
    }

    @Before
    public void resetAppState() {
        HolaApp.masterData = null;
        HolaApp.timeSlots = null;
        HolaApp.request = null;
        HolaApp.categoryPosition = 0;
    }

    /**
     * Runs the main looper and its clock until done holds, as the device would while server
     * answers arrive and animations run.
     */
    protected static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("condition never held", true, done.call());
    }

    /**
     * Starts the next app screen that was asked for, which must be of the given class; intents for
     * other apps are passed over.
     */
    protected static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] intent = new Intent[1];
        waitUntil(() -> intent[0] != null && intent[0].getComponent() != null
                || (intent[0] = shadowOf(from).getNextStartedActivity()) != null && intent[0].getComponent() != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /**
     * A verified customer on the server with a delivery address, saved as this device's user.
     */
    protected static String signedUpUser() throws Exception {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        SignupRequest signup = new SignupRequest();
        signup.setName("Asha");
        signup.setPhoneNo("9876543210");
        signup.setIdCity("1");
        signup.setIdPincode("2");
        signup.setIdLocation("3");
        Signupdata data = api.signupUser(signup).execute().body().getSignupdata();
        Userprofile profile = new Userprofile();
        profile.setCustomerid(data.getCustomer_id());
        profile.setName("Asha");
        profile.setPhoneNo("9876543210");
        profile.setAddress1("12 Lake Road");
        profile.setIdState("1");
        profile.setIdCity("1");
        profile.setIdPincode("2");
        profile.setIdLocation("3");
        api.updateUserProfile(profile).execute();
        CommonMethods.saveUserId(data.getCustomer_id(), RuntimeEnvironment.getApplication());
        return data.getCustomer_id();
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
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }

    /**
     * Whether a visible TextView under root shows exactly this text.
     */
    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text))
                    return true;
        return false;
    }
}
