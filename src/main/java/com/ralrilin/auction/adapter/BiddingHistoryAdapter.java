/*
 * Shows auction bid records as rows with the bidder's avatar, name, bid time and formatted amount.
 * Each bind loads the avatar through Glide with a shared placeholder, styles the row by its
 * adapter position so the first two rows stand out, and then writes the text fields.
 */
package com.ralrilin.auction.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilin.auction.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.AuctionRecordData;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.TimeUtils;
import com.ralrilin.auction.view.ButtonView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BiddingHistoryAdapter extends BaseQuickAdapter<AuctionRecordData.AuctionLogListEntity.RecordsEntity, BaseViewHolder> {
    /**
     * One options object serves every row: it shows ic_image_defalt while an avatar loads and
     * center-crops the result to fill the view.
     */
    public RequestOptions placeholderOptions = new RequestOptions().placeholder(R.mipmap.ic_image_defalt).centerCrop();

    public BiddingHistoryAdapter(List<AuctionRecordData.AuctionLogListEntity.RecordsEntity> dataList) {
        super(R.layout.item_bidding_history, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, AuctionRecordData.AuctionLogListEntity.RecordsEntity item) {
        ImageView iv_header = helper.getView(R.id.iv_header);
        TextView tv_name = helper.getView(R.id.tv_name);
        ButtonView btn_out = helper.getView(R.id.btn_out);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_money = helper.getView(R.id.tv_money);
        // Glide.with(iv_header) binds the load to the view's lifecycle. into() cancels any earlier
        // load on a reused view, so an old avatar does not land on the new row.
        Glide.with(iv_header).load(item.getUserAvatar()).apply(placeholderOptions).into(iv_header);
        // Position 0 is styled as leading and position 1 as outbid. Every other row, and
        // NO_POSITION (-1), gets the layout's colours back and no label, so a reused view never
        // keeps the colours and label of its previous row.
        switch (helper.getAdapterPosition()) {
            // The status comes only from the position, not from any field of the record. Inserting
            // or reordering rows therefore changes which record is shown as leading.
            case 0:
                tv_name.setTextColor(Color.parseColor("#C71521"));
                btn_out.setTextColor(Color.parseColor("#C71521"));
                // The border width is 0.3 dp converted to pixels by dp2px and is drawn on the
                // drawable from getGradientDrawable.
                btn_out.getGradientDrawable().setStroke(DensityUtils.dp2px(0.3f), Color.parseColor("#C71521"));
                tv_time.setTextColor(Color.parseColor("#C71521"));
                tv_money.setTextColor(Color.parseColor("#C71521"));
                btn_out.setText("领先");
                break;
            case 1:
                tv_name.setTextColor(Color.parseColor("#666666"));
                btn_out.setTextColor(Color.parseColor("#666666"));
                btn_out.getGradientDrawable().setStroke(DensityUtils.dp2px(0.3f), Color.parseColor("#666666"));
                tv_time.setTextColor(Color.parseColor("#666666"));
                tv_money.setTextColor(Color.parseColor("#666666"));
                btn_out.setText("出局");
                break;
            default:
                tv_name.setTextColor(tv_name.getResources().getColor(R.color.colorText));
                btn_out.setTextColor(btn_out.getResources().getColor(R.color.colorTextGray));
                btn_out.getGradientDrawable().setStroke(0, Color.TRANSPARENT);
                tv_time.setTextColor(tv_time.getResources().getColor(R.color.colorTextGray));
                tv_money.setTextColor(tv_money.getResources().getColor(R.color.colorText));
                btn_out.setText("");
                break;
        }
        tv_name.setText(item.getUserName());
        // The raw create time and auction price are shown only after passing through TimeUtils and
        // DoubleUtil.
        tv_time.setText(TimeUtils.formatTime(item.getCreateTime()));
        tv_money.setText(DoubleUtil.currencyFormat(item.getPriceAuction()));
    }
}
