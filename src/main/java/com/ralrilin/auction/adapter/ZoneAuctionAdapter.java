/*
 * Shows auction-zone goods in a load-more list, one row per item with thumbnail, title, price, a
 * favourite toggle and, for goods type 4, a countdown and bid count. Each row starts its
 * CountdownView when it attaches to the window and stops it when it detaches, timing against the
 * item's end time and the current clock. The favourite button first checks for a saved token and
 * opens the login screen if there is none. Otherwise it posts the item id and marks the item
 * collected on success. priceType, set through setPriceType, picks which price field is shown, but
 * goods type 5 overrides that choice.
 */
package com.ralrilin.auction.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.LoginActivity;
import com.ralrilin.auction.activity.ZoneAuctionDetailActivity;
import com.ralrilin.auction.activity.ZoneExhibitionDetailActivity;
import com.ralrilin.auction.bean.AuctionItemData;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.SPUtils;
import com.ralrilin.auction.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class ZoneAuctionAdapter extends BaseQuickAdapter<AuctionItemData.SearchListEntity.ItemListEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Built once in the constructor and applied to every row's image load.
     */
    public RequestOptions requestOptions;
    /**
     * Appended to each goods image URL; for example, a 720-pixel-wide screen gives
     * "?imageMogr2/thumbnail/360x".
     */
    public String thumbnailSuffix;
    /**
     * Serves as Glide's lifecycle owner, the context for the token lookup, and the starter of the
     * login and detail screens.
     */
    public AppCompatActivity activity;
    /**
     * Defaults to 1, which shows the auction price. Values outside 1–6 match no case in convert,
     * so the price text is not set there.
     */
    public int priceType = 1;

    public ZoneAuctionAdapter(AppCompatActivity activity, List<AuctionItemData.SearchListEntity.ItemListEntity> data) {
        super(R.layout.item_auction, data);
        this.activity = activity;
        requestOptions = new RequestOptions()
                .placeholder(2131624002)
                .centerCrop();

        // request thumbnails at half the screen width
        int width = ScreenUtils.getScreenWidth() / 2;
        thumbnailSuffix = "?imageMogr2/thumbnail/" + width + "x";
    }

    /**
     * Restarts the countdown each time a row becomes visible, because onViewDetachedFromWindow
     * stops it.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        View view = holder.itemView;
        if (view != null) {
            CountdownView countdown = view.findViewById(R.id.countdown_view);
            // getAdapterPosition returns -1 when the holder has no position and can lag behind
            // list changes, so it is range-checked before indexing the data.
            int position = holder.getAdapterPosition();
            if(position >= 0 && position < getData().size()){
                AuctionItemData.SearchListEntity.ItemListEntity entity = getData().get(position);
                if(countdown != null){
                    // Remaining time is the end time minus now in milliseconds. For example, an
                    // end of 1,000,000 and a current time of 400,000 start a 600,000 ms countdown.
                    // An auction that has already ended is stopped and shows all zeros.
                    if (entity.getEnd_time() - System.currentTimeMillis() > 0) {
                        countdown.start(entity.getEnd_time() - System.currentTimeMillis());
                    } else {
                        countdown.stop();
                        countdown.allShowZero();
                    }
                }
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, AuctionItemData.SearchListEntity.ItemListEntity item) {
        ImageView goodsImg = baseViewHolder.getView(R.id.iv_pic);

        Glide.with(activity).load(item.getGoods_imageurl() + thumbnailSuffix).apply(requestOptions)
                .into(goodsImg);

        ImageView collectionIcon = baseViewHolder.getView(R.id.iv_store);
        TextView collectionText = baseViewHolder.getView(R.id.tv_store);
        collectionIcon.setSelected(item.isCollection());
        collectionText.setSelected(item.isCollection());
        // The listener is replaced on every bind and captures this bind's item and views.
        baseViewHolder.getView(R.id.fl_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty or missing token opens the login screen with an empty wantTo extra and
                // returns without sending anything.
                String token = SPUtils.init(activity).getString("token");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("wantTo", "");
                    activity.startActivity(intent);

                    ToastUtils.show("请您登录后再进行操作");
                    return;
                }

                // An item already flagged as collected is not sent again; the flag comes from the
                // data or from an earlier successful reply.
                if (item.isCollection()){
                    ToastUtils.show("已经收藏过该拍品");
                    return;
                }

                RxHttpFormParam param = (RxHttpFormParam) RxHttp.postForm("/app/auction/validate/collectionById.action");
                // The subscription is bound to the row view through RxLife, so it is disposed when
                // that view is detached, before the callbacks touch its icons.
                param.add("id", item.getGoods_commonid());

                ((ObservableLife) param.asResponse(CommonData.class)
                        .as(RxLife.as(baseViewHolder.itemView)))
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData commonData) throws Exception {
                                // Setting the flag on the item itself makes later binds of the
                                // same item show it as collected.
                                if (commonData.isRet()) {
                                    item.setCollection(true);
                                    collectionIcon.setSelected(item.isCollection());
                                    collectionText.setSelected(item.isCollection());
                                }
                                ToastUtils.show(commonData.getMessage());
                            }
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                ToastUtils.show(error.getErrorMsg());
                            }
                        });
            }
        });

        baseViewHolder.setText(R.id.tv_title,item.getGoods_name());

        TextView priceView = baseViewHolder.getView(R.id.tv_money);

        // price types 1-4 show the auction price, 5-6 the fixed price
        switch (priceType) {
            case 1:
            case 2:
            case 3:
            case 4:
                priceView.setText(DoubleUtil.currencyFormat(item.getPrice_auction()));
                break;
            case 5:
            case 6:
                priceView.setText(DoubleUtil.currencyFormat(item.getPrice_fixed()));
                break;
        }

        CountdownView countdown = baseViewHolder.getView(R.id.countdown_view);
        TextView priceNumView = baseViewHolder.getView(R.id.tv_count);
        View priceLayout = baseViewHolder.getView(R.id.tv_count);
        // goods type 4 opens the auction detail, 5 the exhibition detail
        if (item.getGoods_type() == 4) {
            priceLayout.setVisibility(View.VISIBLE);
            // The bid count is wrapped in a font tag so that Html.fromHtml colours only the
            // number.
            priceNumView.setText(Html.fromHtml("已出价 <font color='#AD403D'>" + item.getPrice_num() + "</font> 次"));

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ZoneAuctionDetailActivity.class);
                    intent.putExtra("goods_commonid", item.getGoods_commonid());
                    activity.startActivity(intent);
                }
            });

            countdown.setVisibility(View.VISIBLE);
            // The remaining time is recomputed from the clock on each bind rather than stored.
            countdown.start(item.getEnd_time() - System.currentTimeMillis());
        } else if (item.getGoods_type() == 5) {
            // Goods type 5 hides the countdown and bid count and always shows the fixed price,
            // replacing whatever the priceType switch set above.
            countdown.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            priceView.setText(DoubleUtil.currencyFormat(item.getPrice_fixed()));

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ZoneExhibitionDetailActivity.class);
                    intent.putExtra("goods_commonid", item.getGoods_commonid());
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Stops the timer when a row leaves the window so off-screen rows do not keep ticking;
     * onViewAttachedToWindow restarts it.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        View view = holder.itemView;
        if (view != null) {
            CountdownView countdown = view.findViewById(R.id.countdown_view);
            if(countdown != null){
                countdown.stop();
            }
        }
    }

    /**
     * Affects only rows bound afterwards; it does not call notifyDataSetChanged itself.
     */
    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
