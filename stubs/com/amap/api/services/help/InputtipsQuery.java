// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The typed text and the city; c limits the tips
// to that city.
package com.amap.api.services.help;

public class InputtipsQuery {
    public final String keyword;
    public final String city;
    public boolean c;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
