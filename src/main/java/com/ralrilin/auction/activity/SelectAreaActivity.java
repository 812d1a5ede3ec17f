/*
 * Provides a map screen for picking a location and feeding it to the rest of the app. After the
 * fine-location permission is granted, onCreate sets up the map, a camera listener, the result
 * list and the keyword box. Moving the map, choosing a typed tip or getting a location fix updates
 * searchPoint, which searchPoi uses as the centre of a nearby place search. onPoiSearched fills
 * the list, and tapping a row moves the camera and posts the chosen PoiItem on an event bus. The
 * flags programmaticMove and fromTipSelection tell the camera callback to skip its drag handling
 * once. Views used by the callbacks exist only after the permission is granted.
 */
package com.ralrilin.auction.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.mapcore.util.ac;
import com.amap.api.mapcore.util.er;
import com.amap.api.mapcore.util.g;
import com.amap.api.mapcore.util.gm;
import com.amap.api.mapcore.util.u;
import com.amap.api.mapcore.util.z_2;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.dispatch.aj;
import com.amap.api.services.dispatch.av;
import com.amap.api.services.a.av$1;
import com.amap.api.services.dispatch.aw;
import com.amap.api.services.a.aw$1;
import com.amap.api.services.dispatch.ay;
import com.amap.api.services.a.ay$1;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.interfaces.IGeocodeSearch;
import com.amap.api.services.interfaces.IInputtipsSearch;
import com.amap.api.services.interfaces.IPoiSearch;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.ralrilin.auction.R;
import com.ralrilin.auction.adapter.SearchResultAdapter;
import com.ralrilin.auction.base.BaseActivity;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.WaitDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class SelectAreaActivity extends BaseActivity implements LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    public AMap aMap;
    public MapView mapView;
    public ListView listView;
    public AutoCompleteTextView keyWordInput;
    public List<PoiItem> poiItems ;
    public OnLocationChangedListener locationListener;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    public PoiSearch poiSearch;
    public PoiSearch.Query poiQuery;// Poi查询条件类

    public Marker centerMarker;
    /**
     * Set to true just before a list tap moves the camera, so the next camera callback skips the
     * wait dialog, reverse geocoding and marker jump. That callback always sets it back to false.
     */
    public boolean  programmaticMove;
    /**
     * Centre of the nearby search and the point handed to the adapter for distances. It is
     * overwritten by every camera callback, every picked tip and every successful location fix.
     */
    public LatLonPoint searchPoint;
    /**
     * Taken from the last successful location fix and passed to each input-tips query. It stays
     * null until the first fix arrives.
     */
    public String city;
    public GeocodeSearch geocodeSearch;
    /**
     * Set to true when a typed tip is picked, so the camera move that follows keeps the typed text
     * and skips the drag handling. Cleared by the next camera callback and by each location fix.
     */
    public boolean fromTipSelection;

    /**
     * Results gathered across responses. It is cleared on a new tip selection and whenever a
     * response arrives while pageNum is 0.
     */
    public List<PoiItem> poiResults;
    public SearchResultAdapter resultAdapter;
    /**
     * searchPoi resets this to 0 before every query, so each search starts from the first page.
     */
    public int pageNum = 0;
    public String keyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        initImmersionBar();
        poiResults = new ArrayList<>();
        TitleBar title_bar = findViewById(R.id.title_bar);
        title_bar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
            @Override
            public void onTitleClick(View v) {
            }
            @Override
            public void onRightClick(View v) {
                finish();
            }
        });
        mapView = (MapView) findViewById(R.id.map);
        // The view returned by the map delegate's c is added to mapView, filling it in both
        // directions. Any Throwable is printed and creation continues without that child view.
        try {
            u mapDelegate = (u) mapView.getMapFragmentDelegate();
            mapView.addView(mapDelegate.c(null, null, savedInstanceState),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Everything that needs the map or the views is set up inside onGranted. If the user
        // refuses, listView, keyWordInput, resultAdapter and geocodeSearch stay null and only a
        // toast is shown.
        RuntimeOption runtimeOption = AndPermission.with(this).runtime();
        PermissionRequest permissionRequest = runtimeOption
                .permission(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        PermissionRequest baseRequest = permissionRequest;
        // 授权通过
        baseRequest.onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                          // The null check makes the one-time map setup run only the first time
                          // the permission is granted. Each delegate call below has its own try,
                          // so one failure does not skip the calls after it.
                          if (aMap == null) {
                              aMap = mapView.getMap();
                              aMap.b().a(false);
                              try {
                                  aMap.a.o(SelectAreaActivity.this);
                              } catch (Throwable e) {
                                  e.printStackTrace();
                              }
                              UiSettings uiSettings = aMap.b();
                              try {
                                  ac settingsDelegate = (ac) uiSettings.a;
                                  settingsDelegate.e = true;
                                  settingsDelegate.n.obtainMessage(3).sendToTarget();
                              } catch (Throwable e) {
                                  e.printStackTrace();
                              }
                              try {
                                  aMap.a.t0(true);
                              } catch (Throwable e) {
                                  e.printStackTrace();
                              }
                              try {
                                  aMap.a.u(1);
                              } catch (Throwable e) {
                                  e.printStackTrace();
                              }
                          }
                        try {
                            // Of the two callbacks, a ignores its position. Only b acts on where
                            // the camera now points.
                            aMap.a.M0(new AMap.OnCameraChangeListener() {
                                @Override
                                public void a(CameraPosition cameraPosition) {

                                }

                                @Override
                                public void b(CameraPosition cameraPosition) {
                                    // The full handling runs only when neither flag is set, that
                                    // is, for a move the user made. Clearing keyWordInput fires
                                    // onTextChanged with empty text, and that method skips the
                                    // tips request because the trimmed length is 0.
                                    if (!programmaticMove && !fromTipSelection) {
                                        WaitDialog.show(activity, "正在加载，请稍后...")
                                                .setOnBackClickListener(new OnBackClickListener() {
                                            @Override
                                            public boolean onBackClick() {
                                                return false;
                                            }
                                        });
                                        keyWordInput.setText("");
                                        // The new camera target becomes searchPoint before the
                                        // reverse-geocode query is built. The query uses a radius
                                        // of 200 and the type string "autonavi".
                                        searchPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                                        if (searchPoint != null) {
                                            // 异步逆地理编码
                                            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(searchPoint, 200, "autonavi");
                                            IGeocodeSearch geocodeDelegate = geocodeSearch.a;
                                            if (geocodeDelegate != null) {
                                                // The query is wrapped in an av$1 task and run on
                                                // the executor held by aj.a(). If that executor is
                                                // null, the task is dropped silently. Errors go to
                                                // gm.w with the GeocodeSearch tag instead of being
                                                // thrown.
                                                av geocodeImpl = (av) geocodeDelegate;
                                                try {
                                                    aj dispatcher = aj.a();
                                                    av$1 task = new av$1(geocodeImpl, regeocodeQuery);
                                                    ExecutorService executor = dispatcher.b;
                                                    if (executor != null) {
                                                        executor.execute(task);
                                                    }
                                                } catch (Throwable e) {
                                                    gm.w(e, "GeocodeSearch", "getFromLocationAsyn_threadcreate");
                                                }
                                            }
                                        }
                                        // centerMarker stays null until the map-loaded callback
                                        // has run addCenterMarker. Until then this branch only
                                        // logs.
                                        if (centerMarker != null) {
                                            LatLng centerPoint = centerMarker.b();
                                            Point centerPointPixel = aMap.a().a(centerPoint);
                                            // 上移 125dp 作为跳动动画的目标点
                                            centerPointPixel.y -= (int) (getResources().getDisplayMetrics().density * 125.0F + 0.5F);
                                            Projection projection = aMap.a();
                                            LatLng animateTarget;
                                            try {
                                                z_2 projectionDelegate = (z_2) projection.a;
                                                DPoint geoPoint = DPoint.a();
                                                // The shifted pixel is turned back into map
                                                // coordinates through the projection delegate. The
                                                // LatLng takes geoPoint.b as its latitude and
                                                // geoPoint.a as its longitude. If this throws,
                                                // animateTarget is null and is still passed to the
                                                // animation.
                                                projectionDelegate.a.f(centerPointPixel.x, centerPointPixel.y, geoPoint);
                                                animateTarget = new LatLng(geoPoint.b, geoPoint.a);
                                                DPoint.c.c(geoPoint);
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                                animateTarget = null;
                                            }
                                            TranslateAnimation animation =new TranslateAnimation(animateTarget);

                                            animation.a.b = new Interpolator() {
                                                @Override
                                                public float getInterpolation(float input) {
                                                    // The curve rises and falls back. Input 0 gives 0,
                                                    // 0.25 gives 0.5 − 2 × 0.0625 = 0.375, and 0.5 gives
                                                    // 0.5. On the way down, 0.75 gives 0.5 − √(0.75 ×
                                                    // 0.25) ≈ 0.067, and 1.0 gives 0.5 − √0.25 = 0. The
                                                    // two branches meet at 0.5, so the marker goes up
                                                    // part of the way toward the target and drops back
                                                    // to where it started.
                                                    if (input <= 0.5) {
                                                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                                                    } else {
                                                        double x = 0.5 - Math.sqrt((1.5F - input) * (input - 0.5F));
                                                        return (float) (x);
                                                    }
                                                }
                                            };
                                            animation.a.c(600);

                                            try {
                                                centerMarker.a.k(animation);
                                            } catch (Throwable e) {
                                            }
                                            centerMarker.a.o();
                                        } else {
                                            Log.e("ama", "screenMarker is null");
                                        }
                                    }

                                    // These three lines run after every callback, whether or not
                                    // the handling above ran. So each flag suppresses exactly one
                                    // camera callback, and searchPoint always follows the camera.
                                    searchPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                                    fromTipSelection = false;
                                    programmaticMove = false;
                                }
                            });
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        try {
                            // The centre marker is added only once the map reports it has loaded,
                            // because addCenterMarker needs a valid camera position and
                            // projection.
                            aMap.a.Q(new AMap.OnMapLoadedListener() {
                                @Override
                                public void onMapLoaded() {
                                    addCenterMarker();
                                }
                            });
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        listView = (ListView) findViewById(R.id.listview);

                        resultAdapter = new SearchResultAdapter(SelectAreaActivity.this);
                        listView.setAdapter(resultAdapter);
                        listView.setOnItemClickListener(itemClickListener);

                        keyWordInput = (AutoCompleteTextView) findViewById(R.id.keyWord);
                        keyWordInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Text that is empty or only whitespace requests nothing. Each
                                // non-empty change builds a new query restricted to city, which
                                // may still be null before the first location fix.
                                // inputtipsListener is stored on the delegate before the aw$1 task
                                // is submitted, so the response reaches it.
                                String newText = s.toString().trim();
                                if (newText.length()>0) {
                                    InputtipsQuery inputquery = new InputtipsQuery(newText, city);
                                    Inputtips inputTips = new Inputtips(SelectAreaActivity.this, inputquery);
                                    inputquery.c = true;
                                    IInputtipsSearch tipsDelegate = inputTips.a;
                                    if (tipsDelegate != null) {
                                        ((aw) tipsDelegate).b = inputtipsListener;
                                    }
                                    // 异步请求输入提示
                                    IInputtipsSearch requestDelegate = inputTips.a;
                                    if (requestDelegate != null) {
                                        aw tipsImpl = (aw) requestDelegate;
                                        try {
                                            aj dispatcher = aj.a();
                                            aw$1 task = new aw$1(tipsImpl);
                                            ExecutorService executor = dispatcher.b;
                                            if (executor != null) {
                                                executor.execute(task);
                                            }
                                        } catch (Throwable e) {
                                            gm.w(e, "Inputtips", "requestInputtipsAsynThrowable");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        keyWordInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // tipList is replaced whenever a tips response arrives, so the
                                // position is checked against its current size. Tips with no point
                                // are ignored. fromTipSelection is set before the camera moves so
                                // the following callback leaves the typed text in place.
                                if (tipList != null && tipList.size() > position && tipList.get(position).getPoint() != null) {
                                    Tip tip = tipList.get(position);
                                    fromTipSelection = true;
                                    tip.getName();
                                    searchPoint = tip.getPoint();
                                    poiResults.clear();
                                    aMap.c(gm.j2(new LatLng(searchPoint.getLatitude(), searchPoint.getLongitude()), 16.0f));
                                    refreshSoftInput(keyWordInput);
                                    // The search runs at once around the tip's point rather than
                                    // waiting for the camera callback.
                                    searchPoi();
                                }
                            }
                        });

                        // The geocoder is created last. The camera listener can therefore run
                        // before this line only if a camera change arrives during setup, in which
                        // case geocodeSearch would still be null.
                        geocodeSearch = new GeocodeSearch(SelectAreaActivity.this);
                        IGeocodeSearch geocodeDelegate = geocodeSearch.a;
                        if (geocodeDelegate != null) {
                            ((av) geocodeDelegate).b = SelectAreaActivity.this;
                        }
                        refreshSoftInput(keyWordInput);
                    }
                });
        // 授权被拒绝
        baseRequest.onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        showToast(SelectAreaActivity.this, "请先开启定位权限");

                    }
                });
        baseRequest.start();



    }

    /**
     * Tapping the row that is already selected does nothing. For any other row, programmaticMove
     * is set before the camera moves so the move is not handled as a drag. The PoiItem is posted
     * on the "set_select_location" LiveEventBus channel, and the adapter then redraws with the new
     * selection.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position != resultAdapter.selectedPosition) {
                PoiItem result = resultAdapter.poiItems.get(position);
                LatLng target = new LatLng(result.getLatLonPoint().getLatitude(),
                        result.getLatLonPoint().getLongitude());
                programmaticMove = true;
                aMap.c(gm.j2(target, 16.0f));
                LiveEventBus.get("set_select_location").post(result);
                resultAdapter.selectedPosition = position;
                resultAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The map delegate's d runs and mapView.b is cleared. The location client is destroyed here
     * only if onPause's deactivate has not already released it.
     */
    public void onDestroy() {
        super.onDestroy();
        try {
            u mapDelegate = (u) mapView.getMapFragmentDelegate();
            mapDelegate.d();
            mapView.b = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            IAMap mapDelegate = ((u) mapView.getMapFragmentDelegate()).a;
            if (mapDelegate != null) {
                mapDelegate.n0();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // deactivate stops and destroys the location client on every pause. A new client is
        // created only when activate is called again.
        super.onPause();
        try {
            IAMap mapDelegate = ((u) mapView.getMapFragmentDelegate()).a;
            if (mapDelegate != null) {
                mapDelegate.l0();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            u mapDelegate = (u) mapView.getMapFragmentDelegate();
            mapDelegate.e(outState);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity argument is not used. The text goes straight to ToastUtils.
     */
    public static void showToast(SelectAreaActivity activity,String text) {
        ToastUtils.show(text);
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is replaced on every call, but a client is built only when none exists.
        // That client is set up for a single high-accuracy fix, with this activity receiving the
        // result in onLocationChanged.
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // The client is stopped before it is destroyed, then set to null so the next activate
        // builds a new one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate are ignored because the listener is then null. An
        // error code of 0 means success. Any other code is only logged with its info text.
        if (locationListener != null) {
            if (amapLocation.getErrorCode() == 0) {
                ((g) locationListener).a(amapLocation);
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                searchPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                // programmaticMove is not set here, so the camera move this causes is handled by
                // the camera callback like a drag: wait dialog, reverse geocoding and marker jump.
                aMap.c(gm.j2(latLng, 16f));
                fromTipSelection = false;
                city = amapLocation.getCity();
                keyWordInput.setText("");
            } else {
                String errorText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr",errorText);
            }
        }
    }


    /**
     * Places a pin at the screen point of the current camera target. The pin is anchored at its
     * centre and uses the purple_pin image decoded through the context held in u.f. If that
     * context is null or decoding throws, the icon is null.
     */
    public final void addCenterMarker() {
        CameraPosition cp;
        try {
            cp = aMap.a.c0();
        } catch (Throwable e) {
            e.printStackTrace();
            cp = null;
        }
        // If reading the camera position threw, cp is null here and this line throws.
        LatLng markerLatlng = cp.target;
        Point markerPoint = aMap.a().a(markerLatlng);

        MarkerOptions anchoredOptions = new MarkerOptions()
                .anchor(0.5F, 0.5F);

        BitmapDescriptor pinIcon;
        try {
            Context context = u.f;
            if (context != null) {
                pinIcon = BitmapDescriptorFactory.b(BitmapFactory.decodeStream(context.getResources().openRawResource(R.mipmap.purple_pin)));
            } else {
                pinIcon = null;
            }
        } catch (Throwable e) {
            er.t(e);
            pinIcon = null;
        }
        MarkerOptions centerMarkerOptions = anchoredOptions.icon(pinIcon);
        Marker marker = null;
        try {
            marker = aMap.a.y0(centerMarkerOptions);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        centerMarker = marker;

        // The target's screen coordinates computed above go to the marker delegate's r, followed
        // by m with 1.0.
        centerMarker.a.r(markerPoint.x, markerPoint.y);
        centerMarker.a.m(1.0F);
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 1000 with a query attached is used. The query must equal the current poiQuery,
        // so responses to earlier searches are dropped.
        if(rCode == 1000 && result!=null && result.getQuery()!=null){
            if(result.getQuery().equals(poiQuery)){
                if(result.getPois()!=null && result.getPois().size()>0){
                    // Page 0 means a new search, so results from earlier searches are cleared
                    // before these are added. The whole accumulated list, not just this page, is
                    // then handed to the adapter together with searchPoint.
                    if (pageNum == 0) {
                        poiResults.clear();
                    }
                    List<PoiItem> poiItems = result.getPois();
                    poiResults.addAll(poiItems);
                    resultAdapter.addData(poiResults);
                    resultAdapter.setSearchLatLon(searchPoint);
                    resultAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    /**
     * Asks the input method to show the keyboard for the view and then hides it from the view's
     * window, so the sequence ends with the keyboard hidden.
     */
    public final void refreshSoftInput(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void searchPoi() {
        // Every call starts a new search. Query field d gets pageNum clamped to at least 1, so
        // with pageNum just reset to 0 it is 1.
        pageNum = 0;
        poiQuery = new PoiSearch.Query(keyword, "","");
        poiQuery.g = true;
        poiQuery.e = 20;
        poiQuery.d = pageNum<1?1:pageNum;
        // No search runs until searchPoint has been set by a camera callback, a tip or a location
        // fix.
        if (searchPoint != null) {
            poiSearch = new PoiSearch(this, poiQuery);
            IPoiSearch listenerDelegate = poiSearch.a;
            if (listenerDelegate != null) {
                ((ay) listenerDelegate).d = this;
            }
            // The search covers a 1000-metre circle around searchPoint, with the bound's third
            // argument true. A new PoiSearch is built each time, and this activity is stored on
            // its delegate before the ay$1 task is submitted.
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(searchPoint, 1000,true);
            IPoiSearch boundDelegate = poiSearch.a;
            if (boundDelegate != null) {
                ((ay) boundDelegate).a = searchBound;
            }
            // 异步周边搜索
            IPoiSearch searchDelegate = poiSearch.a;
            if (searchDelegate != null) {
                ay poiSearchImpl = (ay) searchDelegate;
                try {
                    aj dispatcher = aj.a();
                    ay$1 task = new ay$1(poiSearchImpl);
                    ExecutorService executor = dispatcher.b;
                    if (executor != null) {
                        executor.execute(task);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Tips from the latest successful response. The keyword box's click handler indexes into this
     * list.
     */
    public List<Tip> tipList;
    public boolean firstInputTip = true;
    /**
     * firstInputTip makes the drop-down open on its own only for the first successful response.
     * Later responses swap in a new adapter without forcing it open. A code other than 1000 shows
     * the code in a toast.
     */
    public Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener(){
        @Override
        public void onGetInputtips(List<Tip> list, int i) {
            if (i == 1000) {
                tipList = list;
                List<String> names = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    names.add(list.get(j).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.route_inputs, names);
                keyWordInput.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if(firstInputTip){
                    firstInputTip = false;
                    keyWordInput.showDropDown();
                }
            } else {
                Toast.makeText(SelectAreaActivity.this, "erroCode " + i, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The result and code are only logged. No search starts from this response.
        Log.d("ama__regeo",result.toString()+" code "+rCode);
    }

    /** The camera's new centre has its address: list the places around it. */
    public void onAddressResolved() {
        // Starts a new nearby search from the first page around whatever searchPoint holds when
        // this is called.
        searchPoi();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
