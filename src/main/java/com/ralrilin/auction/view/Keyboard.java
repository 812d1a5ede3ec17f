/*
 * setKeyboardKeys replaces all children with one ButtonView per given string, in order, inside a
 * three-column GridLayout. Each key gets an equal column weight and a fixed 50dp height. Every
 * key's click goes to the single listener set through setOnClickKeyboardListener. That field is
 * read at click time, so the listener may be set before or after the keys.
 */
package com.ralrilin.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;

import com.ralrilin.auction.R;

/**
 * The pay-password keypad: one key per entry of the keys given, three to a row. A tap reports the
 * key's index and text.
 */
public class Keyboard extends GridLayout {

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }

    private OnClickKeyboardListener listener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        // 50dp converted to pixels and truncated, e.g. 137 at density 2.75.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < keys.length; i++) {
            // Each key's click lambda captures its own index and text, so every key reports itself
            // and not the last one in the loop.
            final int position = i;
            final String value = keys[i];
            ButtonView key = new ButtonView(getContext());
            key.setText(value);
            key.setTextSize(20);
            key.setTextColor(getResources().getColor(R.color.colorText));
            key.setNormalColor(getResources().getColor(R.color.colorKey));
            key.setPressedColor(getResources().getColor(R.color.colorKeyPressed));
            key.setGravity(Gravity.CENTER);
            // An UNDEFINED start lets GridLayout put each key in the next free cell, filling rows
            // left to right. Weight 1 together with width 0 shares each row's width equally among
            // the three columns.
            LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            params.width = 0;
            params.height = height;
            params.setMargins(1, 1, 1, 1);
            key.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onKeyClick(position, value);
                }
            });
            addView(key, params);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }
}
