/*
 * Shows stores near the user's city. When the view is created and the network check passes, a
 * one-shot location fix starts and a loading dialog appears. The location listener trims the city
 * name, shows it in two labels and requests nearby stores; the store callback then switches
 * between the store list and an empty panel. Tapping the city label loads a city list sorted by
 * initial letter, with a sidebar for jumping between letters; a picked city comes back through a
 * Handler, which reloads stores for that city. Location permissions are checked on resume, and
 * location starts again once the permission result arrives.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseFragment;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.CityComparator;
import com.project.mishiyy.mishiyymarket.goodsspec.PinyinHelper;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.CityListResult;
import com.project.mishiyy.mishiyymarket.model.NearbyStoreResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.CityListAdapter;
import com.project.mishiyy.mishiyymarket.ui.adapter.NearbyStoreAdapter;
import com.project.mishiyy.mishiyymarket.ui.view.LoadingDialog;
import com.project.mishiyy.mishiyymarket.ui.view.SearchableSpinner;
import com.project.mishiyy.mishiyymarket.ui.view.SideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment that holds the fetched stores and cities as fields, which its network callbacks,
 * Handler and sidebar listener read and replace on the main thread.
 */
public class NearbyStoreFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback, SearchableSpinner.OnItemSelectedListener {
    @BindView(R.id.tv_nearbystore)
    TextView tv_nearbystore;
    @BindView(R.id.lv_nearbystore)
    ListView lv_store;
    private NearbyStoreAdapter storeAdapter;
    @BindView(R.id.tv_nearby_description)
    TextView tv_nearby_description;
    @BindView(R.id.tv_nearby_city)
    TextView tv_nearby_city;
    @BindView(R.id.fl_nearbystore_citylist)
    FrameLayout fl_nearbystore_citylist;
    @BindView(R.id.lv_city)
    ListView lv_city;
    private CityListAdapter cityAdapter;
    @BindView(R.id.sidebar)
    SideBarView sidebar;
    @BindView(R.id.dialog)
    TextView dialog;
    private View rootView;
    @BindView(R.id.ll_nearbystore_nullnet)
    LinearLayout ll_nearbystore_nullnet;
    @BindView(R.id.ll_nearbystore_null)
    LinearLayout ll_nearbystore_null;
    private LoadingDialog loadingDialog;
    private NearbyStoreResult.StoreModel[] stores;
    private CityListResult.CityModel[] cities;
    private List<CityListResult.CityModel> cityList;
    private PinyinHelper pinyinHelper;
    private CityComparator cityComparator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the inflated view and detach it from any previous parent
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_nearbystore, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every onCreateView, so the fields always point at views inside rootView;
        // initView also runs each time, which starts location again whenever the view is
        // recreated.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        // With no network only the no-network panel is shown, and tapping it runs initView again.
        // With network, location starts before the dialog is built; the listener dismisses the
        // dialog only if it is non-null.
        if (checkNetwork()) {
            ll_nearbystore_nullnet.setVisibility(View.GONE);
            initData();
            loadingDialog = new LoadingDialog(getActivity(), R.style.CustomDialog);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.show();
        } else {
            ll_nearbystore_nullnet.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initData() {
        startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // permissionsAllowed starts true and becomes false only after a permission result with a
        // denial, so from then on resuming no longer asks again.
        if (permissionsAllowed)
            requestPermissions(permissions);

    }

    protected void initSidebar() {
        sidebar.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's first character picks the section; a result of -1 leaves
                // the city list where it is.
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_city.setSelection(position);
                }
            }
        });

    }

    /**
     * Each result replaces stores. A non-empty array gets a fresh adapter and the visible store
     * list, with the empty and city panels hidden; an empty array hides the list and shows the
     * empty panel instead.
     */
    private DataCallback<NearbyStoreResult> storeCallback = new DataCallback<NearbyStoreResult>() {
        @Override
        public void onResult(NearbyStoreResult result) {
            stores = result.getData();
            if (stores.length > 0) {
                storeAdapter = new NearbyStoreAdapter(App.instance);
                storeAdapter.setStores(stores);
                lv_store.setAdapter(storeAdapter);
                lv_store.setVisibility(View.VISIBLE);
                ll_nearbystore_null.setVisibility(View.GONE);
                fl_nearbystore_citylist.setVisibility(View.GONE);
            } else {
                lv_store.setVisibility(View.GONE);
                ll_nearbystore_null.setVisibility(View.VISIBLE);
                fl_nearbystore_citylist.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Requests stores for a city with the given address; the city Handler passes an empty address.
     */
    private void loadStores(String city, String address) {
        HttpMethods.getInstance().getNearbyStore(new ApiSubscriber(storeCallback, getActivity()), city, address);
    }

    // Receives the index of the city picked from the city list
    private Handler cityHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled; obj is an index into cityList, the same sorted list given
            // to the adapter, so the index and the list must stay in step.
            if (msg.what == 0) {
                int index = (int) msg.obj;
                String city = cityList.get(index).getAreaname();
                tv_nearbystore.setText(city);
                // The label fades in and the city panel gets a 500 ms fade-out, but the panel is
                // set GONE straight after.
                Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                tv_nearbystore.setAnimation(fadeIn);
                fadeIn.start();
                fadeOut.setDuration(500);
                fl_nearbystore_citylist.setAnimation(fadeOut);
                fadeOut.start();
                fl_nearbystore_citylist.setVisibility(View.GONE);
                // The store list is shown before the request returns; storeCallback later hides it
                // again if the city has no stores.
                lv_store.setVisibility(View.VISIBLE);
                ll_nearbystore_null.setVisibility(View.GONE);
                loadStores(city, "");
            }

        }

    };
    // Fills the city list, sorted by the initial letter of each city
    private DataCallback<CityListResult> cityCallback = new DataCallback<CityListResult>() {
        @Override
        public void onResult(CityListResult result) {
            cities = result.getData();

            // An empty array leaves the previous adapter and list untouched.
            if (cities.length > 0) {
                // pinyinHelper must be set before buildCityList, because that method reads it for
                // every city.
                pinyinHelper = PinyinHelper.getInstance();
                cityComparator = new CityComparator();
                sidebar.setTextView(dialog);
                initSidebar();
                cityList = buildCityList(cities);
                // Letters are assigned first, then the list is sorted with CityComparator, so the
                // adapter and the Handler index the same order.
                Collections.sort(cityList, cityComparator);
                // The adapter gets cityHandler, whose what == 0 messages carry a position in this
                // sorted list.
                cityAdapter = new CityListAdapter(App.instance, cityList, cityHandler);
                lv_city.setAdapter(cityAdapter);
            }
        }
    };

    /**
     * Replaced on each startLocation and released in onDestroy.
     */
    public AMapLocationClient locationClient = null;

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is ignored entirely, so the loading dialog stays open in that case.
            if (aMapLocation != null) {
                // Error code 0 is success. Any other code hides the city label and shows a prompt
                // to choose a city by hand.
                if (aMapLocation.getErrorCode() == 0) {
                    String city = aMapLocation.getCity();
                    // Drops the last character of the city name; for example, a three-character
                    // name keeps its first two characters.
                    city = city.substring(0, city.length() - 1);
                    tv_nearby_city.setText(city);
                    tv_nearbystore.setText(city);
                    // Same request as loadStores(city, "").
                    HttpMethods.getInstance().getNearbyStore(new ApiSubscriber(storeCallback, getActivity()), city, "");

                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    tv_nearby_city.setVisibility(View.GONE);
                    tv_nearby_description.setText("无法获取到位置信息,请手动选择城市!");
                }
                // Runs after both the success and the error branches, so any non-null location
                // closes the dialog once and clears the field.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        }
    };

    public AMapLocationClientOption locationOption = null;

    /**
     * Builds a new client each time, with a single, most recent fix in battery-saving mode, so
     * each start reports one result to locationListener.
     */
    public void startLocation() {
        // The client of an earlier start is released before it is replaced.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getActivity());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Shows the item followed directly by "selected", with no space between them.
     */
    @Override
    public void onItemSelected(String item) {
        Toast.makeText(App.instance, item + "selected", Toast.LENGTH_SHORT).show();
    }

    /**
     * Releases the location client when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * Makes new CityModel objects that carry only the area name and an index letter. The letter is
     * the first character of the name's pinyin, upper-cased; for example, pinyin "beijing" gives
     * "B". Anything outside A–Z is filed under "#".
     */
    private List<CityListResult.CityModel> buildCityList(CityListResult.CityModel[] result) {
        List<CityListResult.CityModel> list = new ArrayList<>();
        CityListResult.CityModel cityModel;
        for (int i = 0; i < result.length; i++) {
            cityModel = new CityListResult.CityModel();
            cityModel.setAreaname(result[i].getAreaname());
            String letter = pinyinHelper.toPinyin(result[i].getAreaname()).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                cityModel.setCityCharacter(letter.toUpperCase());
            } else {
                cityModel.setCityCharacter("#");
            }
            list.add(cityModel);
        }
        return list;
    }

    /**
     * Hides the empty panel and the store list, then shows the city panel with a 500 ms fade-in.
     * The city list request fills the panel through cityCallback when data arrives.
     */
    @OnClick(R.id.tv_nearbystore)
    void tv_nearbystoreClick() {
        HttpMethods.getInstance().getCityList(new ApiSubscriber(cityCallback, getActivity()));
        ll_nearbystore_null.setVisibility(View.GONE);
        lv_store.setVisibility(View.GONE);
        fl_nearbystore_citylist.setVisibility(View.VISIBLE);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        fl_nearbystore_citylist.setAnimation(fadeIn);
        fadeIn.start();
        HttpMethods.getInstance().getCityList(new ApiSubscriber(cityCallback, getActivity()));
    }

    private String tag = "MyNearbyStoreActivity";
    /**
     * Matched in onRequestPermissionsResult so that only this fragment's request is handled.
     */
    private static final int REQUEST_CODE = 0;
    protected String[] permissions;
    private boolean permissionsAllowed = true;

    {
        // Five permissions, for location, external storage and phone state, are set up for every
        // instance before the constructor body runs.
        permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
    }

    /**
     * Asks only for the permissions getDeniedPermissions returns, through the host activity; when
     * that list is empty, nothing is requested.
     */
    private void requestPermissions(String... permissions) {
        List<String> permissionList = getDeniedPermissions(permissions);
        if (permissionList != null && permissionList.size() > 0) {
            ActivityCompat.requestPermissions(getActivity(), permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE);
        }
    }

    /**
     * A permission is listed when it is not granted, or when a rationale should be shown for it,
     * even if it is granted.
     */
    private List<String> getDeniedPermissions(String permissions[]) {
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                permissionList.add(permission);
            }
        }
        return permissionList;
    }

    /**
     * Returns true for an empty array, so an empty result counts as all granted.
     */
    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial clears permissionsAllowed, which stops further requests from onResume; location
        // starts again after any result with this code.
        if (requestCode == REQUEST_CODE) {
            if (!allGranted(grantResults)) {
                permissionsAllowed = false;
                startLocation();
            }
            startLocation();
        }
    }

    /**
     * Retry tap on the no-network panel; it repeats the network check and, when that passes, the
     * location start.
     */
    @OnClick(R.id.ll_nearbystore_nullnet)
    void ll_nearbystore_nullnetClick() {
        initView();
    }
}
