/*
 * password holds the typed characters and cells holds the six TextViews. add and remove keep cell
 * i showing a dot exactly when password has more than i characters, so the two must always change
 * together. The listener fires from add when the sixth character arrives; after a remove and
 * another add it fires again.
 */
package com.ralrilin.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrilin.auction.R;

/**
 * The six cells of a pay password. Each entered character shows as a dot; when the sixth is added
 * the whole password is handed to the listener.
 */
public class PayEditText extends LinearLayout {

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    private static final int LENGTH = 6;
    private final StringBuilder password = new StringBuilder();
    private final TextView[] cells = new TextView[LENGTH];
    private OnInputFinishedListener listener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.colorDivider));
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(22);
            cell.setTextColor(getResources().getColor(R.color.colorText));
            cell.setBackgroundColor(getResources().getColor(R.color.colorKey));
            // Width 0 with weight 1 splits the row equally among the six cells. The 1-pixel
            // margins let the divider-coloured background show as lines between the cells.
            LayoutParams params = new LayoutParams(0, height, 1f);
            params.setMargins(1, 1, 1, 1);
            addView(cell, params);
            cells[i] = cell;
        }
    }

    /**
     * Appends one character; ignored once all six cells are full.
     */
    public void add(String value) {
        // Once six characters are held, further input is dropped until remove frees a cell.
        if (password.length() >= LENGTH) {
            return;
        }
        // Each call is expected to supply one character, since the dot goes on the cell at the new
        // length minus one.
        password.append(value);
        // E.g. after the third character the length is 3, so cells[2] gets the dot.
        cells[password.length() - 1].setText("●");
        if (password.length() == LENGTH && listener != null) {
            listener.onInputFinished(password.toString());
        }
    }

    /**
     * Deletes the last character, if any.
     */
    public void remove() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        // After the delete, the length equals the index of the cell just emptied; going from 4
        // characters to 3 clears cells[3].
        cells[password.length()].setText("");
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.listener = listener;
    }
}
