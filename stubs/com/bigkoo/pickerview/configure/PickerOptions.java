// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview), a library no registry serves: the settings
// a picker is built from, filled by TimePickerBuilder or directly.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;
    /** Which of year, month, day, hour, minute, second the time picker offers. */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean isDialog;
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
