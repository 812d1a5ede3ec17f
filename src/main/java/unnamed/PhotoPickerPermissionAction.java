/*
 * Permission callback used for photo picking on the personal settings screen. On type 0 it opens
 * BGAPhotoPickerActivity with a camera folder on external storage and waits for a result tagged
 * with the activity's requestCodeChoosePhoto. On type 1 it shows a fixed message through the
 * activity's showMessage. The list argument passed to onAction is not read.
 */
package unnamed;

import android.content.Intent;
import android.os.Environment;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.ralrilin.auction.activity.PersonalSettingActivity;
import com.yanzhenjie.permission.Action;

import java.io.File;

public final class PhotoPickerPermissionAction<T> implements Action {
    // 0: permission granted, 1: permission denied.
    public final int type;
    public final Object target;

    @Override
    public final void onAction(Object list) {
        if (this.type != 0) {
            if (this.type != 1) {
                throw null;
            }
            PersonalSettingActivity.showMessage((PersonalSettingActivity) this.target, "请您先开启存储权限");
            return;
        }
        // The folder has a fixed name under the root of external storage; it is only passed as a
        // File here and is not created.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "ccys");
        PersonalSettingActivity personalSettingActivity = (PersonalSettingActivity) this.target;
        Intent photoPickerIntent = new Intent(personalSettingActivity, BGAPhotoPickerActivity.class);
        photoPickerIntent.putExtra("EXTRA_CAMERA_FILE_DIR", takePhotoDir);
        // The choose-count extra is 1, and pause-on-scroll is turned off below.
        photoPickerIntent.putExtra("EXTRA_MAX_CHOOSE_COUNT", 1);
        photoPickerIntent.putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", null);
        photoPickerIntent.putExtra("EXTRA_PAUSE_ON_SCROLL", false);
        PersonalSettingActivity activity = (PersonalSettingActivity) this.target;
        // The picker's reply comes back to the activity tagged with its requestCodeChoosePhoto
        // field.
        activity.startActivityForResult(photoPickerIntent, activity.requestCodeChoosePhoto);
    }

    public PhotoPickerPermissionAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
