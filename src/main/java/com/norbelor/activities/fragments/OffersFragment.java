/*
 * Builds offer messages from the user's count of ordered cans in the shared master data. One
 * message gives how many more cans are needed for a free can; below two thresholds, others give
 * how many more are needed for a gift hamper. Each remainder is a CommonMethods helper's result
 * minus the parsed count.
 */
package com.norbelor.activities.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelor.activities.HolaApp;
import com.norbelor.app.R;
import com.norbelor.utils.CommonMethods;

public class OffersFragment extends Fragment {
    /**
     * Hold the built messages; offer2 and offer3 are set only when their line is shown.
     */
    private String offer1, offer2, offer3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        // Throws NumberFormatException when the stored count is not a whole number.
        int orderedCans = Integer.parseInt(HolaApp.masterData.getMasterdata().getUserdata().getNoofcans());
        int nearestCans = CommonMethods.getNearestTenthNumber(orderedCans);
        offer1 = "You ordered " + orderedCans + " can(s), need to order " + (nearestCans - orderedCans) + " more to get a free can";
        ((TextView) view.findViewById(R.id.txt_Offer1)).setText(offer1);
        // Above 100 cans the 100-can hamper line is hidden; at exactly 100 it still shows, with
        // its remainder computed from getNearestNumber(100, 100).
        if (orderedCans > 100)
            view.findViewById(R.id.txt_Offer3).setVisibility(View.GONE);
        else {
            nearestCans = CommonMethods.getNearestNumber(orderedCans, 100);
            offer3 = "You need to order " + String.valueOf(nearestCans - orderedCans) + " cans to get a GIFT hamper";
            ((TextView) view.findViewById(R.id.txt_Offer3)).setText(offer3);

        }
        // The same rule with a threshold of 50: above 50 the line is hidden, and at 50 or below
        // the remainder comes from getNearestNumber with 50.
        if (orderedCans > 50)
            view.findViewById(R.id.txt_Offer2).setVisibility(View.GONE);
        else {
            nearestCans = CommonMethods.getNearestNumber(orderedCans, 50);
            offer2 = "You need to order " + String.valueOf(nearestCans - orderedCans) + " cans to get a GIFT hamper";
            ((TextView) view.findViewById(R.id.txt_Offer2)).setText(offer2);
        }
        return view;
    }

    private int checkOfferedCans(int oldCansCount, int newCansCount) {
        int obtainedCans = (oldCansCount + newCansCount);
        int nearestCans = CommonMethods.getNearestTenthNumber(obtainedCans);
        int remainingCans = nearestCans - oldCansCount;
        int offeredCans = remainingCans / 10;
        return offeredCans;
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
}
