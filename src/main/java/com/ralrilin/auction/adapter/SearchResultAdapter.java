/*
 * Feeds a ListView with map search results (AMap PoiItem) and marks one chosen row with a check
 * icon. The host sets the current result list through addData and the chosen row through
 * selectedPosition; getView reads both each time a row is drawn. Rows reuse inflated views through
 * a ViewHolder kept in the view's tag. searchLatLon is only stored here for the host to read back.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.ralrilin.auction.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    public List<PoiItem> poiItems; // poi数据

    /**
     * The default of -1 matches no index, so no row shows a check until the host sets a position.
     */
    public int selectedPosition = -1; // 选中position

    public Context context;

    /** The point the rows were searched around. */
    public LatLonPoint searchLatLon;

    public SearchResultAdapter(Context mContext) {
        this.context = mContext;
        poiItems = new ArrayList<PoiItem>();
    }

    /** Shows items, the whole list searched so far. */
    public void addData(List<PoiItem> items) {
        // The list reference is stored as given rather than appended to, so the adapter and the
        // caller share one list.
        poiItems = items;
    }

    public void setSearchLatLon(LatLonPoint point) {
        searchLatLon = point;
    }

    @Override
    public int getCount() {

        return poiItems.size();
    }

    @Override
    public Object getItem(int i) {
        return poiItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh view is inflated and tagged with its holder only when the ListView has nothing
        // to recycle; a recycled view already carries its holder in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_holder_result, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows past the end of the list are returned without being bound.
        if (i < poiItems.size()) {
            PoiItem poiItem = poiItems.get(i);

            holder.titleView.setText(poiItem.getTitle());
            // City, district and snippet are joined with no separator, for example "Hangzhou" +
            // "Xihu" + "No. 1 Road" gives "HangzhouXihuNo. 1 Road".
            holder.subtitleView.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
            if (i == selectedPosition) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the check's space, so titles stay aligned
                // whether or not a row is selected.
                holder.checkView.setVisibility(View.INVISIBLE);
            }

            // Only the first row with the POI id "regeo" hides its subtitle; every other row
            // resets it to VISIBLE, because a recycled view may still hold GONE.
            if (i == 0 && poiItem.getPoiId().equals("regeo")) {
                holder.subtitleView.setVisibility(View.GONE);
            } else {
                holder.subtitleView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Holds the three child views found once at inflation, so binding a recycled row does not
     * search the layout again.
     */
    public class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;

        public ImageView checkView;

        public ViewHolder(View view) {
            titleView = view.findViewById(R.id.text_title);
            subtitleView = view.findViewById(R.id.text_title_sub);
            checkView = view.findViewById(R.id.image_check);
        }
    }
}
