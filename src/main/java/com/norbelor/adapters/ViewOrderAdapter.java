/*
 * Fills a list with the products of an order, one reused row layout per product, where each row
 * shows the name with its quantity and the product total.
 */
package com.norbelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelor.app.R;
import com.norbelor.services.models.Order_products;

import java.util.ArrayList;

public class ViewOrderAdapter extends BaseAdapter {
    /**
     * The order's products in display order; getCount and getItem read them directly.
     */
    private ArrayList<Order_products> products;
    Context context;

    public ViewOrderAdapter(Context context, ArrayList<Order_products> products) {
        this.context = context;
        this.products = products;

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Order_products prod = products.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered, and either way its
            // texts are overwritten below.
            convertView = inflater.inflate(R.layout.view_order_row, null);
        }

        TextView txtProductName = (TextView) convertView.findViewById(R.id.txt_ProductName);
        // For example, a product named "Water Can" with quantity 2 appears as "Water Can(2)".
        txtProductName.setText(prod.getName() + "(" + prod.getQuantity() + ")");

        TextView txtProductPrice = (TextView) convertView.findViewById(R.id.txt_ProductPrice);
        // Shows the value from getTotal as it is, with no currency formatting.
        txtProductPrice.setText(prod.getTotal());

        return convertView;
    }
}
