// Stand-in for CityPicker's JDCityPicker (com.lljjcoder.style.cityjd), a library no registry serves: a bottom popup
// listing the provinces of the bundled city data (assets/citypicker_data.json), then the picked province's cities,
// then the city's districts; tabs on top go back a level; picking a district closes it and calls the listener.
package com.lljjcoder.style.cityjd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {

    private Context mContext;
    private List<ProvinceBean> mProvinces = new ArrayList<>();
    private OnCityItemClickListener mListener;
    private PopupWindow mPopup;
    private final TextView[] mTabs = new TextView[3];
    private ListView mList;
    private ProvinceBean mProvince;
    private CityBean mCity;

    /** Reads the bundled city data. */
    public void init(Context context) {
        mContext = context;
        try (Reader reader = new InputStreamReader(context.getAssets().open("citypicker_data.json"),
                StandardCharsets.UTF_8)) {
            List<ProvinceBean> list = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {}.getType());
            if (list != null) mProvinces = list;
        } catch (Exception e) {
            mProvinces = new ArrayList<>();
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        if (mContext == null || mProvinces.isEmpty()) {
            if (mContext != null) Toast.makeText(mContext, "请调用init方法进行初始化相关操作", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPopup == null) build();
        if (mPopup.isShowing()) return;
        showLevel(0);
        View anchor = ((android.app.Activity) mContext).getWindow().getDecorView();
        mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void build() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabs = new LinearLayout(mContext);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            TextView tab = new TextView(mContext);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> showLevel(level));
            mTabs[i] = tab;
            tabs.addView(tab);
        }
        TextView close = new TextView(mContext);
        close.setText("关闭");
        close.setPadding(mTabs[0].getPaddingLeft(), mTabs[0].getPaddingTop(), mTabs[0].getPaddingRight(),
                mTabs[0].getPaddingBottom());
        close.setOnClickListener(v -> {
            mPopup.dismiss();
            if (mListener != null) mListener.onCancel();
        });
        tabs.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1f));
        tabs.addView(close);
        root.addView(tabs);
        mList = new ListView(mContext);
        int height = mContext.getResources().getDisplayMetrics().heightPixels / 2;
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mList.setOnItemClickListener((parent, view, position, id) -> onPick(parent.getItemAtPosition(position)));
        mPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOutsideTouchable(false);
    }

    /** Lists the provinces (0), the picked province's cities (1) or the picked city's districts (2). */
    private void showLevel(int level) {
        if (level >= 1 && mProvince == null) level = 0;
        if (level == 2 && mCity == null) level = 1;
        List<?> items = level == 0 ? mProvinces : level == 1 ? mProvince.getCityList() : mCity.getCityList();
        mList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1,
                items != null ? new ArrayList<Object>(items) : new ArrayList<>()));
        mTabs[0].setText(mProvince != null ? mProvince.getName() : "请选择");
        mTabs[1].setText(level >= 1 ? (mCity != null ? mCity.getName() : "请选择") : "");
        mTabs[2].setText(level == 2 ? "请选择" : "");
        for (int i = 0; i < 3; i++) mTabs[i].setTextColor(i == level ? Color.RED : Color.DKGRAY);
    }

    private void onPick(Object item) {
        if (item instanceof ProvinceBean) {
            mProvince = (ProvinceBean) item;
            mCity = null;
            showLevel(1);
        } else if (item instanceof CityBean) {
            mCity = (CityBean) item;
            showLevel(2);
        } else if (item instanceof DistrictBean) {
            mPopup.dismiss();
            if (mListener != null) mListener.onSelected(mProvince, mCity, (DistrictBean) item);
        }
    }
}
