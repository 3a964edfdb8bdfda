/*
 * Collects a name, a phone number and a city, pincode and location choice, then posts them with
 * the device date, time and GPS coordinates to the sign-up service and moves on to OtpActivity. On
 * start it fetches the whole city/pincode/location tree once into res. The three spinners then
 * work as a cascade: each choice rebuilds the list of the spinner below it from that tree. Every
 * selection id starts at "0", the same id given to each placeholder row, so verify treats "0" as
 * "not chosen". Location permission is checked first, and gpsTracker is created either at once or
 * when the permission result arrives.
 */
package com.norbelor.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norbelor.adapters.CityPincodesAdapter;
import com.norbelor.app.R;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.Citpincodes;
import com.norbelor.services.models.CityPincodePojo;
import com.norbelor.services.models.Location;
import com.norbelor.services.models.PincodeResponse;
import com.norbelor.services.models.Pincodes;
import com.norbelor.services.models.SignupRequest;
import com.norbelor.services.models.SignupResponse;
import com.norbelor.utils.CommonMethods;
import com.norbelor.utils.Dates;
import com.norbelor.utils.GPSTracker;
import com.norbelor.utils.NetworkConnectivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends BaseActivity implements View.OnClickListener {

    private EditText etxtName;
    private EditText etxtPhno;
    private TextView txtVerify;
    /**
     * Holds the tree returned by getPincodes. setPincodesAdapter and setLocationsAdapter walk it,
     * so they only run usefully after setupAdapters has been called with a non-null body.
     */
    private PincodeResponse res;
    private Spinner spnCity;
    private Spinner spnLocation;
    private Spinner spnPincode;
    /**
     * "0" is the id of every placeholder row, so while any of these three still hold "0", verify
     * rejects the form.
     */
    private String selectedCityId = "0";
    private String selectedPincodeId = "0";
    private String selectedLocationId = "0";
    ApiInterface apiService;
    private GPSTracker gpsTracker;

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        // Without fine location, both fine and coarse are requested under code 101, and the
        // tracker is built in onRequestPermissionsResult instead of here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        } else {
            gpsTracker = new GPSTracker(this);
        }
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 101 the tracker is created whatever grantResults hold, so it exists once the
        // permission dialog closes.
        switch (requestCode) {
            case 101:
                gpsTracker = new GPSTracker(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void init() {
        setContentView(R.layout.activity_signup);
        etxtName = (EditText) findViewById(R.id.etxt_Name);
        etxtPhno = (EditText) findViewById(R.id.etxt_PhoneNo);
        txtVerify = (TextView) findViewById(R.id.txtVerify);
        txtVerify.setOnClickListener(this);
        findViewById(R.id.img_Share).setVisibility(View.GONE);
        findViewById(R.id.img_Drawer).setVisibility(View.GONE);
        spnCity = (Spinner) findViewById(R.id.spn_City);
        spnPincode = (Spinner) findViewById(R.id.spn_Pincode);
        spnLocation = (Spinner) findViewById(R.id.spn_Location);

        // Without a connection the spinners get placeholder-only adapters, so they still show
        // prompts and all three ids stay "0".
        if (NetworkConnectivity.netWorkAvailability(this)) {
            getCityPincodes();
        } else {
            CommonMethods.showToast(this, getResources().getString(R.string.network_error));
            setEmptyAdapters();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtVerify:
                verify();
                break;
        }
    }

    private void getCityPincodes() {
        CommonMethods.showProgressDialog(this, getResources().getString(R.string.please_wait));
        // The call runs asynchronously. The progress dialog covers the wait and is dismissed in
        // both callbacks.
        Call<PincodeResponse> call = apiService.getPincodes();
        call.enqueue(new Callback<PincodeResponse>() {
            @Override
            public void onResponse(Call<PincodeResponse> call, Response<PincodeResponse> response) {
                // A response without a body, such as an HTTP error, is passed to onFailure so the
                // dialog closes and the spinners fall back to placeholders.
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                res = response.body();
                setupAdapters();
                CommonMethods.stopProgressDialog();
            }

            @Override
            public void onFailure(Call<PincodeResponse> call, Throwable t) {
                CommonMethods.stopProgressDialog();
                Log.e("SignupActivity", String.valueOf(t.getMessage()));
                setEmptyAdapters();
            }
        });
    }

    /**
     * Gives each spinner a single "select" row with id "0", so nothing selectable is offered.
     */
    private void setEmptyAdapters() {
        ArrayList<CityPincodePojo> list = new ArrayList<CityPincodePojo>();
        CityPincodePojo pojo = new CityPincodePojo();
        pojo.setId("0");
        pojo.setName(getResources().getString(R.string.select_city));
        list.add(pojo);
        CityPincodesAdapter adapter = new CityPincodesAdapter(list, this);
        spnCity.setAdapter(adapter);

        ArrayList<CityPincodePojo> list1 = new ArrayList<CityPincodePojo>();
        CityPincodePojo pojo1 = new CityPincodePojo();
        pojo1.setId("0");
        pojo1.setName(getResources().getString(R.string.select_pincode));
        list1.add(pojo1);
        CityPincodesAdapter adapter1 = new CityPincodesAdapter(list1, this);
        spnPincode.setAdapter(adapter1);

        ArrayList<CityPincodePojo> list2 = new ArrayList<CityPincodePojo>();
        CityPincodePojo pojo2 = new CityPincodePojo();
        pojo2.setId("0");
        pojo2.setName(getResources().getString(R.string.select_location));
        list2.add(pojo2);
        CityPincodesAdapter adapter2 = new CityPincodesAdapter(list2, this);
        spnLocation.setAdapter(adapter2);
    }

    private void setupAdapters() {
        ArrayList<CityPincodePojo> list = new ArrayList<CityPincodePojo>();
        CityPincodePojo defaultPojo = new CityPincodePojo();
        defaultPojo.setId("0");
        defaultPojo.setName(getResources().getString(R.string.select_city));
        list.add(defaultPojo);
        // Row 0 is the "select city" placeholder, so spinner position i corresponds to citpincodes
        // entry i-1. Each real row carries the city id, name and its pincode list.
        for (Citpincodes citp : res.getCitpincodes()) {
            CityPincodePojo pojo = new CityPincodePojo();
            pojo.setId(citp.getCityid());
            pojo.setName(citp.getCityname());
            pojo.setPincodesList(citp.getPincodes());
            list.add(pojo);
        }

        CityPincodesAdapter adapter = new CityPincodesAdapter(list, this);
        spnCity.setAdapter(adapter);
        spnCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The city id is read from the tag of the selected row view, and the row's
                // displayed text then drives the pincode lookup by name.
                selectedCityId = adapterView.getSelectedView().getTag().toString();
                TextView t = (TextView) adapterView.getSelectedView();
                String itemValue = t.getText().toString();
                // When the placeholder row is selected, including the first selection a Spinner
                // reports after setAdapter, its text matches no city name, so the pincode spinner
                // keeps its current list.
                setPincodesAdapter(itemValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        CityPincodesAdapter adapter1 = new CityPincodesAdapter(getPincodesDefaultList(), this);
        spnPincode.setAdapter(adapter1);
        spnPincode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The tag is checked first, so a row without a tag leaves the previously stored
                // pincode id in place.
                if (adapterView.getSelectedView().getTag() != null)
                    selectedPincodeId = adapterView.getSelectedView().getTag().toString();
                TextView t = (TextView) adapterView.getSelectedView();
                String itemValue = t.getText().toString();
                // The pincode's display name, not its id, is what setLocationsAdapter matches on.
                setLocationsAdapter(itemValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        CityPincodesAdapter adapter2 = new CityPincodesAdapter(getLocationsDefaultList(), this);
        spnLocation.setAdapter(adapter2);

        spnLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same guard as for pincodes: an untagged row keeps the previous location id.
                if (adapterView.getSelectedView().getTag() != null)
                    selectedLocationId = adapterView.getSelectedView().getTag().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Finds the city by display name, ignoring case. On a match it resets selectedCityId from the
     * tree and replaces the pincode spinner with the placeholder plus that city's pincodes, which
     * also resets that spinner to position 0.
     */
    private void setPincodesAdapter(String itemValue) {
        ArrayList<CityPincodePojo> pincodeList = getPincodesDefaultList();
        for (Citpincodes citp : res.getCitpincodes()) {
            if (itemValue.equalsIgnoreCase(citp.getCityname())) {
                selectedCityId = citp.getCityid();
                List<Pincodes> pincodes = citp.getPincodes();
                for (Pincodes pc : pincodes) {
                    CityPincodePojo pojo = new CityPincodePojo();
                    pojo.setId(pc.getPincode_id());
                    pojo.setName(pc.getName());
                    pincodeList.add(pojo);
                }
                CityPincodesAdapter adapter2 = new CityPincodesAdapter(pincodeList, this);
                spnPincode.setAdapter(adapter2);
                // Stops at the first match, so if two cities share a name only the first one's
                // pincodes are shown.
                break;
            }
        }
    }

    /**
     * Finds the city by selectedCityId and then the pincode by name, and fills the location
     * spinner with the placeholder plus that pincode's locations. For example, a pincode holding
     * two locations gives a three-row list.
     */
    private void setLocationsAdapter(String itemValue) {
        ArrayList<CityPincodePojo> locationList = getLocationsDefaultList();
        for (Citpincodes citp : res.getCitpincodes()) {
            if (selectedCityId.equalsIgnoreCase(citp.getCityid())) {
                List<Pincodes> pincodes = citp.getPincodes();
                for (Pincodes pc : pincodes) {
                    if (pc.getName().equalsIgnoreCase(itemValue)) {
                        List<Location> locations = pc.getLocations();
                        for (Location l : locations) {
                            CityPincodePojo locationPojo = new CityPincodePojo();
                            locationPojo.setId(l.getLocations_id());
                            locationPojo.setName(l.getName());
                            locationList.add(locationPojo);
                        }
                        CityPincodesAdapter adapter3 = new CityPincodesAdapter(locationList, this);
                        spnLocation.setAdapter(adapter3);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns a new list on every call because callers append rows to it.
     */
    private ArrayList<CityPincodePojo> getPincodesDefaultList() {
        ArrayList<CityPincodePojo> list = new ArrayList<CityPincodePojo>();
        CityPincodePojo pojo = new CityPincodePojo();
        pojo.setId("0");
        pojo.setName(getResources().getString(R.string.select_pincode));
        list.add(pojo);
        return list;
    }

    private ArrayList<CityPincodePojo> getLocationsDefaultList() {
        ArrayList<CityPincodePojo> list = new ArrayList<CityPincodePojo>();
        CityPincodePojo pojo = new CityPincodePojo();
        pojo.setId("0");
        pojo.setName(getResources().getString(R.string.select_location));
        list.add(pojo);
        return list;
    }

    private void verify() {
        // Passes only when the trimmed name is non-empty, the trimmed phone has at least 10
        // characters, and all three ids differ from "0". For example, "98765" fails on length 5.
        if (etxtName.getText().toString().trim().length() > 0 && etxtPhno.getText().toString().trim().length() > 0 &&
                etxtPhno.getText().toString().trim().length() >= 10 && !"0".equals(selectedCityId) &&
                !"0".equals(selectedPincodeId) && !"0".equals(selectedLocationId)) {
            if (NetworkConnectivity.netWorkAvailability(this)) {
                callService();
            } else {
                CommonMethods.showToast(this, getResources().getString(R.string.network_error));
            }
        } else {
            if (etxtName.getText().toString().trim().length() == 0)
                etxtName.setError("Please enter your name");
            if (etxtPhno.getText().toString().trim().length() == 0)
                etxtPhno.setError("Please enter phone number");
            // An empty phone also meets this condition, so its message replaces "Please enter
            // phone number" on the same field.
            if (etxtPhno.getText().toString().trim().length() < 10)
                etxtPhno.setError("Please enter valid phone number");
            if ("0".equals(selectedCityId)) {
                // The error is shown by rewriting the selected row's own view in red. The
                // adapter's data is not changed.
                TextView tv = (TextView) spnCity.getSelectedView();
                tv.setError("");
                tv.setTextColor(Color.RED);
                tv.setText("Please select city");
            }
            if ("0".equals(selectedPincodeId)) {
                TextView tv = (TextView) spnPincode.getSelectedView();
                tv.setError("");
                tv.setTextColor(Color.RED);
                tv.setText("Please select pincode");
            }
            if ("0".equals(selectedLocationId)) {
                TextView tv = (TextView) spnLocation.getSelectedView();
                tv.setError("");
                tv.setTextColor(Color.RED);
                tv.setText("Please select location");
            }
        }
    }

    /**
     * Builds the request from the trimmed fields and the three ids, then stamps the device date as
     * yyyy-MM-dd and the time in 12-hour form with an AM/PM marker.
     */
    private void callService() {
        CommonMethods.showProgressDialog(this, getResources().getString(R.string.please_wait));
        SignupRequest reqParams = new SignupRequest();
        reqParams.setName(etxtName.getText().toString().trim());
        reqParams.setPhoneNo(etxtPhno.getText().toString().trim());
        reqParams.setIdCity(selectedCityId);
        reqParams.setIdPincode(selectedPincodeId);
        reqParams.setIdLocation(selectedLocationId);
        reqParams.setDate(Dates.getSysDate("yyyy-MM-dd"));
        reqParams.setTime(Dates.getSysTime("hh:mm a"));
        // Coordinates are turned into strings by concatenation. This expects gpsTracker to have
        // been created in onCreate or onRequestPermissionsResult.
        reqParams.setLatitude(gpsTracker.getLat() + "");
        reqParams.setLongitude(gpsTracker.getLon() + "");

        Call<SignupResponse> call = apiService.signupUser(reqParams);
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> resp) {
                if (resp.body() == null) {
                    onFailure(call, new Exception("HTTP " + resp.code()));
                    return;
                }
                SignupResponse response = resp.body();
                // Stores the customer id and SMS code in HolaApp's static fields before
                // OtpActivity is started.
                HolaApp.userId = response.getSignupdata().getCustomer_id();
                HolaApp.otp = response.getSignupdata().getSmscode();
                CommonMethods.stopProgressDialog();
                CommonMethods.startIntent(SignupActivity.this, OtpActivity.class);
                // Finishing removes this screen from the back stack, so Back from OtpActivity does
                // not return here.
                SignupActivity.this.finish();
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                // On failure the dialog closes and the entered values stay, so tapping verify
                // sends the request again.
                Log.e("SignupActivity", String.valueOf(t.getMessage()));
                CommonMethods.stopProgressDialog();
                CommonMethods.showToast(SignupActivity.this, getResources().getString(R.string.network_error));
            }
        });
    }
}
