/*
 * Lists payment methods as radio buttons and reports the chosen method's extension id to an
 * IPaymentTypeListener. Each row is its own RadioButton, so the adapter keeps the single choice
 * itself through a shared reference to the last checked button. Binding also reads the global
 * order request and the network state. Offline, or when offered cans come with a zero total, PayU
 * and Paytm rows are disabled, and any other row is checked and reported as it binds.
 */
package com.norbelor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.norbelor.activities.HolaApp;
import com.norbelor.app.R;
import com.norbelor.listeners.IPaymentTypeListener;
import com.norbelor.services.models.Paymentmethods;
import com.norbelor.utils.NetworkConnectivity;

import java.util.ArrayList;

public class PaymentTypesAdapter extends RecyclerView.Adapter<PaymentTypesAdapter.ViewHolder>{

    private ArrayList<Paymentmethods> paymentmethodsList;
    /**
     * The button last checked by a click or a bind. It is null until the first one and is the one
     * unchecked when another is picked.
     */
    private RadioButton selectedType;
    private Context context;
    /**
     * Receives the extension id of each choice, whether made by a click or during binding.
     */
    private IPaymentTypeListener listener;

    public PaymentTypesAdapter(ArrayList<Paymentmethods> paymentmethodsList,Context context,IPaymentTypeListener listener) {

        this.paymentmethodsList = paymentmethodsList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paymenttypes_row, parent, false);
        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Paymentmethods paymentmethods = paymentmethodsList.get(position);


        holder.rb.setText(paymentmethods.getCode());
        // The listener receives this tag, the extension id, not the code shown as the label.
        holder.rb.setTag(paymentmethods.getExtension_id());
        // A reused holder may have been disabled for PayU or Paytm.
        holder.rb.setEnabled(true);
        holder.rb.setTextColor(Color.BLACK);

        // A click unchecks the previous choice, checks this row and reports its id, so tapping the
        // same row again reports it again.
        holder.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedType != null) {
                    selectedType.setChecked(false);
                }
                holder.rb.setChecked(true);
                selectedType = holder.rb;
                listener.onUpdate(selectedType.getTag().toString());
            }
        });
        // Offline, or offered cans with a zero total: disable PayU/Paytm and preselect the other types
        if (!NetworkConnectivity.netWorkAvailability(context)
                || (!"0".equals(HolaApp.request.getOfferedcans())
                && ("0".equals(HolaApp.request.getTotal()) || "0.0".equals(HolaApp.request.getTotal())))) {

            // Only the exact strings "0" and "0.0" count as a zero total, so "0.00" does not.
            // Every row other than PayU and Paytm is checked and reported during binding, each
            // unchecking the one before, so with several such rows the last one bound ends up
            // selected.
            switch (paymentmethods.getCode().toUpperCase()) {
                case "PAYU":
                    // Clearing the listener set above keeps a tap on this row from ever selecting
                    // it.
                    holder.rb.setOnClickListener(null);
                    holder.rb.setEnabled(false);
                    holder.rb.setTextColor(Color.GRAY);
                    break;
                case "PAYTM":
                    holder.rb.setOnClickListener(null);
                    holder.rb.setEnabled(false);
                    holder.rb.setTextColor(Color.GRAY);
                    break;
                default:
                    // When the saved button is this same holder, the uncheck is skipped, so
                    // rebinding it does not uncheck and recheck the same button.
                    if (selectedType != null && selectedType != holder.rb) {
                        selectedType.setChecked(false);
                    }
                    holder.rb.setChecked(true);
                    selectedType = holder.rb;
                    listener.onUpdate(selectedType.getTag().toString());
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return paymentmethodsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton rb;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            rb = (RadioButton) itemLayoutView.findViewById(R.id.radioButton);

        }
    }
}
