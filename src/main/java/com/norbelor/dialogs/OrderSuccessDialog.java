/*
 * Confirms a placed order by appending the given order id to a fixed message. Its OK button tells
 * the listener before it closes.
 */
package com.norbelor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norbelor.app.R;
import com.norbelor.listeners.IOrderSuccessDialogListener;

public class OrderSuccessDialog extends Dialog {

    private final String MSG = "Your order has been placed successfully with ref. no #";
    String orderId;
    IOrderSuccessDialogListener listener;

    public OrderSuccessDialog(Context context, IOrderSuccessDialogListener listener, String orderId) {
        super(context);
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_success);

        TextView txtSuccessMsg = (TextView) findViewById(R.id.txt_StatusMsg);

        // For example, orderId "1042" shows "Your order has been placed successfully with ref. no
        // #1042".
        txtSuccessMsg.setText(MSG + orderId);
        findViewById(R.id.txt_Ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the OK button calls onDialogDismiss, so closing by back press or an outside
                // touch does not notify the listener.
                listener.onDialogDismiss();
                dismiss();
            }
        });
    }
}
