/*
 * Takes a feedback comment and posts it with the user's id to the feedback service. The Submit
 * button runs validateAndSubmit, which checks the trimmed text and then network availability
 * before it shows a progress dialog and queues the request. The Retrofit callback then closes the
 * dialog and, on success, clears the field and shows a confirmation toast.
 */
package com.norbelor.activities.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norbelor.app.R;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.FeedbackRequest;
import com.norbelor.services.models.FeedbackResponse;
import com.norbelor.utils.CommonMethods;
import com.norbelor.utils.NetworkConnectivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragment extends Fragment {
    /**
     * Read by validateAndSubmit and cleared after a successful send.
     */
    private EditText etxtComments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        etxtComments = (EditText) view.findViewById(R.id.etxt_Comments);
        TextView txtSubmit = (TextView) view.findViewById(R.id.txt_Submit);
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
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

    private void validateAndSubmit() {
        // Text made only of spaces counts as empty, so it puts an error on the field instead of
        // sending.
        if (etxtComments.getText().toString().trim().length() > 0) {
            // With no network it shows a toast and sends nothing.
            if (NetworkConnectivity.netWorkAvailability(getContext())) {
                CommonMethods.showProgressDialog(getActivity(),getResources().getString(R.string.please_wait));
                FeedbackRequest feedbackRequest = new FeedbackRequest();
                feedbackRequest.setUserId(CommonMethods.getUserId(getActivity()));
                // The text sent is trimmed, the same way it was checked above.
                feedbackRequest.setComments(etxtComments.getText().toString().trim());
                System.out.println("LOG: json: " + new Gson().toJson(feedbackRequest));
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                apiInterface.sendFeedback(feedbackRequest).enqueue(new Callback<FeedbackResponse>() {
                    @Override
                    public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                        System.out.println("LOG: response: " + response.body());
                        // Retrofit calls onResponse for any HTTP reply, whatever its status, so an
                        // error status takes the failure path.
                        if (!response.isSuccessful()) {
                            onFailure(call, new Exception("HTTP " + response.code()));
                            return;
                        }
                        // The field is cleared only after success, so a failed send keeps the text
                        // for another try.
                        etxtComments.getText().clear();
                        CommonMethods.stopProgressDialog();
                        CommonMethods.showToast(getActivity(),getActivity().getResources().getString(R.string.feedback_success));
                    }

                    @Override
                    public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                        // A failure only closes the dialog and logs the message; the user sees no
                        // message on screen.
                        CommonMethods.stopProgressDialog();
                        Log.e("Feedback-service", String.valueOf(t.getMessage()));
                    }
                });
            } else {
                CommonMethods.showToast(getContext(), getResources().getString(R.string.network_error));
            }
        } else {
            etxtComments.setError(getResources().getString(R.string.feedback_error));
        }
    }

}
