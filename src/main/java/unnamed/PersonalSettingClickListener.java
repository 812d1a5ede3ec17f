/*
 * Click handler for the personal settings screen, keyed by type. Types 0, 1, 4 and 5 start the
 * address, about, nickname and sex screens, types 2 and 3 both call choosePhoto, and type 6 shows
 * a city picker. Type 6 casts the target to JDCityPicker rather than to the activity, so that
 * view's listener must be built with the picker. All other cases need the PersonalSettingActivity.
 * Unknown types throw NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.AboutActivity;
import com.ralrilin.auction.activity.AddressActivity;
import com.ralrilin.auction.activity.ModifyNicknameActivity;
import com.ralrilin.auction.activity.ModifySexActivity;
import com.ralrilin.auction.activity.PersonalSettingActivity;
import com.lljjcoder.style.cityjd.JDCityPicker;

public final class PersonalSettingClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
    /**
     * Holds either the activity or a JDCityPicker, depending on type; a mismatch fails with
     * ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((PersonalSettingActivity) this.target).startActivity(new Intent(PersonalSettingActivity.getContext((PersonalSettingActivity) this.target), AddressActivity.class));
                return;
            case 1:
                ((PersonalSettingActivity) this.target).startActivity(new Intent(PersonalSettingActivity.getContext((PersonalSettingActivity) this.target), AboutActivity.class));
                return;
            case 2:
                PersonalSettingActivity.choosePhoto((PersonalSettingActivity) this.target);
                return;
            // Same action as type 2, so two views can trigger the photo choice.
            case 3:
                PersonalSettingActivity.choosePhoto((PersonalSettingActivity) this.target);
                return;
            case 4:
                ((PersonalSettingActivity) this.target).startActivity(new Intent(PersonalSettingActivity.getContext((PersonalSettingActivity) this.target), ModifyNicknameActivity.class));
                return;
            case 5:
                ((PersonalSettingActivity) this.target).startActivity(new Intent(PersonalSettingActivity.getContext((PersonalSettingActivity) this.target), ModifySexActivity.class));
                return;
            case 6:
                ((JDCityPicker) this.target).showCityPicker();
                return;
            default:
                throw null;
        }
    }

    public PersonalSettingClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
