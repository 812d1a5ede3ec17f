package com.ralrilin.auction.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.OrderTuiKuanData;
import com.ralrilin.auction.databinding.ItemTuikuanBinding;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import util.JsonUtils;

/**
 * Binds one OrderTuiKuanData row. Rows are recycled, so views and listeners are set again on every
 * bind.
 */
public class SellerTuiKuanBinder extends QuickViewBindingItemBinder {
    /**
     * Rows match by order id. A rebind happens when the bean's equals reports a change.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderTuiKuanData> {

        @Override
        public boolean areItemsTheSame(OrderTuiKuanData oldItem, OrderTuiKuanData newItem) {
            return Objects.equals(oldItem.getOrderId(), newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(OrderTuiKuanData oldItem, OrderTuiKuanData newItem) {
            return oldItem.equals(newItem);
        }
    }

    public RequestOptions imageOptions;
    @Override
    public void convert(BaseViewHolder holder, Object o) {
        BinderVBHolder<ItemTuikuanBinding> binderVBHolder = (BinderVBHolder<ItemTuikuanBinding>) holder;
        OrderTuiKuanData order = (OrderTuiKuanData) o;
        // The order code must be non-null. Only codes 16 and 17 set the status. Any other code
        // leaves the text from the row's previous bind.
        if (order.getOrderCode().equals("16")) {
            binderVBHolder.getViewBinding().tvStatus.setText("退款中");
        } else if (order.getOrderCode().equals("17")) {
            binderVBHolder.getViewBinding().tvStatus.setText("退款完成");
        }
        Glide.with(binderVBHolder.getViewBinding().ivGoods).load(order.getGoodsImgUrl()).apply(imageOptions).into(binderVBHolder.getViewBinding().ivGoods);
        binderVBHolder.getViewBinding().tvGoodsName.setText(order.getGoodsName());
        binderVBHolder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(order.getGoodsPrice()));
        Double expressId = new Double(order.getExpress());
        // Only an exact zero shows the fixed label. -0.0 compares below 0.0 and is shown as a
        // price.
        if (expressId.compareTo(0.0) == 0) {
            binderVBHolder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            binderVBHolder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(order.getExpress()));
        }
        // The total is goods plus shipping, e.g. 80.0 + 10.0 = 90.0 before formatting.
        binderVBHolder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(order.getGoodsPrice() + order.getExpress()));
        binderVBHolder.getViewBinding().btnReceive.setOnClickListener(new SellerTuiKuanBinder$1(this, order));
        binderVBHolder.getViewBinding().rootView.setOnClickListener(new SellerTuiKuanBinder$2(this, binderVBHolder, order));
    }

    @Override
    public ViewBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Built at row creation, so it exists before convert binds that row.
        imageOptions = ((RequestOptions) JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt)).centerCrop();
        return ItemTuikuanBinding.inflate(layoutInflater, viewGroup, false);
    }
}
