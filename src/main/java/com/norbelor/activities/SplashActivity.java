/*
 * Shows a resized splash image, waits 500 ms on a background thread, then opens MainActivity if a
 * stored user id exists or SignupActivity otherwise. The isScreenPaused flag is shared between the
 * UI thread and that thread: onPause makes a sleeping thread skip navigation, and onResume starts
 * a new thread if the old one has already ended. HolaApp.isFirstTime is set to true on every
 * creation.
 */
package com.norbelor.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.norbelor.app.R;
import com.norbelor.utils.CommonMethods;

public class SplashActivity extends BaseActivity {
    // sleep time of splash screen
    private final int SLEEP_TIME = 500;
    // flag to determine whether screen is in paused state or not
    private boolean isScreenPaused;
    private Thread splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        /*resize background splash image*/
        ImageView imgBg = (ImageView) findViewById(R.id.img_Bg);
        imgBg.setBackground(CommonMethods.resizeBitmap(this, R.drawable.splash));

        // start splash thread
        splashThread();
        HolaApp.isFirstTime = true;
    }

    private void splashThread() {
        splash = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Thread.sleep(SLEEP_TIME);
                    // The flag is read only once, after the sleep. A pause that comes after this
                    // check does not stop navigation.
                    if (!isScreenPaused) {
                        if (!isUserExists()) {
                            // user not logged in, go to signup screen
                            CommonMethods.startIntent(SplashActivity.this, SignupActivity.class);
                        } else {
                            // user logged in, go to main activity
                            CommonMethods.startIntent(SplashActivity.this, MainActivity.class);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        splash.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        isScreenPaused = true;
    }

    /*a thread that ended while paused skipped navigation, so start a new one*/
    @Override
    protected void onResume() {
        super.onResume();
        if (isScreenPaused) {
            isScreenPaused = false;
            // A thread that is still sleeping will see the cleared flag and navigate by itself, so
            // a second one is started only when the first has finished.
            if (!splash.isAlive())
                splashThread();
        }
    }

    /*check user exists or not*/
    private boolean isUserExists() {
        String userId = CommonMethods.getUserId(this);
        // Both null and an empty stored id count as no user.
        if (userId != null && !"".equals(userId))
            return true;
        else
            return false;
    }
}
