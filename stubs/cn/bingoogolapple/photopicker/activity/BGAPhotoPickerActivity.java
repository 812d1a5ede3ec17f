// Stand-in for BGAPhotoPicker's BGAPhotoPickerActivity (cn.bingoogolapple.photopicker), a library no registry serves:
// lists the image files in the device's picture folders (Pictures, DCIM, the camera folder given), lets the user tick up
// to the maximum, and returns the chosen paths under EXTRA_SELECTED_PHOTOS.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class BGAPhotoPickerActivity extends Activity {

    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File dir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, dir);
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        /**
         * The flag is stored, but this stub never reads it, unlike the library, where it pauses
         * image loading while the grid scrolls.
         */
        public IntentBuilder pauseOnScroll(boolean pause) {
            mIntent.putExtra(EXTRA_PAUSE_ON_SCROLL, pause);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /** The paths a picker result carries (empty for none). */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos != null ? photos : new ArrayList<>();
    }

    private final ArrayList<String> mPhotos = new ArrayList<>();
    private ListView mList;
    private int mMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        File cameraDir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 2);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 2);
        // This stub only scans the camera folder for images and offers no camera. The library uses
        // the folder as the place for a photo taken from inside the picker.
        scan(cameraDir, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(mPhotos.isEmpty() ? "没有图片" : "选择图片（最多" + mMax + "张）");
        root.addView(title);
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayList<String> names = new ArrayList<>();
        for (String path : mPhotos) names.add(new File(path).getName());
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected != null) {
            for (String path : selected) {
                int i = mPhotos.indexOf(path);
                if (i >= 0) mList.setItemChecked(i, true);
            }
        }
        mList.setOnItemClickListener((parent, view, position, id) -> {
            if (mList.isItemChecked(position) && chosen().size() > mMax) {
                mList.setItemChecked(position, false);
                Toast.makeText(this, "最多只能选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, chosen()));
            finish();
        });
        root.addView(done);
        setContentView(root);
    }

    private ArrayList<String> chosen() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = mList.getCheckedItemPositions();
        for (int i = 0; i < mPhotos.size(); i++) if (checked.get(i)) result.add(mPhotos.get(i));
        return result;
    }

    /** Adds the image files in {@code dir}, looking {@code depth} folders further down. */
    private void scan(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isDirectory()) {
                if (depth > 0) scan(f, depth - 1);
            } else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif")) && !mPhotos.contains(f.getAbsolutePath())) {
                mPhotos.add(f.getAbsolutePath());
            }
        }
    }
}
