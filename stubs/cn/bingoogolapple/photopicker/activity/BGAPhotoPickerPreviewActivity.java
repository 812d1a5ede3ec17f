// Stand-in for BGAPhotoPicker's BGAPhotoPickerPreviewActivity (cn.bingoogolapple.photopicker), a library no registry
// serves: shows the photos to preview (the current one large, all of them ticked as selected or not), lets the user
// change the ticks up to the maximum, and always returns the ticked paths under EXTRA_SELECTED_PHOTOS.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    /** Preview lists too long for an intent extra are handed over here instead. */
    public static ArrayList<String> sPreviewPhotos;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            if (photos != null && photos.size() > 1000) {
                sPreviewPhotos = photos;
            } else {
                mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            }
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, position);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean fromTakePhoto) {
            mIntent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, fromTakePhoto);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /** The paths a preview result carries (empty for none). */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos != null ? photos : new ArrayList<>();
    }

    private ArrayList<String> mPhotos;
    private ListView mList;
    private ImageView mImage;
    private int mMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (mPhotos == null) mPhotos = sPreviewPhotos != null ? sPreviewPhotos : new ArrayList<>();
        sPreviewPhotos = null;
        mMax = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, Math.max(1, mPhotos.size()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mImage = new ImageView(this);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(mImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        // Here the photos are a list of file names with one large image above, loaded when a row
        // is tapped. The library instead pages through the photos full screen, with a tick for the
        // current one.
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayList<String> names = new ArrayList<>();
        for (String path : mPhotos) names.add(new File(path).getName());
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<String> selected = getSelectedPhotos(getIntent());
        for (int i = 0; i < mPhotos.size(); i++) mList.setItemChecked(i, selected.contains(mPhotos.get(i)));
        mList.setOnItemClickListener((parent, view, position, id) -> {
            show(position);
            if (mList.isItemChecked(position) && chosen().size() > mMax) {
                mList.setItemChecked(position, false);
                Toast.makeText(this, "最多只能选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finish());
        root.addView(done);
        setContentView(root);
        int current = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        if (current >= 0 && current < mPhotos.size()) {
            show(current);
            mList.setSelection(current);
        }
    }

    private void show(int position) {
        Glide.with(this).load(new File(mPhotos.get(position))).into(mImage);
    }

    private ArrayList<String> chosen() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = mList.getCheckedItemPositions();
        for (int i = 0; i < mPhotos.size(); i++) if (checked.get(i)) result.add(mPhotos.get(i));
        return result;
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, chosen()));
        super.finish();
    }
}
