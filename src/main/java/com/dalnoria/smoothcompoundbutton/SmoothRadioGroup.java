/*
 * Unchecks the previously checked SmoothRadioButton whenever another registered one becomes
 * checked, and reports the new id. Registration happens as views are added, reaching into child
 * ViewGroups as they are at that moment. Each registered button gets childListener as its
 * groupListener. When a button turns checked, that listener finds the old button by its stored id,
 * unchecks it, records the new id and then calls the group's listener.
 */
package com.dalnoria.smoothcompoundbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds SmoothRadioButtons (at any depth) of which at most one is checked: checking one unchecks
 * the rest and reports the checked button's id.
 */
public class SmoothRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothRadioGroup group, int checkedId);
    }

    /**
     * Id of the last button that turned checked, or NO_ID before any has; unchecking a button
     * directly leaves it unchanged.
     */
    private int checkedId = View.NO_ID;
    /**
     * True while the old button is being unchecked, so that any callback raised during that step
     * returns at once.
     */
    private boolean updating;
    private OnCheckedChangeListener listener;

    private final SmoothCompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        // Uncheck events are ignored, so only a button turning checked changes the group.
        if (updating || !isChecked) {
            return;
        }
        updating = true;
        // Checking the already recorded id skips the lookup. findViewById searches the group's
        // whole subtree, so nested buttons are found.
        if (checkedId != View.NO_ID && checkedId != button.getId()) {
            View old = findViewById(checkedId);
            if (old instanceof SmoothRadioButton) {
                ((SmoothRadioButton) old).setChecked(false);
            }
        }
        updating = false;
        // The new id is stored only after the old button is unchecked, and the group's listener is
        // the last call.
        checkedId = button.getId();
        if (listener != null) {
            listener.onCheckedChanged(this, checkedId);
        }
    };

    public SmoothRadioGroup(Context context) {
        super(context);
    }

    public SmoothRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only views present when a direct child is added are walked; a button added later inside
        // an already added container does not get the group listener.
        register(child);
    }

    private void register(View view) {
        if (view instanceof SmoothRadioButton) {
            if (view.getId() == View.NO_ID) {
                // A generated id lets findViewById locate this button later, once it is the
                // checked one.
                view.setId(SmoothViewCompat.generateViewId());
            }
            ((SmoothRadioButton) view).groupListener = childListener;
            // A button that is already checked when added becomes the checked one, and any earlier
            // checked button is unchecked.
            if (((SmoothRadioButton) view).isChecked()) {
                childListener.onCheckedChanged((SmoothRadioButton) view, true);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                register(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }
}
