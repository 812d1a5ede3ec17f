package com.ralrilin.auction.adapter;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

/**
 * Long-press handler for one page. It keeps the PhotoView the menu was opened for.
 */
public class BigImagePagerAdapter$1 implements View.OnLongClickListener {

    public final BigImagePagerAdapter pagerAdapter;
    public final PhotoView photoView;

    public BigImagePagerAdapter$1(BigImagePagerAdapter adapter, PhotoView view) {
        this.pagerAdapter = adapter;
        this.photoView = view;
    }

    @Override
    public boolean onLongClick(View v) {
        BottomMenu.show(pagerAdapter.activity, new String[]{"保存图片"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                pagerAdapter.saveImageToAlbum(pagerAdapter.activity, photoView);
            }
        });
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
