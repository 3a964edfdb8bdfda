/*
 * Runs the last step of ordering: it shows the order total and the payment methods from shared
 * master data, records the method the user picks, and submits the shared order request. A tap on
 * place order checks the pick and the network, runs the gateway for the PAYU and PAYTM codes, then
 * posts the order. Success opens a dialog whose dismissal leads back home. HolaApp.request and
 * HolaApp.masterData must be set before this screen starts, since onCreate reads both at once.
 */
package com.norbelor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.norbelor.adapters.PaymentTypesAdapter;
import com.norbelor.app.R;
import com.norbelor.dialogs.OrderSuccessDialog;
import com.norbelor.gateways.PaymentGatewayStandIn;
import com.norbelor.listeners.IOrderSuccessDialogListener;
import com.norbelor.listeners.IPaymentTypeListener;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.OrderDataResponse;
import com.norbelor.services.models.Paymentmethods;
import com.norbelor.utils.CommonMethods;
import com.norbelor.utils.NetworkConnectivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the payment methods from master data and places HolaApp.request with the chosen one.
 */
public class PaymentTypesActivity extends BaseActivity implements IPaymentTypeListener, IOrderSuccessDialogListener {

    /**
     * Extension id of the chosen method. It is null until a pick arrives through onUpdate, and
     * while null it blocks placing the order.
     */
    private String paymentMethodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_types);

        ((TextView) findViewById(R.id.txt_TotalOrderAmount)).setText(HolaApp.request.getTotal());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PaymentTypesAdapter(HolaApp.masterData.getMasterdata().getPaymentmethods(), this, this));

        findViewById(R.id.txt_PlaceOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeOrder();
            }
        });
    }

    @Override
    public void onUpdate(String type) {
        // Overwrites any earlier pick, so only the last selection is sent.
        paymentMethodId = type;
    }

    private void placeOrder() {
        if (paymentMethodId == null) {
            CommonMethods.showToast(this, "Please select payment type");
            return;
        }
        if (!NetworkConnectivity.netWorkAvailability(this)) {
            CommonMethods.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        // Set before the gateway loop, so the request carries the method id whether or not a
        // gateway runs.
        HolaApp.request.setPaymentmethod_id(paymentMethodId);
        for (Paymentmethods method : HolaApp.masterData.getMasterdata().getPaymentmethods()) {
            // Codes are compared upper-cased, so a server code of payu or Paytm still goes through
            // the gateway. Every method's code must be non-null, because toUpperCase is called on
            // each one.
            String code = method.getCode().toUpperCase();
            if (paymentMethodId.equals(method.getExtension_id()) && ("PAYU".equals(code) || "PAYTM".equals(code))) {
                // Only the chosen method with one of these two codes reaches the gateway; any
                // other method goes straight to sendOrder with no transaction id set.
                String transactionId = PaymentGatewayStandIn.pay(code, HolaApp.request.getTotal());
                // A null id means the order is never posted. The progress dialog has not been
                // shown yet at this point, so there is nothing to close.
                if (transactionId == null) {
                    CommonMethods.showToast(this, "Payment not completed, the order is not placed.");
                    return;
                }
                HolaApp.request.setPayment_Transaction_Id(transactionId);
            }
        }
        sendOrder();
    }

    private void sendOrder() {
        // Shown before the call and not cancelable, so each branch of the callback must stop it.
        CommonMethods.showProgressDialog(this, getResources().getString(R.string.please_wait));
        // ApiClient returns its cached Retrofit, so only the service proxy is made for each order.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.sendOrder(HolaApp.request).enqueue(new Callback<OrderDataResponse>() {
            @Override
            public void onResponse(Call<OrderDataResponse> call, Response<OrderDataResponse> response) {
                // A non-2xx reply or an empty body leaves body() null. Handing it to onFailure
                // closes the dialog and shows the network toast, and the log gets the status, for
                // example HTTP 500.
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                // Stopped before the success dialog appears, so the progress dialog never sits
                // over it.
                CommonMethods.stopProgressDialog();
                // Retrofit on Android delivers this callback on the main thread, so the dialog can
                // be shown here. Dismissing it calls onDialogDismiss on this activity.
                new OrderSuccessDialog(PaymentTypesActivity.this, PaymentTypesActivity.this,
                        response.body().getOrderdata().getOrder_id()).show();
            }

            @Override
            public void onFailure(Call<OrderDataResponse> call, Throwable t) {
                CommonMethods.stopProgressDialog();
                // String.valueOf turns a null message into the text null, because Log.e needs a
                // non-null message.
                Log.e("PaymentTypes-order", String.valueOf(t.getMessage()));
                CommonMethods.showToast(PaymentTypesActivity.this, getResources().getString(R.string.network_error));
            }
        });
    }

    /**
     * Back to a fresh home screen, which reloads master data with the new order.
     */
    @Override
    public void onDialogDismiss() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, any activities above an existing MainActivity are finished. The finish
        // below also removes this screen, so back cannot return to the placed order.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
