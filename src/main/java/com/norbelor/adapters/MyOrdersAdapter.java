/*
 * Binds each Orders_data entry to an order card showing its id, total, payment method, dates and a
 * four-step status track, and runs two network actions from the card. The cancel link asks for
 * confirmation and sends a cancel request through the adapter's shared ApiInterface. On success it
 * rewrites the order's status and modified date in place and rebinds the list, so the card takes
 * the cancelled look. The view link fetches the order's details and shows them in a
 * ViewOrderDialog. Cards are recycled between orders, so every bind first resets the plain look
 * and then applies the status.
 */
package com.norbelor.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelor.app.R;
import com.norbelor.dialogs.ViewOrderDialog;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.CancelOrderRequest;
import com.norbelor.services.models.CancelOrderResponse;
import com.norbelor.services.models.Orders_data;
import com.norbelor.services.models.ViewOrderResponse;
import com.norbelor.utils.CommonMethods;
import com.norbelor.utils.Dates;
import com.norbelor.utils.NetworkConnectivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.ViewHolder> {

    /**
     * Entries are read by position and mutated in place when a cancel succeeds.
     */
    private ArrayList<Orders_data> ordersList;

    /**
     * Used for dialogs, toasts, resources and the connectivity check, so it has to be a context
     * that can show an AlertDialog, such as an Activity.
     */
    private Context context;

    ApiInterface apiInterface;

    public MyOrdersAdapter(ArrayList<Orders_data> myOrdersData, Context context) {
        this.ordersList = myOrdersData;
        this.context = context;
        // Created once per adapter and shared by the cancel and view calls of every row.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.myorders_card, viewGroup, false);
        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Captured final so the click handlers built below act on this order object, which the
        // cancel success path changes.
        final Orders_data orderData = ordersList.get(position);

        holder.txtOrderId.setText("Order ID: " + orderData.getOrder_id());
        holder.txtTotalAmount.setText("Total Amount: " +orderData.getTotal());
        holder.txtPaymentType.setText(orderData.getPayment_method());
        holder.txtOrderTime.setText( orderData.getAdded_date());
        holder.txtOrderUpdatedAt.setText(orderData.getTimeslot());
        // The listener is attached on every bind and before the status switch. A recycled card
        // that showed a delivered or cancelled order gets it back, and those cases can still
        // remove it afterwards.
        holder.txtCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On Lollipop and above the dialog uses the Material alert theme; older versions
                // use the context's default dialog theme.
                final AlertDialog.Builder builderSingle =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                                new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder(context);

                    builderSingle.setTitle("Cancel Order?")
                            .setMessage("Are you sure you want to cancel Order #"+orderData.getOrder_id())
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
                                    cancelOrderRequest.setOrder_id(orderData.getOrder_id());

                                    // Both outcomes of the call below close this progress dialog,
                                    // so it is never left open once the call ends.
                                    CommonMethods.showProgressDialog(context, context.getResources().getString(R.string.please_wait));
                                    Call<CancelOrderResponse> cancelOrderResponse = apiInterface.cancelOrder(cancelOrderRequest);
                                    // Retrofit runs the call in the background and delivers the
                                    // callback on the main thread, so the views and the list can
                                    // be touched directly.
                                    cancelOrderResponse.enqueue(new Callback<CancelOrderResponse>() {
                                        @Override
                                        public void onResponse(Call<CancelOrderResponse> call, Response<CancelOrderResponse> response) {
                                            // A non-2xx status goes to onFailure with an exception
                                            // naming the code. A 500 reply, for example, logs HTTP
                                            // 500 and shows the retry toast; the body is not
                                            // checked.
                                            if (!response.isSuccessful()) {
                                                onFailure(call, new Exception("HTTP " + response.code()));
                                                return;
                                            }
                                            // The written status Cancelled uppercases to
                                            // CANCELLED. After the rebind the card shows a red
                                            // second step labelled Cancelled and the modified
                                            // date, and the cancel link is inert.
                                            orderData.setOrder_status("Cancelled");
                                            // The modified date comes from the device clock,
                                            // formatted with the pattern yyyy-MM-dd hh:mm a.
                                            orderData.setLastmodified_date( Dates.getSysDate("yyyy-MM-dd hh:mm a"));
                                            CommonMethods.stopProgressDialog();
                                            // Rebinds every visible card, not just this one,
                                            // because only the order object was changed.
                                            notifyDataSetChanged();
                                            CommonMethods.showToast(context, "Order cancelled successfylly.");
                                        }

                                        @Override
                                        public void onFailure(Call<CancelOrderResponse> call, Throwable t) {
                                            // String.valueOf turns a null message into the text
                                            // null, so logging never throws.
                                            Log.e("MyOrdAdptr-ordercancel", String.valueOf(t.getMessage()));
                                            CommonMethods.stopProgressDialog();
                                            CommonMethods.showToast(context, "Unable to cancel order, please try again.");
                                        }
                                    });

                                }})
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }
        });

        System.out.println("LOG: status: " + orderData.getOrder_status()+ " Position: "+position + " id: " + orderData.getOrder_id());


        // A recycled card is first put back to its plain look, which the status below changes.
        statusGray(holder.imgStatus1,holder.txtStatus1);
        statusGray(holder.imgStatus2,holder.txtStatus2);
        statusGray(holder.imgStatus3,holder.txtStatus3);
        statusGray(holder.imgStatus4,holder.txtStatus4);
        // Restores the label that the CANCELED and CANCELLED cases replace.
        holder.txtStatus2.setText("Approved");
        holder.txtCancelOrder.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        // The updated-at line takes the order id's colours, so the accent colour left by a
        // cancelled order does not carry over.
        holder.txtOrderUpdatedAt.setTextColor(holder.txtOrderId.getTextColors());

        // The status must not be null. Matching is case-insensitive, and a status outside these
        // cases leaves the status views in their plain look.
        switch(orderData.getOrder_status().toUpperCase()){
            // Example: a status of Dispatched uppercases to DISPATCHED, which turns steps one to
            // three green and leaves step four gray.
            case "PENDING":
                statusGreen(holder.imgStatus1,holder.txtStatus1);
                break;
            // ORDERED lights only step one, like PENDING, and shows the cancel link as white on
            // red; the label and gray step two repeat the reset above.
            case "ORDERED":
                statusGreen(holder.imgStatus1,holder.txtStatus1);
                holder.txtCancelOrder.setTextColor(context.getResources().getColor(R.color.white));
                holder.txtCancelOrder.setBackgroundColor(context.getResources().getColor(R.color.cb_errorRed));
                holder.txtStatus2.setText("Approved");
                statusGray(holder.imgStatus2,holder.txtStatus2);
                break;
            case "APPROVED":
                statusGreen(holder.imgStatus1,holder.txtStatus1);
                statusGreen(holder.imgStatus2,holder.txtStatus2);
                break;
            case "DISPATCHED":
                statusGreen(holder.imgStatus1,holder.txtStatus1);
                statusGreen(holder.imgStatus2,holder.txtStatus2);
                statusGreen(holder.imgStatus3,holder.txtStatus3);
                break;
            // A delivered order shows all four steps green and loses its cancel action.
            case "DELIVERED":
                statusGreen(holder.imgStatus1,holder.txtStatus1);
                statusGreen(holder.imgStatus2,holder.txtStatus2);
                statusGreen(holder.imgStatus3,holder.txtStatus3);
                statusGreen(holder.imgStatus4,holder.txtStatus4);

                holder.txtCancelOrder.setTextColor(context.getResources().getColor(R.color.white));
                holder.txtCancelOrder.setBackgroundColor(context.getResources().getColor(R.color.signupHeader));
                holder.txtCancelOrder.setOnClickListener(null);


                break;
            // Both spellings, CANCELED and CANCELLED, get the same look. Step one is green, step
            // two red and relabelled, the cancel link inert, and the updated-at line holds the
            // last modified date in the accent colour.
            case "CANCELED":
                statusGreen(holder.imgStatus1,holder.txtStatus1);
                statusRed(holder.imgStatus2,holder.txtStatus2);

                holder.txtCancelOrder.setTextColor(context.getResources().getColor(R.color.white));
                holder.txtCancelOrder.setBackgroundColor(context.getResources().getColor(R.color.signupHeader));
                holder.txtOrderUpdatedAt.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.txtCancelOrder.setOnClickListener(null);

                holder.txtStatus2.setText("Cancelled");
                holder.txtOrderUpdatedAt.setText(orderData.getLastmodified_date());
                break;

            case "CANCELLED":
                statusGreen(holder.imgStatus1,holder.txtStatus1);
                statusRed(holder.imgStatus2,holder.txtStatus2);

                holder.txtCancelOrder.setTextColor(context.getResources().getColor(R.color.white));
                holder.txtCancelOrder.setBackgroundColor(context.getResources().getColor(R.color.signupHeader));
                holder.txtCancelOrder.setOnClickListener(null);

                holder.txtOrderUpdatedAt.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.txtStatus2.setText("Cancelled");
                holder.txtOrderUpdatedAt.setText(orderData.getLastmodified_date());
                break;
        }

        // Unlike cancel, viewing checks connectivity first; offline, it shows the network error
        // toast and makes no call.
        holder.txtViewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkConnectivity.netWorkAvailability(context)){
                    CommonMethods.showProgressDialog(context, context.getResources().getString(R.string.please_wait));

                    CancelOrderRequest viewOrderRequest=new CancelOrderRequest();

                    System.out.println("LOG order id: "+orderData.getOrder_id());
                    viewOrderRequest.setOrder_id(orderData.getOrder_id());

                    Call<ViewOrderResponse> viewOrderResponse = apiInterface.viewOrder(viewOrderRequest);
                    viewOrderResponse.enqueue(new Callback<ViewOrderResponse>() {
                        @Override
                        public void onResponse(Call<ViewOrderResponse> call, Response<ViewOrderResponse> response) {
                            // Only a missing body counts as a failure here. A non-2xx reply that
                            // still has a body goes on to open the dialog, and failures only log
                            // and close the progress dialog, with no toast.
                            if (response.body() == null) {
                                onFailure(call, new Exception("HTTP " + response.code()));
                                return;
                            }
                            CommonMethods.stopProgressDialog();
                            ViewOrderDialog viewOrderDialog= new ViewOrderDialog(context,response.body());
                            // setCancelable(false) stops back presses and outside taps from
                            // dismissing the dialog.
                            viewOrderDialog.setCancelable(false);
                            viewOrderDialog.show();
                        }

                        @Override
                        public void onFailure(Call<ViewOrderResponse> call, Throwable t) {
                            Log.e("View Order Response", String.valueOf(t.getMessage()));
                            CommonMethods.stopProgressDialog();
                        }
                    });


                }
                else {
                    CommonMethods.showToast(context, context.getResources().getString(R.string.network_error));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return ordersList.size();
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Marks a step as reached: green check icon and green label.
     */
    private void statusGreen(ImageView img,TextView txt){
        img.setImageResource(R.drawable.check_green);
        txt.setTextColor(context.getResources().getColor(R.color.green));
    }

    /**
     * Gives a step its plain look, a gray check icon and a label in the signupHeader colour; this
     * is also the reset look for recycled cards.
     */
    private void statusGray(ImageView img,TextView txt){
        img.setImageResource(R.drawable.check_gray);
        txt.setTextColor(context.getResources().getColor(R.color.signupHeader));
    }
    /**
     * Marks the step at which an order was cancelled: red cancel icon and a label in the accent
     * colour.
     */
    private void statusRed(ImageView img,TextView txt){
        img.setImageResource(R.drawable.cancel_red);
        txt.setTextColor(context.getResources().getColor(R.color.colorAccent));
    }

    // inner class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder {
 /**
  * Four icon and label pairs make up the status track. The holder looks every view up once, so
  * binds do not repeat findViewById.
  */
 public TextView txtOrderId,txtStatus1,txtStatus2,txtStatus3,txtStatus4,txtOrderTime,txtPaymentType
                ,txtTotalAmount,txtOrderUpdatedAt,txtCancelOrder,txtViewOrder;
                public ImageView imgStatus1,imgStatus2,imgStatus3,imgStatus4;

                public ViewHolder(View itemLayoutView) {
        super(itemLayoutView);
        txtOrderId = (TextView) itemLayoutView.findViewById(R.id.txt_OrderId);
        txtStatus1 = (TextView) itemLayoutView.findViewById(R.id.txt_Status1);
        txtStatus2 = (TextView) itemLayoutView.findViewById(R.id.txt_Status2);
        txtStatus3 = (TextView) itemLayoutView.findViewById(R.id.txt_Status3);
        txtStatus4 = (TextView) itemLayoutView.findViewById(R.id.txt_Status4);
        txtOrderTime = (TextView) itemLayoutView.findViewById(R.id.txt_OrderTime);
        txtPaymentType = (TextView) itemLayoutView.findViewById(R.id.txt_PaymentType);
        txtTotalAmount = (TextView) itemLayoutView.findViewById(R.id.txt_TotalAmount);
        txtOrderUpdatedAt = (TextView) itemLayoutView.findViewById(R.id.txt_OrderUpdateAt);
        txtCancelOrder = (TextView) itemLayoutView.findViewById(R.id.txt_CancelOrder);
        txtViewOrder = (TextView) itemLayoutView.findViewById(R.id.txt_ViewOrder);

        imgStatus1 = (ImageView) itemLayoutView.findViewById(R.id.img_Status1);
        imgStatus2 = (ImageView) itemLayoutView.findViewById(R.id.img_Status2);
        imgStatus3 = (ImageView) itemLayoutView.findViewById(R.id.img_Status3);
        imgStatus4 = (ImageView) itemLayoutView.findViewById(R.id.img_Status4);

    }
}
}
