// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Weather search is not offered; only the listener
// type com.amap.api.services.a.t names.
package com.amap.api.services.weather;

public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void a(Object forecast, int code);

        void b(Object live, int code);
    }
}
