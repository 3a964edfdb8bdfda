/*
 * Lets the user pick a number of empty bottles with minus and plus buttons and shows quantity
 * times the per-bottle price from the app's master data. A total passed in from an earlier pick is
 * turned back into a starting quantity. Add sends the shown total text to the listener and closes.
 * Every dismiss also calls listener.onBackPressed.
 */
package com.norbelor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norbelor.activities.HolaApp;
import com.norbelor.app.R;
import com.norbelor.listeners.IEmptyBottleListener;
import com.norbelor.utils.CommonMethods;

public class EmptyBottleDialog extends Dialog implements View.OnClickListener {

    private EditText etxtQty;
    private TextView txtEmptyBottleCost, txttotalAmount;
    /**
     * Current count of bottles; the minus button never takes it below zero.
     */
    private int quantity = 0;
    private String emptyBottleCost;
    private IEmptyBottleListener listener;
    /**
     * Total from an earlier pick as a decimal string, or null or empty when there was none.
     */
    private String emptyBottlesTotalCost;
    private Context context;

    public EmptyBottleDialog(Context context, IEmptyBottleListener listener, String emptyBottlesTotalCost) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.emptyBottlesTotalCost = emptyBottlesTotalCost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_empty_bottle);

        etxtQty = (EditText) findViewById(R.id.etxt_Qty);
        txtEmptyBottleCost = (TextView) findViewById(R.id.txt_EmptyBottleCost);
        txttotalAmount = (TextView) findViewById(R.id.txt_TotalEmptyCansCost);

        findViewById(R.id.img_Minus).setOnClickListener(this);
        findViewById(R.id.img_Plus).setOnClickListener(this);
        findViewById(R.id.txt_Add).setOnClickListener(this);

        emptyBottleCost = HolaApp.masterData.getMasterdata().getEmptybottleprice();

        // The per-bottle line appears only when master data holds a non-empty price.
        if (emptyBottleCost != null & !"".equals(emptyBottleCost)) {
            txtEmptyBottleCost.setText("Each bottle cost Rs. " + emptyBottleCost);
        }

        if (emptyBottlesTotalCost != null && !"".equals(emptyBottlesTotalCost)) {
            Double total = Double.valueOf(emptyBottlesTotalCost);
            Double bottleCost = Double.valueOf(emptyBottleCost);

            // The quantity is rebuilt by dividing the old total by the price and truncating, so
            // "60.0" at price "20" gives 3 and "70" gives 3.
            int qty = (int) (total / bottleCost);
            quantity = qty;
            etxtQty.setText(String.valueOf(qty));
            // Shows the passed-in string unchanged rather than a recomputed total.
            txttotalAmount.setText(emptyBottlesTotalCost);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_Minus:
                if (quantity != 0) {
                    quantity--;
                }
                updateTotalAmount();

                break;

            case R.id.img_Plus:
                quantity++;
                updateTotalAmount();

                break;
            case R.id.txt_Add:

                // Add requires at least one bottle and sends the text on screen, for example
                // "60.0" for 3 bottles at 20.
                if (quantity > 0) {
                    listener.onUpdate(txttotalAmount.getText().toString());
                    dismiss();
                } else {
                    CommonMethods.showToast(context, context.getResources().getString(R.string.select_qty));
                }

                break;
        }

    }

    private void updateTotalAmount() {
        etxtQty.setText(String.valueOf(quantity));
        // String.valueOf on a Double always gives a decimal form, so 3 × 20 appears as "60.0".
        Double total = quantity * (Double.valueOf(emptyBottleCost));
        txttotalAmount.setText(String.valueOf(total));

    }

    @Override
    public void onBackPressed() {
        listener.onBackPressed();
        dismiss();
    }

    /**
     * Because of this override, every close, including the one after Add, ends with
     * listener.onBackPressed after the window has gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        listener.onBackPressed();
    }
}
