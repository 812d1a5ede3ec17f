// Stand-in for SuperTextView (com.allen.library), a library no registry serves: a row with a text on the left and one
// on the right, set by the XML attributes in res/values/attrs_supertextview.xml.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrilin.auction.R;

public class SuperTextView extends LinearLayout {

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        TextView left = new TextView(context);
        left.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        TextView right = new TextView(context);
        right.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        right.setGravity(Gravity.END);
        a.recycle();
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
