/*
 * Checks the code-entry screen against a customer who signed up directly through the API: first a
 * code that is too short, then a code that differs from the one the app holds, then a code the app
 * accepts but the server refuses, and last the server's own code. The customer id and the code go
 * into the static HolaApp fields before the screen is built. Between clicks the test changes
 * HolaApp.otp to choose which check rejects the code.
 */
package com.norbelor;

import android.widget.EditText;

import com.norbelor.activities.HolaApp;
import com.norbelor.activities.MainActivity;
import com.norbelor.activities.OtpActivity;
import com.norbelor.app.R;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.SignupRequest;
import com.norbelor.services.models.Signupdata;
import com.norbelor.utils.CommonMethods;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class OtpTest extends AppTest {

    @Test
    public void wrongCodeIsRefusedAndTheSignupCodeOpensHome() throws Exception {
        SignupRequest request = new SignupRequest();
        request.setName("Meena");
        request.setPhoneNo("9000000002");
        Signupdata data = ApiClient.getClient().create(ApiInterface.class).signupUser(request).execute().body().getSignupdata();
        HolaApp.userId = data.getCustomer_id();
        HolaApp.otp = data.getSmscode();

        OtpActivity otp = Robolectric.setupActivity(OtpActivity.class);
        EditText code = otp.findViewById(R.id.etxt_Otp);
        code.setText("12345");
        otp.findViewById(R.id.txtVerify).performClick();
        assertEquals(otp.getString(R.string.enter_otp), code.getError().toString());
        // Gives a six-digit code that is never the server's: when the server's code is 000000,
        // 111111 is used instead.
        code.setText(data.getSmscode().equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.txtVerify).performClick();
        assertEquals(otp.getString(R.string.otp_error), code.getError().toString());

        // The app now holds the same wrong code, so the click passes the local comparison and the
        // refusal asserted below has to come from the server. Clearing the error first stops the
        // earlier message from satisfying that assertion.
        HolaApp.otp = data.getSmscode().equals("000000") ? "111111" : "000000";
        code.setText(HolaApp.otp);
        code.setError(null);
        otp.findViewById(R.id.txtVerify).performClick();
        answerHandled();
        assertEquals(otp.getString(R.string.otp_error), code.getError().toString());
        // A refused code stores no user id; the id is stored only after the server accepts, as
        // checked once MainActivity opens.
        assertEquals("", CommonMethods.getUserId(otp));

        HolaApp.otp = data.getSmscode();
        code.setText(data.getSmscode());
        otp.findViewById(R.id.txtVerify).performClick();
        MainActivity home = next(otp, MainActivity.class);
        assertEquals(data.getCustomer_id(), CommonMethods.getUserId(otp));
        waitUntil(() -> shows(home.findViewById(R.id.frameLayout), "Blue Spring 20 L can"));
    }
}
