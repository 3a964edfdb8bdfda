/*
 * Checks a 6-character code against HolaApp.otp on the device. On a match, it sends the code with
 * HolaApp.userId to sendSignupSuccess. On a "success" status, it saves the user id, starts
 * MainActivity and finishes itself. The share and drawer icons from the shared layout are hidden
 * here.
 */
package com.norbelor.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.norbelor.app.R;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.SignupSuccessRequest;
import com.norbelor.services.models.SignupSuccessResponse;
import com.norbelor.utils.CommonMethods;
import com.norbelor.utils.NetworkConnectivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends BaseActivity {

    private EditText etxtOtp;
    ApiInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        findViewById(R.id.img_Share).setVisibility(View.GONE);
        findViewById(R.id.img_Drawer).setVisibility(View.GONE);

        apiService = ApiClient.getClient().create(ApiInterface.class);
        etxtOtp = (EditText) findViewById(R.id.etxt_Otp);
        findViewById(R.id.txtVerify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the untrimmed length, while validateOTPAndsendRequest compares the
                // trimmed text. Input with padding spaces can pass this check and still fail the
                // match.
                if (etxtOtp.getText().toString().length() == 6) {
                    validateOTPAndsendRequest();
                } else {
                    etxtOtp.setError(OtpActivity.this.getResources().getString(R.string.enter_otp));
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void validateOTPAndsendRequest() {
        // A code that does not match HolaApp.otp never reaches the network; the field just shows
        // otp_error.
        if (etxtOtp.getText().toString().trim().equals(HolaApp.otp)) {
            if (NetworkConnectivity.netWorkAvailability(this)) {
                CommonMethods.showProgressDialog(this, this.getResources().getString(R.string.please_wait));
                SignupSuccessRequest request = new SignupSuccessRequest();
                request.setCustomerid(HolaApp.userId);
                request.setSmscode(etxtOtp.getText().toString().trim());

                Call<SignupSuccessResponse> call = apiService.sendSignupSuccess(request);
                call.enqueue(new Callback<SignupSuccessResponse>() {
                    @Override
                    public void onResponse(Call<SignupSuccessResponse> call, Response<SignupSuccessResponse> response) {
                        // A missing body is handed to onFailure with the HTTP code, which only
                        // stops the dialog and logs.
                        if (response.body() == null) {
                            onFailure(call, new Exception("HTTP " + response.code()));
                            return;
                        }
                        // The status comparison ignores case. Any other status keeps the user on
                        // this screen with otp_error on the field, and no user id is saved.
                        if (!"success".equalsIgnoreCase(response.body().getStatus())) {
                            CommonMethods.stopProgressDialog();
                            etxtOtp.setError(OtpActivity.this.getResources().getString(R.string.otp_error));
                            return;
                        }
                        // The user id is saved before MainActivity starts, and finish removes this
                        // screen so back cannot return to it.
                        CommonMethods.saveUserId(HolaApp.userId, OtpActivity.this);
                        CommonMethods.stopProgressDialog();
                        CommonMethods.startIntent(OtpActivity.this, MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<SignupSuccessResponse> call, Throwable t) {
                        // Gives the user no message: the dialog closes and the entered code stays
                        // in the field for another try.
                        CommonMethods.stopProgressDialog();
                        Log.e("OTP-validate", String.valueOf(t.getMessage()));
                    }
                });
            } else
                CommonMethods.showToast(this, this.getResources().getString(R.string.network_error));
        } else {
            etxtOtp.setError(OtpActivity.this.getResources().getString(R.string.otp_error));
        }
    }
}
