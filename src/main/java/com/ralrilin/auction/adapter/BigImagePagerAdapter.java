/*
 * Shows a list of images as full-screen, zoomable pages and lets the user save the shown image to
 * the device gallery. Each page is a PhotoView loaded by Glide from its entry's URL, with the URL
 * kept as the view's tag. A long press opens a one-entry bottom menu whose choice calls
 * saveImageToAlbum. That method waits one second, reads the displayed bitmap on the main thread
 * and reports the outcome in a tip dialog. Taps on the photo go to a listener that does nothing.
 */
package com.ralrilin.auction.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.ImageUrlData;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BigImagePagerAdapter extends PagerAdapter {

    public List<ImageUrlData> images;
    public AppCompatActivity activity;
    /**
     * Shared by every page: it shows the default image while loading and scales a larger image
     * down to fit inside the view without cropping.
     */
    public RequestOptions requestOptions;

    public BigImagePagerAdapter(AppCompatActivity activity, List<ImageUrlData> images) {
        this.images = images;
        this.activity = activity;
        requestOptions = new RequestOptions().placeholder(R.mipmap.ic_image_defalt).centerInside();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // images must be non-null, and its size is the page count.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The PhotoView itself is returned as the page key. This is why isViewFromObject compares
        // by identity and destroyItem casts the key back to a View.
        PhotoView photoView = new PhotoView(container.getContext());
        Glide.with(container.getContext()).load(images.get(position).getUrl()).apply(requestOptions).into(photoView);
        // saveImageToAlbum later reads this URL tag and uses it as the gallery title.
        photoView.setTag(images.get(position).getUrl());
        photoView.setOnLongClickListener(new SaveImageLongClickListener(this, photoView));
        photoView.setOnPhotoTapListener(new IgnoredPhotoTapListener(this));
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return photoView;
    }

    @SuppressLint("CheckResult")
    public void saveImageToAlbum(Context context, PhotoView photoView) {
        // The context must be an AppCompatActivity, since every dialog shown here casts it to one.
        WaitDialog.show((AppCompatActivity) context, "正在保存到相册...");
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                //因为需要在UI中操作，所以需要切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //如果并不需要对数据进行二次加工处理，直接使用subscribe就好了，想处理就在Consumer进行处理
                .subscribe(aLong -> {
                    String tag = (String) photoView.getTag();
                    // Only a BitmapDrawable yields pixels, and any other drawable, or no drawable,
                    // leads to the failure tip.
                    Bitmap b = photoView.getDrawable() instanceof BitmapDrawable
                            ? ((BitmapDrawable) photoView.getDrawable()).getBitmap() : null;
                    // With a null bitmap, nothing is saved and the failure tip is shown.
                    if (b != null) {
                        // The image is inserted with the URL as title and an empty description.
                        // insertImage returns null when the gallery insert fails, which ends the
                        // method with the failure tip.
                        String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), b, tag, "");
                        if (saved == null) {
                            TipDialog.show((AppCompatActivity) context, "保存失败！", TipDialog.TYPE.ERROR);
                            return;
                        }
                        String outFileName = System.currentTimeMillis() + ".png";
                        File file = new File(outFileName);
                        //其次把文件插入到系统图库
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                        //提示用户
                        TipDialog.show((AppCompatActivity) context, "保存成功！", TipDialog.TYPE.SUCCESS);
                    } else {
                        TipDialog.show((AppCompatActivity) context, "保存失败！", TipDialog.TYPE.ERROR);
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns true so the long press is consumed. The menu's index is ignored because the menu has
     * one entry.
     */
    public static class SaveImageLongClickListener implements View.OnLongClickListener {

        public final BigImagePagerAdapter pagerAdapter;
        public final PhotoView photoView;

        public SaveImageLongClickListener(BigImagePagerAdapter adapter, PhotoView view) {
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
            return true;
        }
    }

    /**
     * Takes the adapter but keeps nothing, and ignores every tap.
     */
    public static class IgnoredPhotoTapListener implements OnPhotoTapListener {

        public IgnoredPhotoTapListener(BigImagePagerAdapter adapter) {
        }

        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
        }
    }
}
