// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview), a library no registry serves.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** {@code x}, {@code y}: where the photo was tapped, as fractions of its shown width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
