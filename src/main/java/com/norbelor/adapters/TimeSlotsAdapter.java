package com.norbelor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.norbelor.app.R;
import com.norbelor.dialogs.TimeSlotsDialog;

import java.util.List;

/**
 * Single-choice list of time slots. The chosen index lives in the static
 * TimeSlotsDialog.selectedPosition, so it survives rebinding and scrolling.
 */
public class TimeSlotsAdapter extends RecyclerView.Adapter<TimeSlotsAdapter.ViewHolder> {


    private List<String> timeSlots;
    private RadioButton selectedType;

    private Context context;

    public TimeSlotsAdapter(List<String> timeSlots, Context context) {
        this.timeSlots = timeSlots;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.timeslot_row, viewGroup, false);
        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.rb.setText(timeSlots.get(position));
        // The tag holds the row index as an Integer.
        holder.rb.setTag(position);

        // Cleared first because a recycled holder may still be checked from another row.
        holder.rb.setChecked(false);
        if(position==TimeSlotsDialog.selectedPosition)  {
            holder.rb.setChecked(true);
            selectedType = holder.rb;
        }


        holder.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the button last checked in this adapter, by a click or a bind.
                if (selectedType != null) {
                    selectedType.setChecked(false);
                }
                holder.rb.setChecked(true);
                selectedType = holder.rb;
                TimeSlotsDialog.selectedPosition = position;

            }
        });

    }

    // inner class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton rb;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            rb = (RadioButton) itemLayoutView.findViewById(R.id.radioButton);

        }
    }

    @Override
    public int getItemCount() {
        return timeSlots.size();
    }

}
