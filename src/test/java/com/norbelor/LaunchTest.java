/*
 * Checks where the splash screen leads. With no stored user id it opens signup, and once an id is
 * saved it opens the home screen. A splash that is paused before its delay ends must still move on
 * after it is resumed.
 */
package com.norbelor;

import com.norbelor.activities.MainActivity;
import com.norbelor.activities.SignupActivity;
import com.norbelor.activities.SplashActivity;
import com.norbelor.utils.CommonMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void splashOpensSignupWithoutSavedUserAndHomeWithOne() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash image must have its background set once the activity is set up.
        assertNotNull(splash.findViewById(com.norbelor.app.R.id.img_Bg).getBackground());
        next(splash, SignupActivity.class);

        CommonMethods.saveUserId("42", RuntimeEnvironment.getApplication());
        next(Robolectric.setupActivity(SplashActivity.class), MainActivity.class);
    }

    @Test
    public void splashLeftAndReturnedToStillOpensTheNextScreen() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup().pause();
        // Sleeping while paused shows that nothing starts during the pause. The next screen starts
        // only after resume.
        Thread.sleep(700);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        next(splash.get(), SignupActivity.class);
    }
}
