/*
 * Shows and edits the stored user profile through text fields for name, phone and two address
 * lines, plus four cascading dropdowns for state, city, pincode and location. On view creation the
 * fields are filled from the app-wide master data, the state list is loaded, and the profile's
 * saved state is selected. From there each dropdown's selection listener reloads the next dropdown
 * and selects the profile's saved id in it, so the chain state → city → pincode → location runs
 * through listener callbacks. Every list starts with a placeholder row whose id is "0", and
 * validation treats position 0 as nothing chosen. Saving sends a new profile built from the fields
 * and the captured ids to the update service and, on a reply with a body, stores it back in master
 * data.
 */
package com.norbelor.activities.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norbelor.activities.HolaApp;
import com.norbelor.adapters.CitiesAdapter;
import com.norbelor.adapters.DropdownAdapter;
import com.norbelor.adapters.PincodesAdapter;
import com.norbelor.adapters.StatesAdapter;
import com.norbelor.app.R;
import com.norbelor.listeners.DTO;
import com.norbelor.listeners.IFragmentUpdateListener;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.Citpincodes;
import com.norbelor.services.models.Location;
import com.norbelor.services.models.Pincodes;
import com.norbelor.services.models.ProfileUpdateResponse;
import com.norbelor.services.models.Statecitypincodes;
import com.norbelor.services.models.Userprofile;
import com.norbelor.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for both the edit icon and the save text in one onClick, dispatched by view id.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {
    private ImageView imgEdit;
    private TextView txtSave;

    private EditText txtName;
    private EditText txtPhoneNo;
    private EditText txtAddress1;
    private EditText txtAddress2;
    private Spinner spnState;
    private Spinner spnCity;
    private Spinner spnPincode;
    private Spinner spnLocation;

    /**
     * Set only inside the spinner selection listeners and read when the save request is built.
     */
    private String selectedStateId;
    private String selectedCityId;
    private String selectedPincodeId;
    private String selectedLocationId;

    /**
     * Each list holds the placeholder at index 0 followed by data rows, so index i here is the
     * same as spinner position i used by setSelection and by validation.
     */
    ArrayList<Statecitypincodes> statesList = new ArrayList<Statecitypincodes>();
    ArrayList<Citpincodes> citiesList = new ArrayList<Citpincodes>();
    ArrayList<Pincodes> pincodesList = new ArrayList<>();
    List<DTO> locationsList = new ArrayList<DTO>();
    String postCode = null;
    /**
     * Filled in setData and read by every load method for the saved ids, so setData must run
     * before any preselection happens.
     */
    private Userprofile userProfile;

    /**
     * When true, a successful save calls listener.onProfileUpdate; the no-argument constructor
     * leaves this false and the listener null.
     */
    private boolean isBacktoOrder;
    private IFragmentUpdateListener listener;

    public ProfileFragment(){

    }

    public ProfileFragment(boolean isBacktoOrder, IFragmentUpdateListener listener) {
        this.isBacktoOrder = isBacktoOrder;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_profile, container, false);
        imgEdit = (ImageView)v.findViewById(R.id.img_Edit);
        imgEdit.setOnClickListener(this);

        txtSave = (TextView)v.findViewById(R.id.txt_Save);
        txtSave.setOnClickListener(this);

        txtName = (EditText) v.findViewById(R.id.etxt_Name);
        txtPhoneNo = (EditText)v.findViewById(R.id.etxt_Ph);
        txtAddress1 = (EditText)v.findViewById(R.id.etxt_Address1);
        txtAddress2 = (EditText)v.findViewById(R.id.etxt_Address2);
        spnState = (Spinner)v.findViewById(R.id.spn_State);
        spnCity = (Spinner)v.findViewById(R.id.spn_City);
        spnPincode = (Spinner)v.findViewById(R.id.spn_Pincode);
        spnLocation = (Spinner)v.findViewById(R.id.spn_Location);

        // setData fills userProfile and statesList, which updateDataInEditMode reads, so calling
        // them in the other order would dereference a null userProfile.
        setData();
        updateDataInEditMode();
        return v;
    }

    /**
     * Finds the state row whose id equals the saved state id, ignoring case. For example, with the
     * placeholder at 0 and a match on the third real state, it calls setSelection(3), and the
     * state listener then loads that state's cities. A null or empty id, or no match, leaves the
     * placeholder selected.
     */
    private void updateDataInEditMode() {
        if(userProfile.getIdState() == null || "".equals(userProfile.getIdState())) {
        } else {
            // Get state data
            for(int i=0; i<statesList.size(); i++) {

                Statecitypincodes stateObj = statesList.get(i);
                if(userProfile.getIdState().equalsIgnoreCase(stateObj.getState_id())) {
                    spnState.setSelection(i);
                    break;
                }
            }
        }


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

    @Override
    public void onClick(View view) {
        // Only the save view leads to validation and the service call.
        switch (view.getId()) {
            case R.id.img_Edit:
                break;

            case R.id.txt_Save:
                validateAndCallService();
                break;

        }
    }

    private void setData() {
        // Reads the profile through a chain of getters on the shared master data; the same object
        // is replaced after a successful save.
        userProfile = HolaApp.masterData.getMasterdata().getUserdata().getUserprofile();
        txtName.setText(userProfile.getName());
        txtPhoneNo.setText(userProfile.getPhoneNo());
        txtAddress1.setText(userProfile.getAddress1());
        txtAddress2.setText(userProfile.getAddress2());

        loadAllStates();


        // The pincode and location spinners get a placeholder-only adapter here only when the
        // profile already has a saved id for them; otherwise they stay without an adapter until an
        // earlier selection loads them.
        if(userProfile.getIdPincode()!=null&&!userProfile.getIdPincode().isEmpty()){
            loadDefaultPincodes();
        }

        if(userProfile.getIdLocation()!=null&&!userProfile.getIdLocation().isEmpty()){
            loadDefaultLocations();
        }

    }

    /**
     * Refills the list with the master states and puts the placeholder in front. For example, 5
     * states give 6 rows, and saved-state lookups return indexes into this 6-row list.
     */
    private void loadAllStates() {
        statesList.clear();
        statesList.addAll(HolaApp.masterData.getMasterdata().getStatecitypincodes());
        Statecitypincodes stateObj = new Statecitypincodes();
        stateObj.setName("Please select state *");
        stateObj.setState_id("0");
        statesList.add(0, stateObj);

        StatesAdapter stateAdapter = new StatesAdapter(statesList, getActivity());
        spnState.setAdapter(stateAdapter);
        spnState.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view,
                                       int position, long id) {

                // The row object comes from the tag of the selected view rather than from
                // statesList by position, so the adapter must tag each row view with its data
                // object. A state with no city data falls back to the placeholder-only city list.
                Statecitypincodes stateObj = (Statecitypincodes) parent.getSelectedView().getTag();
                selectedStateId = stateObj.getState_id();
                if (stateObj.getCitydata() != null && stateObj.getCitydata().size() > 0) {
                    // show city//
                    loadCities(stateObj.getCitydata());
                } else {
                    loadDefaultCities();
                }

            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        });
    }


    /**
     * Replaces the city adapter with a single placeholder row; it does not touch the city
     * listener, so one attached by an earlier loadCities stays in place.
     */
    private void loadDefaultCities() {
        citiesList.clear();
        Citpincodes cityObj = new Citpincodes();
        cityObj.setCityid("0");
        cityObj.setCityname("Please select city *");
        citiesList.add(cityObj);

        CitiesAdapter cityAdapter = new CitiesAdapter(citiesList, getActivity());
        spnCity.setAdapter(cityAdapter);
    }

    private void loadDefaultPincodes() {
        pincodesList.clear();
        Pincodes pincodesObj = new Pincodes();
        pincodesObj.setName("Please select pincode *");
        pincodesObj.setPincode_id("0");
        pincodesList.add(pincodesObj);

        PincodesAdapter pincodesAdapter = new PincodesAdapter(pincodesList, getActivity());
        spnPincode.setAdapter(pincodesAdapter);
    }

    private void loadDefaultLocations() {
        locationsList.clear();
        Location locationObj = new Location();
        locationObj.setName("Please select location *");
        locationObj.setLocations_id("0");
        // locationsList is typed as DTO, so Location objects are stored as DTOs and cast back when
        // read.
        locationsList.add(locationObj);

        // Passes the same list and constant as loadLocations, so both paths build the location
        // dropdown the same way.
        DropdownAdapter locationsAdapter = new DropdownAdapter(locationsList, getActivity(),
                4);
        spnLocation.setAdapter(locationsAdapter);
    }

    /**
     * Builds placeholder plus the chosen state's cities, attaches the listener, then selects the
     * saved city. For example, 4 cities with the saved city second give a 5-row list and
     * setSelection(2). The listener is attached before the selection so that the choice cascades
     * on to the pincodes.
     */
    private void loadCities(ArrayList<Citpincodes> citydata) {

        citiesList.clear();
        citiesList.addAll(citydata);

        Citpincodes cityObj = new Citpincodes();
        cityObj.setCityid("0");
        cityObj.setCityname("Please select city *");
        citiesList.add(0, cityObj);

        CitiesAdapter cityAdapter = new CitiesAdapter(citiesList, getActivity());
        spnCity.setAdapter(cityAdapter);
        spnCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view,
                                       int position, long id) {

                Citpincodes cityObj = (Citpincodes) parent.getSelectedView().getTag();
                selectedCityId = cityObj.getCityid();
                // A city without pincodes resets the pincode spinner to the placeholder alone.
                if (cityObj.getPincodes() != null && cityObj.getPincodes().size() > 0) {
                    loadPincodes(cityObj.getPincodes());
                } else {
                    loadDefaultPincodes();
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        });

        // On a null or empty saved city id, or no matching row, the placeholder stays selected.
        if(userProfile.getIdCity()==null || "".equals(userProfile.getIdCity())) {
        } else {
            // Get city data
            for(int i=0; i<citiesList.size(); i++) {
                Citpincodes cityObj1 = citiesList.get(i);
                if(userProfile.getIdCity().equalsIgnoreCase(cityObj1.getCityid())) {
                    spnCity.setSelection(i);

                    break;
                }
            }
        }

    }

    /**
     * Same pattern as loadCities one level down: placeholder first, listener attached, then the
     * saved pincode id selected if it matches a row.
     */
    private void loadPincodes(ArrayList<Pincodes> pincodes) {
        pincodesList.clear();
        pincodesList.addAll(pincodes);

        Pincodes pincodesObj = new Pincodes();
        pincodesObj.setName("Please select pincode *");
        pincodesObj.setPincode_id("0");
        pincodesList.add(0,pincodesObj);

        PincodesAdapter pincodesAdapter = new PincodesAdapter(pincodesList, getActivity());
        spnPincode.setAdapter(pincodesAdapter);
        spnPincode.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view,
                                       int position, long id) {

                Pincodes pincodeobj = (Pincodes) parent.getSelectedView().getTag();
                selectedPincodeId = pincodeobj.getPincode_id();
                // The pincode row's display name is kept alongside its id.
                postCode =pincodeobj.getName();

                if (pincodeobj.getLocations() != null && pincodeobj.getLocations().size() > 0) {
                    loadLocations(pincodeobj.getLocations());
                } else {
                    loadDefaultLocations();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Matching ignores case, as for state and city.
        if(userProfile.getIdPincode()!=null && !"".equals(userProfile.getIdPincode())) {

            // Get pincode data
            for(int i=0; i<pincodesList.size(); i++) {
            Pincodes pincodesObj1 = pincodesList.get(i);
            if(userProfile.getIdPincode().equalsIgnoreCase(pincodesObj1.getPincode_id())) {
                spnPincode.setSelection(i);

                break;
            }
        }
    }
    }

    /**
     * Last level of the chain: its listener only records the selected id and loads nothing
     * further.
     */
    private void loadLocations(List<Location> locations) {
        locationsList.clear();
        locationsList.addAll(locations);

        Location locationObj = new Location();
        locationObj.setLocations_id("0");
        locationObj.setName("Please select location *");
        locationsList.add(0,locationObj);

        DropdownAdapter locationsAdapter = new DropdownAdapter(locationsList, getActivity(),
                4);
        spnLocation.setAdapter(locationsAdapter);
        spnLocation.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view,
                                       int position, long id) {

                Location locationobj = (Location) parent.getSelectedView().getTag();
                selectedLocationId= locationobj.getLocations_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        if(userProfile.getIdLocation()==null || "".equals(userProfile.getIdLocation())) {

        } else {
            // Get location data
            for(int i=0; i<locationsList.size(); i++) {
                // The cast back from DTO works because every entry was added as a Location.
                Location locationobj = (Location) locationsList.get(i);
                if(userProfile.getIdLocation().equalsIgnoreCase(locationobj.getLocations_id())) {
                    spnLocation.setSelection(i);
                    break;
                }
            }
        }

    }

    /**
     * Accepts input only when the trimmed name and first address line are non-empty and every
     * spinner is past position 0; phone and second address are not checked. If any check fails,
     * each failing field is marked and nothing is sent.
     */
    private void validateAndCallService() {
        String name = txtName.getText().toString().trim();
        String address1 = txtAddress1.getText().toString().trim();
        int statePosition = spnState.getSelectedItemPosition();
        int cityPosition = spnCity.getSelectedItemPosition();
        int pincodePosition = spnPincode.getSelectedItemPosition();
        int locationPosition = spnLocation.getSelectedItemPosition();
        if ("".equals(name) || "".equals(address1) || statePosition == 0 || cityPosition == 0
                || pincodePosition == 0 || locationPosition == 0) {
            if("".equals(name)) {
                txtName.setError("Please enter name");
            }

            if("".equals(address1)) {
                txtAddress1.setError("Please enter address");
            }

            if(statePosition == 0) {
                // A failing spinner is marked by casting its shown row view to TextView and
                // recoloring and retexting it; the list entry behind it is untouched, so choosing
                // a row brings back normal text.
                TextView stateErrorText = (TextView)spnState.getSelectedView();
                stateErrorText.setError("");
                stateErrorText.setTextColor(Color.RED);//change the text color
                stateErrorText.setText("Please select state");
            }

            if(cityPosition == 0) {
                TextView cityErrorText = (TextView)spnCity.getSelectedView();
                cityErrorText.setError("");
                cityErrorText.setTextColor(Color.RED);//change the text color
                cityErrorText.setText("Please select city");
            }

            if(pincodePosition == 0) {
                TextView pincodeErrorText = (TextView)spnPincode.getSelectedView();
                pincodeErrorText.setError("");
                pincodeErrorText.setTextColor(Color.RED);//change the text color
                pincodeErrorText.setText("Please select pincode");
            }

            if(locationPosition == 0) {
                TextView locationErrorText = (TextView)spnLocation.getSelectedView();
                locationErrorText.setError("");
                locationErrorText.setTextColor(Color.RED);//change the text color
                locationErrorText.setText("Please select location");
            }
        } else {
            // A new profile object is built rather than editing userProfile, so only the fields
            // set here, plus the customer id from CommonMethods, go into the request.
            final Userprofile userprofile = new Userprofile();
            userprofile.setCustomerid(CommonMethods.getUserId(getActivity()));
            userprofile.setName(txtName.getText().toString().trim());
            userprofile.setPhoneNo(txtPhoneNo.getText().toString().trim());
            userprofile.setAddress1(txtAddress1.getText().toString().trim());
            userprofile.setAddress2(txtAddress2.getText().toString().trim());
            userprofile.setIdState(selectedStateId);
            userprofile.setIdCity(selectedCityId);
            userprofile.setIdPincode(selectedPincodeId);
            userprofile.setIdLocation(selectedLocationId);

            Gson gson = new Gson();
            // The JSON string is built only for the log line; the service call is given the object
            // itself.
            String reqJson = gson.toJson(userprofile, Userprofile.class);
            System.out.println("LOG: user profile req: " + reqJson);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The progress dialog is opened before enqueue, and both callback paths close it.
            CommonMethods.showProgressDialog(getActivity(), getResources().getString(R.string.please_wait));
            Call<ProfileUpdateResponse> call = apiService.updateUserProfile(userprofile);
            call.enqueue(new Callback<ProfileUpdateResponse>() {
                @Override
                public void onResponse(Call<ProfileUpdateResponse> call, Response<ProfileUpdateResponse> response) {
                    // A reply with no body, as with an HTTP error status, goes through onFailure
                    // with a message like "HTTP 500", so master data is left unchanged.
                    if (response.body() == null) {
                        onFailure(call, new Exception("HTTP " + response.code()));
                        return;
                    }
                    CommonMethods.stopProgressDialog();
                    CommonMethods.showToast(getActivity(), "Updated successfully.");

                    // Stores the sent profile as the app's current one, so the next setData reads
                    // the saved values and ids.
                    HolaApp.masterData.getMasterdata().getUserdata().setUserprofile(userprofile);

                    if(isBacktoOrder){
                        listener.onProfileUpdate();
                    }
                }

                @Override
                public void onFailure(Call<ProfileUpdateResponse> call, Throwable t) {
                    // String.valueOf turns a null message into the text "null" instead of passing
                    // null to the log.
                    Log.e("Profile-service", String.valueOf(t.getMessage()));
                    CommonMethods.stopProgressDialog();
                }
            });
        }
    }

}
