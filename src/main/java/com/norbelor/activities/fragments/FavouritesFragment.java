/*
 * Shows the child entries of one category from the shared master data in HolaApp, and marks as
 * favourite each child whose category id matches a product id in the user's favourites. The Next
 * button gathers every flagged child across all categories and sends their ids, with the user id,
 * to the favourites service. It then writes the returned favourites back into the master data and
 * asks the listener to show OrdersFragment. HolaApp.masterData must already hold loaded data when
 * the view is built, since onCreateView reads it with no null checks.
 */
package com.norbelor.activities.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelor.activities.HolaApp;
import com.norbelor.adapters.FavouritesAdapter;
import com.norbelor.app.R;
import com.norbelor.listeners.IFragmentUpdateListener;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.Category_products_data;
import com.norbelor.services.models.Childdata;
import com.norbelor.services.models.FavouritesResponse;
import com.norbelor.services.models.UserFavouritesRequest;
import com.norbelor.services.models.Userfavourites;
import com.norbelor.utils.CommonMethods;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouritesFragment extends Fragment {
    /**
     * Receives the next fragment to show; the constructor sets it, or onAttach takes it from the
     * activity when it is still null.
     */
    private IFragmentUpdateListener listener;
    private TextView txtNext;
    /**
     * Index into the master data's category list; onCreate restores it from the arguments.
     */
    private int categoryPosition;
    private ArrayList<Childdata> childDataList;
    //Recycler View
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private FavouritesAdapter adapter;

    /**
     * The system uses this constructor when it recreates the fragment; the category index then
     * comes from the arguments.
     */
    public FavouritesFragment() {
    }

    /**
     * The listener and category index come in through this constructor, which is why the lint
     * check for non-default fragment constructors is suppressed. The index is also kept in the
     * arguments, and a fragment that the system recreates takes its activity as the listener.
     */
    @SuppressLint("ValidFragment")
    public FavouritesFragment(IFragmentUpdateListener listener, int categoryPosition) {
        this.listener = listener;
        this.categoryPosition = categoryPosition;
        Bundle args = new Bundle();
        args.putInt("categoryPosition", categoryPosition);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            categoryPosition = getArguments().getInt("categoryPosition");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        // Shared flag set each time this view is built; nothing in this class clears it.
        HolaApp.isFavHomeScreen = true;
        txtNext = (TextView) view.findViewById(R.id.txt_Next);
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNextFragment();
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        layoutManager =new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // categoryPosition must be a valid index into category_products_data, or get() throws.
        childDataList = HolaApp.masterData.getMasterdata().getCategory_products_data().get(categoryPosition).getChilddata();
        // Favourites already saved for the user, matched against every child entry below.
        ArrayList<Userfavourites> userfavourites = HolaApp.masterData.getMasterdata().getUserdata().getUserfavourites();
        // Each child is checked against each favourite, so the work grows with the product of the
        // two list sizes. The match ignores case, and flags are only ever set to true here, so a
        // flag set earlier on these shared child objects stays set. Example: a child with id "7"
        // and a favourite with product id "7" mark that child.
        for (Childdata child: childDataList) {
            for (Userfavourites favourites:userfavourites) {
                   if(child.getCategory_id().equalsIgnoreCase(favourites.getProduct_id())){
                       child.setFavourite(true);
                   }
            }
        }

        // The adapter gets the same list object as the master data, so any flag changed on these
        // Childdata objects is seen by loadNextFragment.
        adapter = new FavouritesAdapter(childDataList);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment built through the constructor keeps its listener; only a recreated one casts
        // the activity, which throws ClassCastException if the activity does not implement
        // IFragmentUpdateListener.
        if (listener == null)
            listener = (IFragmentUpdateListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scans every category, not only the one shown, so favourites flagged on other category
     * screens are sent too. When nothing is flagged it only shows a toast and makes no request.
     */
    private void loadNextFragment(){
        ArrayList<String> favouritesList = new ArrayList<>();

        for (Category_products_data category: HolaApp.masterData.getMasterdata().getCategory_products_data()){
            for (Childdata child: category.getChilddata()){
               if(child.isFavourite())
                favouritesList.add(child.getCategory_id());
            }
        }

        if(favouritesList.size()==0){
            CommonMethods.showToast(getContext(),getResources().getString(R.string.select_any_brand));
        }else {
            CommonMethods.showProgressDialog(getActivity(),getResources().getString(R.string.please_wait));
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            UserFavouritesRequest fRequest = new UserFavouritesRequest();
            fRequest.setUserid(CommonMethods.getUserId(getActivity()));
            fRequest.setProductid(favouritesList);
            // The progress dialog opened above is closed on both the success and the failure path.
            apiService.sendUserFavourites(fRequest).enqueue(new Callback<FavouritesResponse>() {
                @Override
                public void onResponse(Call<FavouritesResponse> call, Response<FavouritesResponse> response) {
                    // A reply without a body, such as one with an error status, goes to onFailure
                    // so the dialog still closes.
                    if (response.body() == null) {
                        onFailure(call, new Exception("HTTP " + response.code()));
                        return;
                    }
                    CommonMethods.stopProgressDialog();
                    ArrayList<Userfavourites> favouritesData = response.body().getFavouritedata().getUserfavourites();
                    // The server's list replaces the user's favourites in the shared master data.
                    HolaApp.masterData.getMasterdata().getUserdata().setUserfavourites(favouritesData);
                    // The next screen takes HolaApp.categoryPosition, not this fragment's
                    // categoryPosition.
                    listener.onUpdate(new OrdersFragment(listener, HolaApp.categoryPosition),false);
                }

                @Override
                public void onFailure(Call<FavouritesResponse> call, Throwable t) {
                    Log.e("FavouritesFragment", String.valueOf(t.getMessage()));
                    CommonMethods.stopProgressDialog();
                }
            });

        }
    }

}
