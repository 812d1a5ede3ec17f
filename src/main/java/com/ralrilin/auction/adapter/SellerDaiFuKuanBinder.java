package com.ralrilin.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.OrderDaiFuKuanData;
import com.ralrilin.auction.databinding.ItemDaifukuanBinding;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import util.JsonUtils;

/**
 * Binds one OrderDaiFuKuanData row. Rows are recycled, so every view and listener is set again on
 * each bind.
 */
public class SellerDaiFuKuanBinder extends QuickViewBindingItemBinder {

    /**
     * Rows are matched by order id and rebound only when the bean's equals reports a change.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderDaiFuKuanData> {

        @Override
        public boolean areItemsTheSame(OrderDaiFuKuanData oldItem, OrderDaiFuKuanData newItem) {
            // Objects.equals makes two null ids count as the same row.
            return Objects.equals(oldItem.getOrderId(), newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(OrderDaiFuKuanData oldItem, OrderDaiFuKuanData newItem) {
            return oldItem.equals(newItem);
        }
    }

    public RequestOptions imageOptions;
    @Override
    public void convert(BaseViewHolder holder, Object o) {
        BinderVBHolder<ItemDaifukuanBinding> binderVBHolder = (BinderVBHolder<ItemDaifukuanBinding>) holder;
        OrderDaiFuKuanData order = (OrderDaiFuKuanData) o;
        binderVBHolder.getViewBinding().tvStatus.setText("待支付");
        Glide.with(binderVBHolder.getViewBinding().ivGoods).load(order.getGoodsImgUrl()).apply(imageOptions).into(binderVBHolder.getViewBinding().ivGoods);
        binderVBHolder.getViewBinding().tvGoodsName.setText(order.getGoodsName());
        binderVBHolder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(order.getGoodsPrice()));
        Double expressId = new Double(order.getExpress());
        // Only an exact zero gets the fixed label. compareTo ranks -0.0 below 0.0, so -0.0 is
        // shown as a price.
        if (expressId.compareTo(0.0) == 0) {
            binderVBHolder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            binderVBHolder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(order.getExpress()));
        }
        // The total is goods plus shipping, e.g. 100.0 + 12.5 = 112.5 before formatting.
        binderVBHolder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(order.getGoodsPrice() + order.getExpress()));
        // Listeners are replaced on every bind so a recycled row acts on its current order.
        binderVBHolder.getViewBinding().btnCancel.setOnClickListener(new SellerDaiFuKuanBinder$1(this, order));
        binderVBHolder.getViewBinding().llDaifukuan.setVisibility(View.GONE);
        binderVBHolder.getViewBinding().btnPay.setOnClickListener(new SellerDaiFuKuanBinder$2(this, order));
        binderVBHolder.getViewBinding().linearLayout.setOnClickListener(new SellerDaiFuKuanBinder$3(this, binderVBHolder, order));
    }

    @Override
    public ViewBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Built when each row view is created, so it is set before convert runs for that row.
        imageOptions = ((RequestOptions) JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt)).centerCrop();
        return ItemDaifukuanBinding.inflate(layoutInflater, viewGroup, false);
    }
}
