package com.ralrilin.auction.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.OrderData;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import util.JsonUtils;

/**
 * List adapter for item_yifahuo rows with load-more support. Rows are recycled, so every bind
 * resets the text and listeners.
 */
public class SellerYiFaHuoAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public RequestOptions imageOptions;

    public SellerYiFaHuoAdapter(List<OrderData.RecordsEntity> datas) {
        super(R.layout.item_yifahuo, datas);
        // Built once per adapter and shared by all rows.
        imageOptions = ((RequestOptions) JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt)).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        OrderData.RecordsEntity entity = (OrderData.RecordsEntity) o;
        baseViewHolder.setText(R.id.tv_seller_name, entity.getSellerUserName());
        baseViewHolder.setText(R.id.tv_status, "已发货");
        ImageView imageView = baseViewHolder.getView(R.id.iv_goods);
        Glide.with(imageView).load(entity.getGoodsImgUrl()).apply(imageOptions).into(imageView);
        baseViewHolder.setText(R.id.tv_goods_name, entity.getGoodsName());
        baseViewHolder.setText(R.id.tv_goods_money, DoubleUtil.currencyFormat(entity.getGoodsPrice()));
        Double expressId = new Double(entity.getExpress());
        // Only an exact zero shows the fixed label. -0.0 ranks below 0.0 in compareTo and shows as
        // a price.
        if (expressId.compareTo(0.0) == 0) {
            baseViewHolder.setText(R.id.tv_distr_money, "包邮");
        } else {
            baseViewHolder.setText(R.id.tv_distr_money, DoubleUtil.currencyFormat(entity.getExpress()));
        }
        // The total is goods plus shipping, e.g. 50.0 + 8.0 = 58.0 before formatting.
        baseViewHolder.setText(R.id.tv_total, DoubleUtil.currencyFormat(entity.getGoodsPrice() + entity.getExpress()));
        baseViewHolder.getView(R.id.btn_cancel).setOnClickListener(new SellerYiFaHuoAdapter$1(this, entity));
        baseViewHolder.getView(R.id.btn_receive).setOnClickListener(new SellerYiFaHuoAdapter$2(this, entity));
        baseViewHolder.itemView.setOnClickListener(new SellerYiFaHuoAdapter$3(this, baseViewHolder, entity));
    }
}
