/*
 * Retrofit service interface listing the server calls. Each method maps to a PHP script path,
 * resolved against the base URL that the Retrofit instance is built with. Each returns a Call, and
 * no request is made until the caller executes or enqueues it. Every call except getPincodes is a
 * POST whose single argument is serialized as the request body by the configured converter.
 * Replies are decoded into the model class named in each Call type.
 */
package com.norbelor.services;

import com.norbelor.services.models.CancelOrderRequest;
import com.norbelor.services.models.CancelOrderResponse;
import com.norbelor.services.models.ChecksumRequest;
import com.norbelor.services.models.ChecksumResponse;
import com.norbelor.services.models.FavouritesResponse;
import com.norbelor.services.models.FeedbackRequest;
import com.norbelor.services.models.FeedbackResponse;
import com.norbelor.services.models.MasterDataRequest;
import com.norbelor.services.models.MasterDataResponse;
import com.norbelor.services.models.OrderDataResponse;
import com.norbelor.services.models.OrderRequest;
import com.norbelor.services.models.PincodeResponse;
import com.norbelor.services.models.ProfileUpdateResponse;
import com.norbelor.services.models.SignupRequest;
import com.norbelor.services.models.SignupResponse;
import com.norbelor.services.models.SignupSuccessRequest;
import com.norbelor.services.models.SignupSuccessResponse;
import com.norbelor.services.models.TimeSlots;
import com.norbelor.services.models.UserFavouritesRequest;
import com.norbelor.services.models.Userprofile;
import com.norbelor.services.models.ViewOrderResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {
    @POST("masterservices.php")
    Call<MasterDataResponse> getMasterData(@Body MasterDataRequest masterDataRequest);

    @POST("signup.php")
    Call<SignupResponse> signupUser(@Body SignupRequest signupRequest);

    /**
     * Reuses MasterDataRequest as its body, so time slots are requested with the same payload
     * shape as master data.
     */
    @POST("timings.php")
    Call<TimeSlots> getTimeSlots(@Body MasterDataRequest masterDataRequest);

    @POST("saveorder.php")
    Call<OrderDataResponse> sendOrder(@Body OrderRequest orderRequest);

    @POST("signupsuccess.php")
    Call<SignupSuccessResponse> sendSignupSuccess(@Body SignupSuccessRequest signupSuccessRequest);

    @POST("userfavourites.php")
    Call<FavouritesResponse> sendUserFavourites(@Body UserFavouritesRequest userFavouritesRequest);

    /**
     * Takes CancelOrderRequest, the same body type as cancelOrder, so viewing and cancelling an
     * order share one request shape.
     */
    @POST("getorderdetails.php")
    Call<ViewOrderResponse> viewOrder(@Body CancelOrderRequest cancelOrderRequest);

    @POST("cancelorder.php")
    Call<CancelOrderResponse> cancelOrder(@Body CancelOrderRequest cancelOrderRequest);

    @POST("profileupdate.php")
    Call<ProfileUpdateResponse> updateUserProfile(@Body Userprofile userprofile);

    /**
     * The only GET here, with no body or parameters.
     */
    @GET("getpincodes.php")
    Call<PincodeResponse> getPincodes();

    /**
     * This path sits one folder below the others but is still resolved against the same base URL.
     */
    @POST("paytm/generateChecksum.php")
    Call<ChecksumResponse> generateChecksum(@Body ChecksumRequest checksumRequest);

    @POST("userfeedback.php")
    Call<FeedbackResponse> sendFeedback(@Body FeedbackRequest feedbackRequest);
}
