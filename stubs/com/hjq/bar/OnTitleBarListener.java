// Stand-in for hjq TitleBar's listener (com.hjq.bar), a library no registry serves.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
