/*
 * Shows a fetched order: two amount fields, an optional offer line and a list of its products
 * through ViewOrderAdapter. The constructor prints the whole response as JSON to standard output.
 * The layout is filled only in onCreate, from the held response.
 */
package com.norbelor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norbelor.adapters.ViewOrderAdapter;
import com.norbelor.app.R;
import com.norbelor.services.models.ViewOrderResponse;

public class ViewOrderDialog extends Dialog {

    private ViewOrderResponse orderData;
    private ListView listView;

    public ViewOrderDialog(Context context, ViewOrderResponse orderData) {
        super(context);
        this.orderData = orderData;
        // Gson serialises the whole response here only so that it can be printed.
        Gson gson = new Gson();
        String my_json_string = gson.toJson(orderData, ViewOrderResponse.class);
        System.out.println("LOG: order res: " + my_json_string);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_view_order);

        TextView txtNoOfBottles = (TextView) findViewById(R.id.txt_WatercanValue);
        // The view named for the number of bottles shows the value from getEmpty_Can_Price.
        txtNoOfBottles.setText(orderData.getOrders_data().getEmpty_Can_Price());

        TextView txtOrderPrice = (TextView) findViewById(R.id.txt_TotalOrderAmount);
        txtOrderPrice.setText(orderData.getOrders_data().getTotal());


        TextView txtOfferAmt = (TextView) findViewById(R.id.txt_Delivercost);
        // The offer line appears only when offered cans is non-null, non-empty and not "0". For
        // example, "2" shows "Offer Applied for 2 can(s)"; otherwise the view is gone and takes no
        // space.
        if (orderData.getOrders_data().getOfferedcans() != null && !"".equals(orderData.getOrders_data().getOfferedcans()) && !"0".equals(orderData.getOrders_data().getOfferedcans())) {
            txtOfferAmt.setText("Offer Applied for " + orderData.getOrders_data().getOfferedcans() + " can(s)");
        } else {
            txtOfferAmt.setVisibility(View.GONE);
        }

        findViewById(R.id.txt_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close just dismisses, with no listener to notify.
                dismiss();
            }
        });


        listView = (ListView) findViewById(R.id.listView);

        // Each product row shows its name with quantity and its total.
        ViewOrderAdapter adapter=new ViewOrderAdapter(getContext(),orderData.getOrders_data().getOrder_products());
        listView.setAdapter(adapter);
    }

}
