/*
 * Covers the signup screen: its city, pincode and location spinners, its checks before verifying,
 * and its behaviour when the server fails or the device is offline. Each spinner holds a
 * placeholder row plus its entries. Choosing a city fills the pincodes, and choosing a pincode
 * fills the locations. A successful verify opens OtpActivity with HolaApp.userId and HolaApp.otp
 * set from the server's reply.
 */
package com.norbelor;

import android.Manifest;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norbelor.activities.HolaApp;
import com.norbelor.activities.OtpActivity;
import com.norbelor.activities.SignupActivity;
import com.norbelor.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignupTest extends AppTest {

    @Test
    public void cascadingSpinnersThenVerifyOpensOtpWithServerCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        Spinner city = signup.findViewById(R.id.spn_City);
        Spinner pincode = signup.findViewById(R.id.spn_Pincode);
        Spinner location = signup.findViewById(R.id.spn_Location);
        // Four rows are the placeholder plus three cities, so waiting for that count waits for the
        // city list to load.
        waitUntil(() -> city.getCount() == 4);

        ((EditText) signup.findViewById(R.id.etxt_Name)).setText("Ravi");
        ((EditText) signup.findViewById(R.id.etxt_PhoneNo)).setText("98765");
        // Five digits fail the phone check. Meanwhile the unchosen city, pincode and location
        // spinners show their prompts, the city's in red.
        signup.findViewById(R.id.txtVerify).performClick();
        assertEquals("Please enter valid phone number", ((EditText) signup.findViewById(R.id.etxt_PhoneNo)).getError().toString());
        TextView cityShown = (TextView) city.getSelectedView();
        assertEquals("Please select city", cityShown.getText().toString());
        assertEquals(Color.RED, cityShown.getCurrentTextColor());
        assertEquals("Please select pincode", ((TextView) pincode.getSelectedView()).getText().toString());
        assertEquals("Please select location", ((TextView) location.getSelectedView()).getText().toString());

        select(city, "Hyderabad");
        // Each count again includes the placeholder: two pincodes for the chosen city, then two
        // locations for the chosen pincode.
        assertEquals(3, pincode.getCount());
        select(pincode, "500081");
        assertEquals(3, location.getCount());
        select(location, "Hitech City");
        ((EditText) signup.findViewById(R.id.etxt_PhoneNo)).setText("9876543210");
        signup.findViewById(R.id.txtVerify).performClick();

        next(signup, OtpActivity.class);
        assertTrue(HolaApp.userId.length() > 0);
        // The code kept for the OTP screen has to be exactly six digits.
        assertTrue(HolaApp.otp.matches("\\d{6}"));
    }

    @Test
    public void serverErrorsKeepTheSignupScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the city-list call failing, the spinner keeps only its placeholder row.
        serverFails("getpincodes.php");
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        answerHandled();
        assertEquals(1, ((Spinner) signup.findViewById(R.id.spn_City)).getCount());

        // This call replaces the earlier failing path: the city list now loads, and only the
        // signup call fails.
        serverFails("signup.php");
        signup = Robolectric.setupActivity(SignupActivity.class);
        Spinner city = signup.findViewById(R.id.spn_City);
        waitUntil(() -> city.getCount() == 4);
        ((EditText) signup.findViewById(R.id.etxt_Name)).setText("Ravi");
        ((EditText) signup.findViewById(R.id.etxt_PhoneNo)).setText("9876543210");
        select(city, "Hyderabad");
        select(signup.findViewById(R.id.spn_Pincode), "500081");
        select(signup.findViewById(R.id.spn_Location), "Hitech City");
        signup.findViewById(R.id.txtVerify).performClick();
        answerHandled();
        // A failed signup neither finishes the screen nor starts another one.
        assertFalse(signup.isFinishing());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    @Test
    public void offlineShowsNetworkErrorAndPlaceholders() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the screen shows the network error and loads no cities, leaving
        // only the select_city placeholder.
        shadowOf(cm).setActiveNetworkInfo(null);
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        assertEquals(signup.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        Spinner city = signup.findViewById(R.id.spn_City);
        assertEquals(1, city.getCount());
        assertEquals(signup.getString(R.string.select_city), ((TextView) city.getSelectedView()).getText().toString());
    }
}
