/*
 * Main screen. When there is network, it fetches master data and then time slots, stores both in
 * HolaApp's static fields, and only after both succeed loads the orders home fragment into
 * R.id.frameLayout. With no network, or on any failed call, it shows an error text and removes
 * every click listener. The drawer entries and the header text buttons swap fragments through
 * loadFragment or addMyOrders, which keep fragmentsStack in step with the FragmentManager. Back
 * pops that stack down to one fragment, then needs two presses to finish. Fragments reach the
 * activity through IFragmentUpdateListener.
 */
package com.norbelor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.google.gson.Gson;
import com.norbelor.activities.fragments.AboutusFragment;
import com.norbelor.activities.fragments.FeedbackFragment;
import com.norbelor.activities.fragments.MyOrdersFragment;
import com.norbelor.activities.fragments.OffersFragment;
import com.norbelor.activities.fragments.OrdersFragment;
import com.norbelor.activities.fragments.ProfileFragment;
import com.norbelor.app.R;
import com.norbelor.dialogs.OfferPopupDialog;
import com.norbelor.listeners.IFragmentUpdateListener;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.MySingleton;
import com.norbelor.services.models.MasterDataRequest;
import com.norbelor.services.models.MasterDataResponse;
import com.norbelor.services.models.TimeSlots;
import com.norbelor.utils.CommonMethods;
import com.norbelor.utils.Constants;
import com.norbelor.utils.Dates;
import com.norbelor.utils.NetworkConnectivity;

import java.util.Collections;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Callback;

public class MainActivity extends BaseActivity implements View.OnClickListener, IFragmentUpdateListener {

    /**
     * Counts back presses made once only one fragment remains. Every loadFragment resets it to 0,
     * so exiting takes two presses with no navigation in between.
     */
    private int backPressCount = 0;
    private TextView txtMyOrders, txtTollFree;
    private DrawerLayout drawer;
    /**
     * Each drawer case sets this, but only the value 100 (the Contact entry) is ever read, by
     * openFragment, to skip loading a fragment.
     */
    private int navIndex;
    /**
     * Mirrors the fragments this activity added to R.id.frameLayout; the top entry is the visible
     * one. Each transaction method pushes or pops it together with its FragmentTransaction.
     */
    private Stack<Fragment> fragmentsStack = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {

        setContentView(R.layout.activity_main);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        txtMyOrders = (TextView) findViewById(R.id.txt_Myorders);
        txtTollFree = (TextView) findViewById(R.id.txt_TollFree);
        txtMyOrders.setOnClickListener(this);
        txtTollFree.setOnClickListener(this);
        findViewById(R.id.img_Share).setOnClickListener(this);
        findViewById(R.id.img_Drawer).setOnClickListener(this);
        findViewById(R.id.ll_Profile).setOnClickListener(this);
        findViewById(R.id.ll_MyOrders).setOnClickListener(this);
        findViewById(R.id.ll_Contact).setOnClickListener(this);
        findViewById(R.id.ll_Feedback).setOnClickListener(this);
        findViewById(R.id.ll_Aboutus).setOnClickListener(this);
        findViewById(R.id.ll_Offer).setOnClickListener(this);

        // Offline, nothing is fetched: the error text is shown and all listeners are cleared, and
        // nothing in this activity retries later.
        if (NetworkConnectivity.netWorkAvailability(this)) {
            getMasterData();
        } else {
            setErrorLayout();
            disableAllActions();
        }

    }

    private void setupOfflineAccess() {
        String master = CommonMethods.getMaster(this);
        HolaApp.masterData = (new Gson()).fromJson(master, MasterDataResponse.class);
        loadHomeFragment();
    }

    private void setErrorLayout() {
        // Each call adds one more centred TextView on top of whatever the frame already holds;
        // nothing is removed.
        FrameLayout ll = (FrameLayout) findViewById(R.id.frameLayout);
        TextView tv = new TextView(this);
        tv.setText(this.getResources().getString(R.string.network_error));
        tv.setTextSize(15.0f);
        tv.setGravity(Gravity.CENTER);
        ll.addView(tv);
    }

    private void disableAllActions() {
        findViewById(R.id.img_Share).setOnClickListener(null);
        findViewById(R.id.img_Drawer).setOnClickListener(null);
        findViewById(R.id.ll_Profile).setOnClickListener(null);
        findViewById(R.id.ll_MyOrders).setOnClickListener(null);
        findViewById(R.id.ll_Contact).setOnClickListener(null);
        findViewById(R.id.ll_Feedback).setOnClickListener(null);
        findViewById(R.id.ll_Aboutus).setOnClickListener(null);
        findViewById(R.id.ll_Offer).setOnClickListener(null);
        txtMyOrders.setOnClickListener(null);
        txtTollFree.setOnClickListener(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Replaces the top fragment when isMyOrders = false and the stack size is not 1.
     * Otherwise adds the fragment on top of the existing stack.
     */
    private void loadFragment(Fragment fragment, boolean isMyOrders, String tag) {
        // Any navigation restarts the two-press exit count.
        backPressCount = 0;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        // Example: with a stack of [Orders] and a drawer pick, size is 1, so the else branch hides
        // Orders and pushes to give [Orders, Profile]. A second drawer pick finds size 2 and
        // replaces the top, giving [Orders, Feedback]. The home fragment therefore stays at the
        // bottom with at most one drawer screen above it.
        if (!isMyOrders && fragmentsStack.size() != 1) {
            fragmentsStack.lastElement().onPause();

            ft.remove(fragmentsStack.lastElement());
            fragmentsStack.pop(); //Removes History

            ft.add(R.id.frameLayout, fragment, tag);
            fragmentsStack.push(fragment);
        } else {
            ft.add(R.id.frameLayout, fragment, tag);

            if (fragmentsStack.size() > 0) {
                // hide only changes visibility, so the hidden fragment's onPause is called by
                // hand; popFragment later pairs it with onResume.
                fragmentsStack.lastElement().onPause();
                ft.hide(fragmentsStack.lastElement());
            }
            fragmentsStack.push(fragment);
        }
        ft.commit();
    }

    /**
     * Needs at least two entries. It removes the top fragment, then resumes and shows the one
     * below, which was hidden by loadFragment or addMyOrders.
     */
    private void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        fragmentsStack.lastElement().onPause();

        ft.remove(fragmentsStack.pop());

        fragmentsStack.lastElement().onResume();

        ft.show(fragmentsStack.lastElement());
        ft.commit();


    }

    /**
     * Swaps the top fragment for the new one, like loadFragment's replace branch, but leaves
     * backPressCount unchanged and expects a non-empty stack.
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        fragmentsStack.lastElement().onPause();
        ft.remove(fragmentsStack.lastElement());
        fragmentsStack.pop();

        ft.add(R.id.frameLayout, fragment, tag);
        fragmentsStack.push(fragment);
        ft.commit();
    }

    /**
     * Always stacks the new fragment above the current one, which it hides, so back returns to the
     * screen underneath.
     */
    private void addMyOrders(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        fragmentsStack.lastElement().onPause();
        ft.hide(fragmentsStack.lastElement());


        ft.add(R.id.frameLayout, fragment, tag);
        fragmentsStack.push(fragment);
        ft.commit();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Share:
                // Shares plain text holding both store links through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Android:\n" + Constants.PLAY_STORE_LINK
                        + "\n\niOS:\n" + Constants.APP_STORE_LINK);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case R.id.img_Drawer:
                if (drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.closeDrawer(Gravity.LEFT);
                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
                break;

            case R.id.txt_Myorders:
                setTextSelected(txtMyOrders, ContextCompat.getDrawable(this, R.drawable.myorders_new_hover));
                // The tag lookup stops a second My Orders screen from being stacked while one is
                // visible. If none exists or it is hidden, a fresh instance is added.
                MyOrdersFragment myOrdersFragment = (MyOrdersFragment) getSupportFragmentManager().findFragmentByTag("MyOrdersFragment");
                if (myOrdersFragment == null || !myOrdersFragment.isVisible()) {
                    addMyOrders(new MyOrdersFragment(CommonMethods.getUserId(this)), "MyOrdersFragment");
                }
                break;

            case R.id.txt_TollFree:
                // Resets the My Orders tab look, then dials the admin number taken from the master
                // data loaded at startup.
                setTextDisabled(txtMyOrders, ContextCompat.getDrawable(this, R.drawable.myorders_new));
                CommonMethods.makePhoneCall(this, HolaApp.masterData.getMasterdata().getAdminphonenumber());
                break;

            case R.id.ll_Profile:
                unselectAllOptions();
                setSelected((LinearLayout) findViewById(R.id.ll_Profile));
                navIndex = 0;
                ProfileFragment profileFragment = new ProfileFragment();
                openFragment(profileFragment, false, "ProfileFragment");
                break;
            case R.id.ll_MyOrders:
                unselectAllOptions();
                setSelected((LinearLayout) findViewById(R.id.ll_MyOrders));
                navIndex = 1;
                setTextSelected(txtMyOrders, ContextCompat.getDrawable(this, R.drawable.myorders_new_hover));
                MyOrdersFragment myOrdersFrag = new MyOrdersFragment(CommonMethods.getUserId(this));
                openFragment(myOrdersFrag, false, "MyOrdersFragment");
                break;
            case R.id.ll_Aboutus:
                unselectAllOptions();
                setSelected((LinearLayout) findViewById(R.id.ll_Aboutus));
                navIndex = 5;
                openFragment(new AboutusFragment(), false, "AboutusFragment");
                break;
            case R.id.ll_Contact:
                unselectAllOptions();
                // 100 makes openFragment skip loading, which is why null is passed below; only the
                // drawer gets closed.
                navIndex = 100;
                CommonMethods.makePhoneCall(this, HolaApp.masterData.getMasterdata().getAdminphonenumber());
                openFragment(null, false, "");
                break;
            case R.id.ll_Feedback:
                navIndex = 4;
                unselectAllOptions();
                setSelected((LinearLayout) findViewById(R.id.ll_Feedback));
                FeedbackFragment feedbackFragment = new FeedbackFragment();
                openFragment(feedbackFragment, false, "FeedbackFragment");
                break;
            case R.id.ll_Offer:
                unselectAllOptions();
                setSelected((LinearLayout) findViewById(R.id.ll_Offer));
                navIndex = 6;
                OffersFragment offersFragment = new OffersFragment();
                openFragment(offersFragment, false, "OffersFragment");
                break;
            default:
                break;
        }
    }

    /**
     * Every caller passes false, so loading depends on navIndex alone. The drawer closes in every
     * case.
     */
    private void openFragment(Fragment fragment, boolean isMyorders, String tag) {

        if (navIndex != 100) {
            if (!isMyorders)
                loadFragment(fragment, isMyorders, tag);
        }
        drawer.closeDrawers();
    }

    private void setTextSelected(TextView textView, Drawable drawable) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.verifyBtn));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    private void setTextDisabled(TextView textView, Drawable drawable) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }


    @Override
    public void onBackPressed() {
        // Example: with [Orders] only, the first press shows the toast and sets the count to 1,
        // and the second finishes. With [Orders, Profile], a press pops back to Orders and leaves
        // the count unchanged.
        unselectAllOptions();
        setTextDisabled(txtMyOrders, ContextCompat.getDrawable(this, R.drawable.myorders_new));
        if (fragmentsStack.size() > 1) {
            popFragment();
        } else if (backPressCount > 0) {
            backPressCount = 0;
            HolaApp.isFirstTime = false;
            finish();
        } else {
            CommonMethods.showToast(this, "Press again to exit.");
            backPressCount++;
        }
    }

    @Override
    public void onUpdate(Fragment fragment, boolean isMyOrders) {
        // The empty tag means fragments loaded this way cannot be found later by
        // findFragmentByTag.
        loadFragment(fragment, isMyOrders, "");
    }

    @Override
    public void onProfileUpdate() {
        // Returns to the fragment under the profile screen, using the same pop as the back key.
        popFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void loadHomeFragment() {
        HolaApp.isFavHomeScreen = false;
        // isMyOrders is true, so on the empty stack at startup this is simply added and pushed,
        // becoming the stack's bottom.
        OrdersFragment ordersFragment = new OrdersFragment(this, 0);
        loadFragment(ordersFragment, true, "OrdersFragment");

        String savedDate = CommonMethods.getSharedPref(this);
        final String currentDate = Dates.getSysDate("yyyy-MM-dd");
        // The popup loads only when the master data offer flag is "Yes" in any case, a date is
        // already saved, and that date differs from today's yyyy-MM-dd. For example, saved 2-Mar
        // and today 3-Mar loads it, while a null saved date never does.
        if ("Yes".equalsIgnoreCase(HolaApp.masterData.getMasterdata().getOffer()) && savedDate != null && !currentDate.equals(savedDate)) {
            loadOfferImage(currentDate);
        }
    }


    private void loadOfferImage(final String currentDate) {
        // Max width and height of 0 decode the image without scaling. The null decode config and
        // null error listener mean a failed download is silently dropped.
        ImageRequest ir = new ImageRequest(HolaApp.masterData.getMasterdata().getOfferimage(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // Today's date is stored only after the image arrives, so a failed download lets
                // the popup be tried again on a later start.
                CommonMethods.saveSharedPref(currentDate, MainActivity.this);
                OfferPopupDialog offerPopupDialog = new OfferPopupDialog(MainActivity.this, response);
                offerPopupDialog.show();
            }
        }, 0, 0, null, null);

        MySingleton.getInstance(MainActivity.this).getRequestQueue().add(ir);
    }

    private void getMasterData() {
        CommonMethods.showProgressDialog(this, this.getResources().getString(R.string.please_wait));
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        MasterDataRequest masterDataRequest = new MasterDataRequest();
        masterDataRequest.setUserid(CommonMethods.getUserId(this));

        Call<MasterDataResponse> call = apiService.getMasterData(masterDataRequest);
        call.enqueue(new Callback<MasterDataResponse>() {
            @Override
            public void onResponse(Call<MasterDataResponse> call, retrofit2.Response<MasterDataResponse> response) {
                // A missing body, for example from a non-2xx reply, takes the same error path as a
                // network failure, carrying the HTTP code in the message.
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                HolaApp.masterData = response.body();
                // Reverses the order list in place, so anything reading orders_data sees it in the
                // opposite of the server's order.
                if (HolaApp.masterData.getMasterdata().getOrders_data() != null)
                    Collections.reverse(HolaApp.masterData.getMasterdata().getOrders_data());
                CommonMethods.saveMasterData((new Gson().toJson(response.body(), MasterDataResponse.class)), MainActivity.this);
                CommonMethods.stopProgressDialog();
                // Chains the second call, so the home fragment loads only after both responses
                // have been stored.
                getTimeSlots();
            }

            @Override
            public void onFailure(Call<MasterDataResponse> call, Throwable t) {
                CommonMethods.stopProgressDialog();
                Log.e("MainActivity-service", String.valueOf(t.getMessage()));
                setErrorLayout();
                disableAllActions();
            }
        });
    }

    private void getTimeSlots() {
        CommonMethods.showProgressDialog(this, this.getResources().getString(R.string.please_wait));
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        MasterDataRequest masterDataRequest = new MasterDataRequest();
        masterDataRequest.setUserid(CommonMethods.getUserId(this));

        Call<TimeSlots> call = apiService.getTimeSlots(masterDataRequest);
        call.enqueue(new Callback<TimeSlots>() {
            @Override
            public void onResponse(Call<TimeSlots> call, retrofit2.Response<TimeSlots> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                // Stored for other screens to read; the next step is loading the home fragment.
                HolaApp.timeSlots = response.body();
                CommonMethods.stopProgressDialog();
                loadHomeFragment();
            }

            @Override
            public void onFailure(Call<TimeSlots> call, Throwable t) {
                CommonMethods.stopProgressDialog();
                Log.e("MainActivity-service", String.valueOf(t.getMessage()));
                setErrorLayout();
                disableAllActions();
            }
        });
    }


    private void setSelected(LinearLayout linearLayout) {
        // The highlight colour marks the chosen drawer row; unselectAllOptions turns every row
        // back to white.
        linearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_amt_background));
    }

    private void unselectAllOptions() {
        findViewById(R.id.ll_Profile).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.ll_MyOrders).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.ll_Contact).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.ll_Feedback).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.ll_Aboutus).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.ll_Offer).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Also resets the My Orders header text, so every drawer pick or back press clears its
        // selected look.
        setTextDisabled(txtMyOrders, ContextCompat.getDrawable(this, R.drawable.myorders_new));
    }
}
