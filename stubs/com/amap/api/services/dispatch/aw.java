// Plain stand-in for the AMap search SDK (a map server, not rebuilt). An input-tip search: its listener (b) and the
// tips, from the place list, that com.amap.api.services.a.aw$1 hands on.
package com.amap.api.services.dispatch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.interfaces.IInputtipsSearch;

import java.util.ArrayList;

public class aw implements IInputtipsSearch {
    public final InputtipsQuery query;
    public Inputtips.InputtipsListener b;

    public aw(InputtipsQuery query) {
        this.query = query;
    }

    /** A tip for each place whose name holds the text, of the query's city only when the query limits it. */
    public ArrayList<Tip> search() {
        ArrayList<Tip> tips = new ArrayList<>();
        for (PoiItem place : Places.named(query.keyword, query.c ? query.city : null)) {
            tips.add(new Tip(place));
        }
        return tips;
    }
}
