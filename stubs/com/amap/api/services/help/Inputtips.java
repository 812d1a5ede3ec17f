// Plain stand-in for the AMap search SDK (a map server, not rebuilt). Tips for typed text: the places of the
// stand-in's place list whose name holds it, found by dispatch.aw.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.dispatch.aw;
import com.amap.api.services.interfaces.IInputtipsSearch;

import java.util.List;

public class Inputtips {
    public IInputtipsSearch a;

    public Inputtips(Context context, InputtipsQuery query) {
        a = new aw(query);
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
