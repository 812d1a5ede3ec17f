/*
 * Delivers search results from background work to listener callbacks on the main thread. A
 * singleton Handler reads msg.arg1 to pick a search family, then msg.what to pick the callback,
 * and unpacks the listener and result from msg.obj or from the message Bundle. Small holder
 * classes pair a listener with its result so that one object can travel in msg.obj. POI and
 * reverse-geocode results go straight into SelectAreaActivity: the listener is cast to that
 * activity, and the code then updates its result list and adapter or shows a toast. Any Throwable
 * raised while dispatching is caught in handleMessage and handed to gm.w instead of reaching the
 * looper.
 */
package com.amap.api.services.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.mapcore.util.gm;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DriveRoutePlanResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.routepoisearch.RoutePOISearch;
import com.amap.api.services.share.ShareSearch;
import com.amap.api.services.traffic.TrafficSearch;
import com.amap.api.services.traffic.TrafficStatusResult;
import com.amap.api.services.weather.WeatherSearch;
import com.ralrilin.auction.activity.SelectAreaActivity;
import com.ralrilin.auction.adapter.SearchResultAdapter;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;

import java.util.List;

/**
 * Extends Handler, so every callback runs on the looper that the instance was built with; a()
 * decides which looper that is.
 */
public class t extends Handler {
    /**
     * Lazily created singleton. It is written only inside the synchronized a(), so concurrent
     * first calls still build a single instance.
     */
    public static t a;

    /**
     * Binds to the calling thread's looper; a() uses this constructor only when that looper is the
     * main one.
     */
    public t() {
    }

    /**
     * Used by a() from threads that are off the main looper or have no looper, so messages still
     * reach the main thread.
     */
    public t(Looper looper) {
        super(looper);
    }

    // The handler always dispatches on the main looper
    public static synchronized t a() {
        // The null check and the creation both sit inside the class lock, so the thread that calls
        // first makes the looper choice once for everyone.
        if (a == null) {
            // Example: a worker thread with no looper gets t(mainLooper); the main thread itself
            // gets the no-arg constructor, which binds to the same main looper.
            if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
                a = new t(Looper.getMainLooper());
            } else {
                a = new t();
            }
        }
        return a;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // arg1 picks the search family, and each case casts msg.obj to the listener or holder
            // type for that family. A mismatched pairing throws ClassCastException, which the
            // catch below absorbs.
            switch (msg.arg1) {
                case 1:
                    d(msg);
                    return;
                case 2:
                    c(msg);
                    return;
                case 3:
                    // Bus line messages report only a null result, with msg.what passed as the
                    // code.
                    a lineHolder = (a) msg.obj;
                    if (lineHolder == null) {
                        return;
                    }
                    if (lineHolder.a != null) {
                        lineHolder.a.a(null, msg.what);
                        return;
                    }
                    return;
                case 4:
                    DistrictSearch.OnDistrictSearchListener dsl = (DistrictSearch.OnDistrictSearchListener) msg.obj;
                    if (dsl == null) {
                        return;
                    }
                    Bundle bundleDis = msg.getData();
                    // Only the parcelable stored under "result" is passed on; district messages
                    // carry no separate code.
                    dsl.a((DistrictResult)bundleDis.getParcelable("result"));
                    return;
                case 5:
                    Inputtips.InputtipsListener inputtipsListener = (Inputtips.InputtipsListener) msg.obj;
                    if (inputtipsListener != null) {
                        // msg.what doubles as the result code: 1000 passes the "result" list, and
                        // any other value passes null.
                        inputtipsListener.onGetInputtips(msg.what == 1000 ? msg.getData().getParcelableArrayList("result") : null, msg.what);
                        return;
                    }
                    return;
                case 6:
                    b(msg);
                    return;
                case 7:
                    b stationHolder = (b) msg.obj;
                    if (stationHolder == null) {
                        return;
                    }
                    if (stationHolder.a != null) {
                        stationHolder.a.a(null, msg.what);
                        return;
                    }
                    return;
                case 8:
                    // Cases 8 and 10 give every listener in the list the same code from msg.what;
                    // a null or empty list does nothing.
                    List<NearbySearch.NearbyListener> listeners = (List) msg.obj;
                    if (listeners != null && listeners.size() != 0) {
                        for (int i = 0; i < listeners.size(); i++) {
                            ((NearbySearch.NearbyListener) listeners.get(i)).b(msg.what);
                        }
                        return;
                    }
                    return;
                case 9:
                    // Here the listener list travels inside an f holder, and each listener in it
                    // receives a null result along with msg.what.
                    f holder = (f) msg.obj;
                    if (holder == null) {
                        return;
                    }
                    List<NearbySearch.NearbyListener> nearbyListener = holder.a;
                    if (nearbyListener != null && nearbyListener.size() != 0) {
                        for (int i = 0; i < nearbyListener.size(); i++) {
                            ((NearbySearch.NearbyListener) nearbyListener.get(i)).c(null, msg.what);
                        }
                        return;
                    }
                    return;
                case 10:
                    List<NearbySearch.NearbyListener> nearbyListenerss = (List) msg.obj;
                    if (nearbyListenerss != null && nearbyListenerss.size() != 0) {
                        for (int i = 0; i < nearbyListenerss.size(); i++) {
                            ((NearbySearch.NearbyListener) nearbyListenerss.get(i)).a(msg.what);
                        }
                        return;
                    }
                    return;
                case 11:
                    // Share messages carry the url in the Bundle and the code in arg2. msg.what
                    // values 1100 to 1105 each pick one of six callbacks, and other values are
                    // dropped.
                    String sharecode = msg.getData().getString("shareurlkey");
                    int sharerCode = msg.arg2;
                    ShareSearch.OnShareSearchListener shareListener = (ShareSearch.OnShareSearchListener) msg.obj;
                    if (shareListener == null) {
                        return;
                    }
                    switch (msg.what) {
                        case 1100:
                            shareListener.c(sharecode, sharerCode);
                            return;
                        case 1101:
                            shareListener.e(sharecode, sharerCode);
                            return;
                        case 1102:
                            shareListener.a(sharecode, sharerCode);
                            return;
                        case 1103:
                            shareListener.d(sharecode, sharerCode);
                            return;
                        case 1104:
                            shareListener.b(sharecode, sharerCode);
                            return;
                        case 1105:
                            shareListener.f(sharecode, sharerCode);
                            return;
                        default:
                            return;
                    }
                // Cases 17, 18 and 16 each accept a single msg.what value and need a non-null
                // Bundle, whose errorCode and "result" parcelable go to the listener.
                case 17:
                    RouteSearch.OnTruckRouteSearchListener onTruckRouteSearchListener = (RouteSearch.OnTruckRouteSearchListener) msg.obj;
                    if (onTruckRouteSearchListener != null && msg.what == 104) {
                        Bundle data = msg.getData();
                        if (data != null) {
                            int resultCode = data.getInt("errorCode");
                            onTruckRouteSearchListener.a((TruckRouteRestult)msg.getData().getParcelable("result"), resultCode);
                            return;
                        }
                    }
                    return;
                case 18:
                    RouteSearch.OnRoutePlanSearchListener onDriveRoutePlanSearchListener = (RouteSearch.OnRoutePlanSearchListener) msg.obj;
                    if (onDriveRoutePlanSearchListener != null && msg.what == 105) {
                        Bundle data = msg.getData();
                        if (data != null) {
                            int resultCode = data.getInt("errorCode");
                            onDriveRoutePlanSearchListener.a((DriveRoutePlanResult)msg.getData().getParcelable("result"), resultCode);
                            return;
                        }
                    }
                    return;
                // Cloud messages take their code from arg2, not from the Bundle. A 700 message
                // reports a null result through holder d; a 701 message passes holder c's
                // CloudItemDetail.
                case 12:
                    if (msg.what == 700) {
                        d cloudListenerholder = (d) msg.obj;
                        if (cloudListenerholder == null) {
                            return;
                        }
                        cloudListenerholder.a.b(null, msg.arg2);
                        return;
                    } else if (msg.what == 701) {
                        c detailHolder = (c) msg.obj;
                        if (detailHolder == null) {
                            return;
                        }
                        detailHolder.b.a(detailHolder.a, msg.arg2);
                        return;
                    } else {
                        return;
                    }
                case 13:
                    // 1301 and 1302 use the separate holders l and k; both report a null result
                    // with the Bundle's errorCode, and a missing listener or Bundle skips the
                    // call.
                    if (msg.what == 1301) {
                        l forecastHolder = (l) msg.obj;
                        if (forecastHolder == null) {
                            return;
                        }
                        if (forecastHolder.a != null) {
                            Bundle data = msg.getData();
                            if (data != null) {
                                forecastHolder.a.a(null, data.getInt("errorCode"));
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (msg.what == 1302) {
                        k liveHolder = (k) msg.obj;
                        if (liveHolder == null) {
                            return;
                        }
                        if (liveHolder.a != null) {
                            Bundle data = msg.getData();
                            if (data != null) {
                                liveHolder.a.b(null, data.getInt("errorCode"));
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                case 14:
                    // Route POI messages report a null result with the errorCode taken from the
                    // Bundle.
                    j poiHolder = (j) msg.obj;
                    if (poiHolder == null) {
                        return;
                    }
                    if (poiHolder.a != null) {
                        Bundle bs = msg.getData();
                        if (bs != null) {
                            poiHolder.a.a(null, bs.getInt("errorCode"));
                            return;
                        }
                        return;
                    }
                    return;
                case 15:
                    e(msg);
                    return;
                case 16:
                    DistanceSearch.OnDistanceSearchListener onDistanceSearchListener = (DistanceSearch.OnDistanceSearchListener) msg.obj;
                    if (onDistanceSearchListener != null && msg.what == 400) {
                        Bundle data = msg.getData();
                        if (data != null) {
                            int resultCode = data.getInt("errorCode");
                            onDistanceSearchListener.a((DistanceResult)msg.getData().getParcelable("result"), resultCode);
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            gm.w(th, "MessageHandler", "handleMessage");
        }
    }

    /**
     * Each holder class below is read by exactly one branch of handleMessage, b() or c(); f
     * carries the nearby listener list for case 9.
     */
    public static class f
    {
        public List<NearbySearch.NearbyListener> a;
    }
    public static class a
    {
        public BusLineSearch.OnBusLineSearchListener a;
    }
    public static class b
    {
        public BusStationSearch.OnBusStationSearchListener a;
    }
    public static class g
    {
        public PoiSearch.OnPoiSearchListener a;
    }
    public static class h
    {
        /**
         * The result and listener for a 600 POI message; b() reads both fields.
         */
        public PoiResult a;
        public PoiSearch.OnPoiSearchListener b;
    }
    public static class i
    {
        public RegeocodeResult a;
        public GeocodeSearch.OnGeocodeSearchListener b;
    }
    /**
     * Has no fields; c() only null-checks it for msg.what 200.
     */
    public static class e
    {
    }
    public static class d {
        public CloudSearch.OnCloudSearchListener a;
    }
    public static class c {
        public CloudItemDetail a;
        public CloudSearch.OnCloudSearchListener b;
    }
    public static class l {
        public WeatherSearch.OnWeatherSearchListener a;
    }
    public static class k {
        public WeatherSearch.OnWeatherSearchListener a;
    }
    public static class j {
        public RoutePOISearch.OnRoutePOISearchListener a;
    }

    /**
     * Handles POI messages from case 6. For 600 it assumes the listener is a SelectAreaActivity
     * and writes directly into that activity's fields.
     */
    public final void b(Message msg) {
        if (msg.what == 600) {
            h resultHolder = (h)msg.obj;
            if (resultHolder == null) {
                return;
            }
            PoiSearch.OnPoiSearchListener poiSearchListener = resultHolder.b;
            if (poiSearchListener == null) {
                return;
            }
            Bundle data = msg.getData();
            if (data == null) {
                return;
            }
            int returnCode = data.getInt("errorCode");
            PoiResult poiResult = resultHolder.a;
            // Any other listener type makes this cast throw ClassCastException, which
            // handleMessage catches.
            SelectAreaActivity activity = (SelectAreaActivity)(poiSearchListener);
            // Only code 1000 updates the screen; any other code returns with nothing shown.
            if (returnCode == 1000) {
                if (poiResult != null) {
                    PoiSearch.Query query = poiResult.b;
                    if (query != null) {
                        // Results of an outdated query are ignored
                        if (query.equals(activity.poiQuery)) {
                            List<PoiItem> pois = poiResult.a;
                            activity.poiItems = pois;
                            // poiItems has already been overwritten at this point. Example: a
                            // matching query with 3 POIs replaces poiResults with those 3 and
                            // refreshes the adapter, while 0 POIs shows the toast instead.
                            if (pois != null && pois.size() > 0) {
                                List<PoiItem> items = activity.poiItems;
                                // poiResults is cleared and refilled in place rather than
                                // replaced, so the activity and the adapter keep sharing one list.
                                activity.poiResults.clear();
                                activity.poiResults.addAll(items);
                                SearchResultAdapter adapter = activity.resultAdapter;
                                // The adapter is pointed at poiResults before notifyDataSetChanged
                                // so that it redraws from the refreshed list.
                                adapter.poiItems = activity.poiResults;
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            Toast.makeText(activity, "\u65e0\u641c\u7d22\u7ed3\u679c", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }
                // Reached when the result or its query is null, and shows the same toast as an
                // empty list.
                Toast.makeText(activity, "\u65e0\u641c\u7d22\u7ed3\u679c", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (msg.what == 602) {
            g listenerHolder = (g)msg.obj;
            if (listenerHolder == null) {
                return;
            }
            PoiSearch.OnPoiSearchListener poiSearchListener = listenerHolder.a;
            Bundle data = msg.getData();
            if (data != null) {
                data.getInt("errorCode");
                if ((SelectAreaActivity)(poiSearchListener) == null) {
                    throw new NullPointerException();
                }
                return;
            }
            return;
        } else {
            return;
        }
    }

    /**
     * Handles geocode messages from case 2. A 201 message carries an i holder and takes its code
     * from arg2, not from the Bundle.
     */
    public final void c(Message msg) {
        if (msg.what == 201) {
            i regeocodeHolder = (i)msg.obj;
            if (regeocodeHolder == null) {
                return;
            }
            GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener = regeocodeHolder.b;
            if (onGeocodeSearchListener == null) {
                return;
            }
            RegeocodeResult regeocodeResult = regeocodeHolder.a;
            int resultCode = msg.arg2;
            SelectAreaActivity activity = (SelectAreaActivity)(onGeocodeSearchListener);
            // The tip dialog is dismissed before the code is checked, so it closes on success and
            // failure alike.
            TipDialog.dismiss();
            if (resultCode == 1000) {
                if (regeocodeResult != null) {
                    RegeocodeAddress address = regeocodeResult.a;
                    // onAddressResolved runs only when the address and its formatted text are both
                    // non-null; a null result under code 1000 shows nothing.
                    if (address != null && address.getFormatAddress() != null) {
                        regeocodeResult.a.getProvince();
                        regeocodeResult.a.getCity();
                        regeocodeResult.a.getDistrict();
                        regeocodeResult.a.getTownship();
                        activity.onAddressResolved();
                    }
                }
            } else {
                // Any code other than 1000 is shown to the user in a toast that includes the
                // number.
                ToastUtils.show("error code is " + resultCode);
            }
            return;
        } else if (msg.what == 200) {
            e emptyPayload = (e)msg.obj;
            if (emptyPayload == null) {
                return;
            }
            return;
        } else {
            return;
        }
    }

    /**
     * Handles route messages from case 1. msg.what 100 to 103 pick bus, drive, walk and ride
     * results, each read from the Bundle with its errorCode; a missing Bundle skips the callback.
     */
    public final void d(Message msg) {
        RouteSearch.OnRouteSearchListener onRouteSearchListener = (RouteSearch.OnRouteSearchListener) msg.obj;
        if (onRouteSearchListener == null) {
            return;
        }
        if (msg.what == 100) {
            Bundle data = msg.getData();
            if (data != null) {
                int resultCode = data.getInt("errorCode");
                onRouteSearchListener.b((BusRouteResult)msg.getData().getParcelable("result"), resultCode);
            }
        } else if (msg.what == 101) {
            Bundle data = msg.getData();
            if (data != null) {
                int resultCode = data.getInt("errorCode");
                onRouteSearchListener.a((DriveRouteResult)msg.getData().getParcelable("result"), resultCode);
            }
        } else if (msg.what == 102) {
            Bundle data = msg.getData();
            if (data != null) {
                int resultCode = data.getInt("errorCode");
                onRouteSearchListener.c((WalkRouteResult)msg.getData().getParcelable("result"), resultCode);
            }
        } else if (msg.what == 103) {
            Bundle data = msg.getData();
            if (data != null) {
                int resultCode = data.getInt("errorCode");
                onRouteSearchListener.d((RideRouteResult)msg.getData().getParcelable("result"), resultCode);
            }
        } else if (msg.what == 104) {
            Bundle data = msg.getData();
            if (data != null) {
                int resultCode = data.getInt("errorCode");
                onRouteSearchListener.d((RideRouteResult)msg.getData().getParcelable("result"), resultCode);
            }
        }
    }

    /**
     * Handles traffic messages from case 15. Both 300 and 301 deliver a TrafficStatusResult and
     * its errorCode to the same listener method.
     */
    public final void e(Message msg) {
        TrafficSearch.OnTrafficSearchListener onTrafficSearchListener = (TrafficSearch.OnTrafficSearchListener) msg.obj;
        if (onTrafficSearchListener == null) {
            return;
        }
        if (msg.what == 300) {
            Bundle data = msg.getData();
            if (data != null) {
                int resultCode = data.getInt("errorCode");
                onTrafficSearchListener.a((TrafficStatusResult)msg.getData().getParcelable("result"), resultCode);
            }
        } else if (msg.what == 301) {
            Bundle data = msg.getData();
            if (data != null) {
                int resultCode = data.getInt("errorCode");
                onTrafficSearchListener.a((TrafficStatusResult)msg.getData().getParcelable("result"), resultCode);
            }
        } else if (msg.what == 302) {
            msg.getData();
        }
    }
}
