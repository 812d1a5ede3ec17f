// Stand-in for Kongzue DialogV3's bottom-menu listener (com.kongzue.dialog), a library no registry serves.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
