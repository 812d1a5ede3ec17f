// Stand-in for Kongzue DialogV3's BottomMenu (com.kongzue.dialog.v3), a library no registry serves: a list of menu
// items at the bottom of the screen; a tap closes it and calls the listener with the item's text and index.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {

    private BottomMenu(Activity context) {
        super(context);
    }

    public static BottomMenu show(Activity context, String[] menuList, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(context);
        AlertDialog d = new AlertDialog.Builder(context).setItems(menuList, (di, which) -> {
            if (listener != null) listener.onClick(menuList[which], which);
        }).setNegativeButton("取消", null).create();
        menu.showDialog(d, true);
        return menu;
    }
}
