package com.ralrilin.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.OrderYiWanChengData;
import com.ralrilin.auction.databinding.ItemYiwanchengBinding;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.view.ButtonView;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import util.JsonUtils;

/**
 * Binds one completed order row through view binding. The status text is fixed for every row, so
 * this binder only suits the completed-orders list.
 */
public class BuyerYiWanChengBinder extends QuickViewBindingItemBinder {

    /**
     * Set in onCreateViewBinding, so it is null until the first row view has been created. convert
     * relies on that having already happened.
     */
    public RequestOptions options;

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        BinderVBHolder<ItemYiwanchengBinding> holder = (BinderVBHolder<ItemYiwanchengBinding>) baseViewHolder;
        OrderYiWanChengData item = (OrderYiWanChengData) o;
        holder.getViewBinding().tvStatus.setText("已完成");
        // Glide is tied to the image view, so a recycled row's earlier load is replaced rather
        // than left running into the wrong row.
        Glide.with(holder.getViewBinding().ivGoods)
                .load(item.getGoodsImgUrl())
                .apply(options)
                .into(holder.getViewBinding().ivGoods);
        holder.getViewBinding().tvGoodsName.setText(item.getGoodsName());
        holder.getViewBinding().tvGoodsMoney.setText(DoubleUtil.currencyFormat(item.getGoodsPrice()));
        // The express fee must compare exactly equal to 0.0 to show the fixed label.
        // Double.compareTo ranks -0.0 below 0.0 and NaN above it, so both of those take the amount
        // branch.
        if (new Double(item.getExpress()).compareTo(0.0) == 0) {
            holder.getViewBinding().tvDistrMoney.setText("包邮");
        } else {
            holder.getViewBinding().tvDistrMoney.setText(DoubleUtil.currencyFormat(item.getExpress()));
        }
        // The total is goods price plus express fee, e.g. 100.0 + 12.5 = 112.5 before formatting.
        holder.getViewBinding().tvTotal.setText(DoubleUtil.currencyFormat(item.getGoodsPrice() + item.getExpress()));
        // Listeners are replaced on every bind, so each click always acts on the item currently
        // shown in this row.
        holder.getViewBinding().btnReceive.setOnClickListener(new BuyerYiWanChengBinder$1(this, item));
        holder.itemView.setOnClickListener(new BuyerYiWanChengBinder$2(this, holder, item));
    }

    @Override
    public ViewBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Rebuilt for every new row view, and the last build wins. The placeholder resource is
        // shown while the image loads.
        options = ((RequestOptions) JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt)).centerCrop();
        View view = layoutInflater.inflate(R.layout.item_yiwancheng, viewGroup, false);
        // Id of the first required view that is missing from the layout
        int missingId = R.id.btn_receive;
        // Views are looked up one by one. missingId always holds the id being checked, so the
        // exception below names the first absent view.
        ButtonView btnReceive = (ButtonView) view.findViewById(R.id.btn_receive);
        if (btnReceive != null) {
            missingId = R.id.iv_goods;
            ImageView ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
            if (ivGoods != null) {
                missingId = R.id.iv_header;
                ImageView ivHeader = (ImageView) view.findViewById(R.id.iv_header);
                if (ivHeader != null) {
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    missingId = R.id.tv_distr;
                    TextView tvDistr = (TextView) view.findViewById(R.id.tv_distr);
                    if (tvDistr != null) {
                        missingId = R.id.tv_distr_money;
                        TextView tvDistrMoney = (TextView) view.findViewById(R.id.tv_distr_money);
                        if (tvDistrMoney != null) {
                            missingId = R.id.tv_goods_money;
                            TextView tvGoodsMoney = (TextView) view.findViewById(R.id.tv_goods_money);
                            if (tvGoodsMoney != null) {
                                missingId = R.id.tv_goods_name;
                                TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
                                if (tvGoodsName != null) {
                                    missingId = R.id.tv_seller_name;
                                    TextView tvSellerName = (TextView) view.findViewById(R.id.tv_seller_name);
                                    if (tvSellerName != null) {
                                        missingId = R.id.tv_status;
                                        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
                                        if (tvStatus != null) {
                                            missingId = R.id.tv_total;
                                            TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);
                                            if (tvTotal != null) {
                                                // The root is passed twice, once as the binding root
                                                // and once as a view field.
                                                return new ItemYiwanchengBinding(root, btnReceive, ivGoods, ivHeader, root,
                                                        tvDistr, tvDistrMoney, tvGoodsMoney, tvGoodsName, tvSellerName,
                                                        tvStatus, tvTotal);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Compares completed orders when the list is diffed.
     */
    public static class Differ extends DiffUtil.ItemCallback<OrderYiWanChengData> {

        @Override
        public boolean areItemsTheSame(@NonNull OrderYiWanChengData oldItem, @NonNull OrderYiWanChengData newItem) {
            // Rows count as the same order when their order ids match. The old item's id must not
            // be null.
            return oldItem.getOrderId().equals(newItem.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull OrderYiWanChengData oldItem, @NonNull OrderYiWanChengData newItem) {
            // Content changes are detected only as far as the bean's equals compares fields.
            return oldItem.equals(newItem);
        }
    }
}
