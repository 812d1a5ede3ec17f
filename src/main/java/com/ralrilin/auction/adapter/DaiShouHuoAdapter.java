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
 * Lists orders waiting for receipt, each with cancel and confirm buttons.
 */
public class DaiShouHuoAdapter extends BaseQuickAdapter<OrderData.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    public RequestOptions placeholderOptions;


    public DaiShouHuoAdapter(List<OrderData.RecordsEntity> datas) {
        super(R.layout.item_daishouhuo, datas);
        // Built once here and shared by every row.
        placeholderOptions = ((RequestOptions) JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt)).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder holder, OrderData.RecordsEntity item) {
        holder.setText(R.id.tv_seller_name, item.getSellerUserName());
        holder.setText(R.id.tv_status, "待收货");
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        Glide.with(ivGoods)
                .load(item.getGoodsImgUrl())
                .apply(placeholderOptions)
                .into(ivGoods);
        holder.setText(R.id.tv_goods_name, item.getGoodsName());
        holder.setText(R.id.tv_goods_money, DoubleUtil.currencyFormat(item.getGoodsPrice()));
        // Only an express fee exactly equal to 0.0 shows the fixed label. -0.0 and NaN show as
        // amounts.
        if (new Double(item.getExpress()).compareTo(0.0) == 0) {
            holder.setText(R.id.tv_distr_money, "包邮");
        } else {
            holder.setText(R.id.tv_distr_money, DoubleUtil.currencyFormat(item.getExpress()));
        }
        // Total is price plus express, e.g. 80.0 + 0.0 = 80.0.
        holder.setText(R.id.tv_total, DoubleUtil.currencyFormat(item.getGoodsPrice() + item.getExpress()));
        // Cancel and confirm each get their own listener, bound to this row's item at bind time.
        holder.getView(R.id.btn_cancel).setOnClickListener(new DaiShouHuoAdapter$1(this, item));
        holder.getView(R.id.btn_receive).setOnClickListener(new DaiShouHuoAdapter$2(this, item));
        holder.itemView.setOnClickListener(new DaiShouHuoAdapter$3(this, holder, item));
    }
}
