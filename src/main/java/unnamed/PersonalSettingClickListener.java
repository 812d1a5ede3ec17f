package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.mapcore.util.gm;
import com.ralrilin.auction.activity.AboutActivity;
import com.ralrilin.auction.activity.AddressActivity;
import com.ralrilin.auction.activity.ModifyNicknameActivity;
import com.ralrilin.auction.activity.ModifySexActivity;
import com.ralrilin.auction.activity.PersonalSettingActivity;
import com.lljjcoder.citywheel.CityParseHelper;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.lljjcoder.style.cityjd.JDCityPicker$1;
import com.lljjcoder.style.cityjd.JDCityPicker$2;
import com.lljjcoder.style.cityjd.JDCityPicker$3;
import com.lljjcoder.style.cityjd.JDCityPicker$4;
import com.lljjcoder.style.cityjd.JDCityPicker$5;
import com.lljjcoder.style.cityjd.JDCityPicker$6;
import com.lljjcoder.style.cityjd.JDCityPicker$7;
import com.lljjcoder.style.cityjd.ProvinceAdapter;
import com.lljjcoder.style.citypickerview.R;

import java.util.List;

/**
 * What target must be depends on type: a PersonalSettingActivity for 0 to 5, or a JDCityPicker for
 * 6. A mismatched pair fails the cast with ClassCastException.
 */
public final class PersonalSettingClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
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
            // Types 2 and 3 both open the photo chooser.
            case 2:
                PersonalSettingActivity.choosePhoto((PersonalSettingActivity) this.target);
                return;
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
                // Builds the picker popup and shows it from the bottom of the screen.
                JDCityPicker jDCityPicker = (JDCityPicker) this.target;
                // With no config set, this defaults to the province, city and district display.
                if (jDCityPicker.u == null) {
                    JDCityConfig.Builder builder = new JDCityConfig.Builder();
                    builder.a = JDCityConfig.ShowType.PRO_CITY_DIS;
                    jDCityPicker.u = new JDCityConfig(builder);
                }
                jDCityPicker.p = 0;
                // The parse helper is created lazily, so its list is empty until it has been
                // filled elsewhere.
                if (jDCityPicker.i == null) {
                    jDCityPicker.i = new CityParseHelper();
                }
                // If the parsed list is empty, an init reminder goes to gm.X2 and no popup view is
                // built.
                if (jDCityPicker.i.a.isEmpty()) {
                    gm.X2(jDCityPicker.q, "请调用init方法进行初始化相关操作");
                } else {
                    jDCityPicker.h = LayoutInflater.from(jDCityPicker.q).inflate(R.layout.pop_jdcitypicker, null);
                    ListView listView = (ListView) jDCityPicker.h.findViewById(R.id.city_listview);
                    jDCityPicker.a = listView;
                    jDCityPicker.b = (TextView) jDCityPicker.h.findViewById(R.id.province_tv);
                    jDCityPicker.c = (TextView) jDCityPicker.h.findViewById(R.id.city_tv);
                    jDCityPicker.d = (TextView) jDCityPicker.h.findViewById(R.id.area_tv);
                    jDCityPicker.e = (ImageView) jDCityPicker.h.findViewById(R.id.close_img);
                    jDCityPicker.g = jDCityPicker.h.findViewById(R.id.selected_line);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, giving a
                    // full-width popup as tall as its content.
                    PopupWindow popupWindow = new PopupWindow(jDCityPicker.h, -1, -2);
                    jDCityPicker.f = popupWindow;
                    popupWindow.setAnimationStyle(R.style.AnimBottom);
                    jDCityPicker.f.setBackgroundDrawable(new ColorDrawable());
                    jDCityPicker.f.setTouchable(true);
                    jDCityPicker.f.setOutsideTouchable(false);
                    // Focusable, so the popup takes key input while it is shown.
                    jDCityPicker.f.setFocusable(true);
                    jDCityPicker.f.setOnDismissListener(new JDCityPicker$1(jDCityPicker));
                    jDCityPicker.e.setOnClickListener(new JDCityPicker$2(jDCityPicker));
                    jDCityPicker.b.setOnClickListener(new JDCityPicker$3(jDCityPicker));
                    jDCityPicker.c.setOnClickListener(new JDCityPicker$4(jDCityPicker));
                    jDCityPicker.d.setOnClickListener(new JDCityPicker$5(jDCityPicker));
                    jDCityPicker.a.setOnItemClickListener(new JDCityPicker$6(jDCityPicker));
                    gm.U2(jDCityPicker.q, 0.5f);
                    // Runs later on the UI thread instead of inline.
                    jDCityPicker.h.post(new JDCityPicker$7(jDCityPicker));
                    jDCityPicker.e(-1);
                    List provinces = jDCityPicker.i.a;
                    jDCityPicker.m = provinces;
                    if (provinces == null || provinces.isEmpty()) {
                        gm.X2(jDCityPicker.q, "解析本地城市数据失败！");
                    } else {
                        // The adapter wraps the same list object as i.a, so changes to that list
                        // show up in the list view.
                        jDCityPicker.j = new ProvinceAdapter(jDCityPicker.q, jDCityPicker.m);
                        jDCityPicker.a.setAdapter(jDCityPicker.j);
                    }
                }
                // 80 is Gravity.BOTTOM. The popup is shown only when it is not already visible, so
                // repeated taps do not show it twice.
                if (!jDCityPicker.f.isShowing()) {
                    jDCityPicker.f.showAtLocation(jDCityPicker.h, 80, 0, 0);
                    return;
                }
                return;
            default:
                // Any type outside 0 to 6 throws NullPointerException.
                throw null;
        }
    }

    public PersonalSettingClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
