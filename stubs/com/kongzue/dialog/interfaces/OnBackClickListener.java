// Stand-in for Kongzue DialogV3's back-key listener (com.kongzue.dialog), a library no registry serves.
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    /** Returns true when it handled the back key (the dialog then stays), false for the usual behaviour. */
    boolean onBackClick();
}
