// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), a library no registry serves: one wheel
// (an android NumberPicker) for each of year, month, day, hour, minute, second the options ask for, starting at now;
// "确定" hands the chosen time to the OnTimeSelectListener, "取消" calls the cancel listener; both close the picker.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar now = Calendar.getInstance();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        LinearLayout.LayoutParams gap = new LinearLayout.LayoutParams(0, 1, 1f);
        bar.addView(cancel);
        bar.addView(new LinearLayout(context), gap);
        bar.addView(confirm);
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            int value = now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheel.setMinValue(i == 0 ? 1900 : i == 1 || i == 2 ? 1 : 0);
            wheel.setMaxValue(i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59);
            wheel.setValue(value);
            wheel.setContentDescription(LABELS[i]);
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(wheels);
        contentContainer.addView(panel);

        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) options.cancelListener.onClick(v);
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(chosen().getTime(), v);
            dismiss();
        });
    }

    /** Now, with each offered field set to its wheel's value (a day past the month's end is its last day). */
    private Calendar chosen() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MILLISECOND, 0);
        if (mWheels[5] == null) c.set(Calendar.SECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] == null || i == 2) continue;
            c.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = mWheels[2] != null ? mWheels[2].getValue() : Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }
}
