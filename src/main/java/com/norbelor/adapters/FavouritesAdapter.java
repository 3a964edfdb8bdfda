package com.norbelor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norbelor.activities.HolaApp;
import com.norbelor.app.R;
import com.norbelor.services.models.Childdata;

import java.util.ArrayList;

/**
 * Shows sub-categories with an image and a favourite switch. Toggling writes straight into the
 * Childdata in the list passed in, so the caller reads the choices from that same list.
 */
public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.ViewHolder> {

    private ArrayList<Childdata> products;
    /**
     * Shared Volley ImageLoader from the HolaApp singleton, fetched once when the adapter is
     * built.
     */
    ImageLoader imageLoader = HolaApp.getInstance().getImageLoader();

    public FavouritesAdapter(ArrayList<Childdata> products) {
        this.products = products;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.favourites_row, viewGroup, false);
        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final Childdata subCategory= products.get(position);
        viewHolder.txtDescription.setText(subCategory.getCatname());
        // NetworkImageView fetches the URL through the shared loader and its cache.
        viewHolder.imgProduct.setImageUrl(subCategory.getCatimage(), imageLoader);

        // The listener of the item this holder showed before recycling is dropped first, so
        // setting the switch does not write into that item.
        viewHolder.switchProduct.setOnCheckedChangeListener(null);
        viewHolder.switchProduct.setChecked(subCategory.isFavourite());

        // A new listener is attached on every bind, so a toggle goes to the item this holder
        // currently shows, not the one it held before recycling.
        viewHolder.switchProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                subCategory.setFavourite(isChecked);
            }
        });

    }

    // inner class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder {
                public NetworkImageView imgProduct;
        public Switch switchProduct;
        public TextView txtDescription;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            imgProduct = (NetworkImageView) itemLayoutView.findViewById(R.id.imgProduct);
            txtDescription = (TextView) itemLayoutView.findViewById(R.id.txtProductDesc);
            switchProduct = (Switch) itemLayoutView.findViewById(R.id.switchProduct);

        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

}
