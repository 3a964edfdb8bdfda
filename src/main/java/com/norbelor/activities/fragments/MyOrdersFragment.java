/*
 * Lists the user's orders from the shared master data in HolaApp, with the total count of bottles
 * ordered, or shows a no-orders message when the list is empty. The refresh button fetches fresh
 * master data for the stored userId and replaces HolaApp.masterData with it. It then reverses the
 * new orders list in place and rebuilds the list view from the result. The screen reads master
 * data only when its view is built and after a refresh.
 */
package com.norbelor.activities.fragments;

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
import com.norbelor.adapters.MyOrdersAdapter;
import com.norbelor.app.R;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.MasterDataRequest;
import com.norbelor.services.models.MasterDataResponse;
import com.norbelor.services.models.Orders_data;
import com.norbelor.utils.CommonMethods;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersFragment extends Fragment {
    //Recycler View
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MyOrdersAdapter adapter;
    /**
     * Sent as the user id in refreshData's request; onCreate restores it from the arguments.
     */
    private String userId;

    /**
     * The system uses this constructor when it recreates the fragment; userId then comes from the
     * arguments.
     */
    public MyOrdersFragment() {
    }

    /**
     * userId is read only by refreshData(). It is also kept in the arguments, which a fragment
     * that the system recreates gets back.
     */
    public MyOrdersFragment(String userId) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            userId = getArguments().getString("userId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorders, container, false);

        String orderedCans = HolaApp.masterData.getMasterdata().getUserdata().getNoofcans();
        // parseInt throws NumberFormatException when the count is null or not a whole number, so
        // the master data must hold a numeric string here. Example: "12" shows as "Total bottles
        // ordered till date - 12".
        int cans = Integer.parseInt(orderedCans);
        TextView txtCount = (TextView) view.findViewById(R.id.txt_TotalOrdersCount);
        String txtMsg = "Total bottles ordered till date - " + cans;
        txtCount.setText(txtMsg);

        // Recycler View init
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The first list shown keeps the order that the master data holds; only refreshData
        // reverses the order of the list.
        ArrayList<Orders_data> myOrders = HolaApp.masterData.getMasterdata().getOrders_data();
        if (myOrders != null && myOrders.size() > 0) {
            adapter = new MyOrdersAdapter(myOrders, getActivity());
            recyclerView.setAdapter(adapter);
        } else {
            // The no-orders text is made visible here; refreshData hides it again when orders
            // arrive.
            view.findViewById(R.id.txtNoOrders).setVisibility(View.VISIBLE);
        }

        View imgRefresh = view.findViewById(R.id.img_Refresh);
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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

    private void refreshData() {
        // The dialog is closed on both the success and the failure path.
        CommonMethods.showProgressDialog(getContext(), "Please wait.");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        MasterDataRequest mRequest = new MasterDataRequest();
        // The request carries the userId passed to this fragment; the log line below prints the id
        // from CommonMethods.getUserId instead.
        mRequest.setUserid(userId);
        System.out.println("LOG: user id: " + CommonMethods.getUserId(getActivity()));
        apiService.getMasterData(mRequest).enqueue(new Callback<MasterDataResponse>() {
            @Override
            public void onResponse(Call<MasterDataResponse> call, Response<MasterDataResponse> response) {
                // A reply without a body goes to onFailure, which closes the dialog and leaves
                // HolaApp.masterData as it was.
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                // The whole shared master data is replaced, so other screens that later read
                // HolaApp.masterData get the fresh copy.
                HolaApp.masterData = response.body();
                if (HolaApp.masterData.getMasterdata().getOrders_data() != null)
                    Collections.reverse(HolaApp.masterData.getMasterdata().getOrders_data());
                CommonMethods.stopProgressDialog();
                ArrayList<Orders_data> myOrders = HolaApp.masterData.getMasterdata().getOrders_data();
                // A new adapter is built on each non-empty reply, and an empty one shows the
                // no-orders message instead. The count text is not updated here.
                if (myOrders != null && myOrders.size() > 0) {
                    adapter = new MyOrdersAdapter(myOrders, getActivity());
                    recyclerView.setAdapter(adapter);
                    getView().findViewById(R.id.txtNoOrders).setVisibility(View.GONE);
                } else {
                    adapter = null;
                    recyclerView.setAdapter(null);
                    getView().findViewById(R.id.txtNoOrders).setVisibility(View.VISIBLE);
                }
                // No adapter exists when there have never been any orders
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The toast shows for every reply that has a body, whether or not it held orders.
                CommonMethods.showToast(getContext(), "Updated successfully.");
            }

            @Override
            public void onFailure(Call<MasterDataResponse> call, Throwable t) {
                CommonMethods.stopProgressDialog();
                // A failure only closes the dialog and logs the message; nothing on screen
                // changes.
                Log.e("MainActivity-service", String.valueOf(t.getMessage()));
            }
        });

    }

}
