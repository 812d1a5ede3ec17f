/*
 * Binds auction items into a list row showing a thumbnail, the fixed price, a countdown to the
 * item's end time, a collection toggle and a reminder toggle. Each row's countdown is started when
 * the row is bound, restarted from the current clock when the row is attached, and stopped when it
 * is detached. Collecting needs a stored login token and a successful server reply before the
 * item's flag changes. The reminder toggle only updates an in-memory set held by the adapter,
 * through either a confirm dialog or a time picker.
 */
package com.ralrilin.auction.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.LoginActivity;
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
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class ZoneExhibitionAdapter extends BaseQuickAdapter<AuctionItemData.SearchListEntity.ItemListEntity, BaseViewHolder> implements LoadMoreModule {
    public AppCompatActivity activity;
    public RequestOptions requestOptions;
    public String imageSuffix;
    /**
     * Items with a reminder set. The selected state of each row's reminder icon is rebuilt from
     * this set on every bind, because row views are recycled. Membership follows the entity's
     * equals and hashCode, and the set is lost when the adapter is discarded.
     */
    private final Set<AuctionItemData.SearchListEntity.ItemListEntity> remindedItems = new HashSet<>();

    public ZoneExhibitionAdapter(AppCompatActivity activity, List<AuctionItemData.SearchListEntity.ItemListEntity> data) {
        super(R.layout.item_zone_exhibition_video, data);
        this.activity = activity;
        requestOptions = new RequestOptions().placeholder(R.mipmap.icon_default_rect).centerCrop();
        // Requests a thumbnail half the screen width wide. For example, a 1080-pixel-wide screen
        // gives "?imageMogr2/thumbnail/540x", which is appended to each image URL.
        imageSuffix = "?imageMogr2/thumbnail/" + ScreenUtils.getScreenWidth() / 2 + "x";
    }

    /**
     * Re-syncs a row's countdown with the wall clock, using the item at the holder's current
     * adapter position, so the remaining time stays correct after the row has been off screen.
     */
    private void updateItem(BaseViewHolder viewHolder) {
        if (viewHolder.itemView != null) {
            CountdownView countdownView = viewHolder.itemView.findViewById(R.id.countdown_view);
            // The position can be -1 or stale while the row is being removed or the data is
            // changing. The range check skips those cases.
            int positionEnd = viewHolder.getAdapterPosition();
            if (positionEnd >= 0 && positionEnd < getData().size()) {
                AuctionItemData.SearchListEntity.ItemListEntity data = getData().get(positionEnd);
                if (countdownView != null) {
                    // For example, an end time 90,000 ms after now restarts the countdown at 90 s.
                    // An end time at or before now stops the countdown and shows all zeros
                    // instead.
                    if (data.getEnd_time() - System.currentTimeMillis() > 0) {
                        countdownView.start(data.getEnd_time() - System.currentTimeMillis());
                    } else {
                        countdownView.stop();
                        countdownView.allShowZero();
                    }
                }
            }
        }
    }

    /**
     * Restarts the countdown each time the row comes on screen. This pairs with the stop in
     * onViewDetachedFromWindow.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        updateItem(holder);
    }

    /**
     * Stops the countdown while the row is off screen, so it does not keep ticking for an
     * invisible view. It is restarted on reattach.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        View itemView = holder.itemView;
        if (itemView != null) {
            CountdownView countdownView = itemView.findViewById(R.id.countdown_view);
            if (countdownView != null) {
                countdownView.stop();
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, AuctionItemData.SearchListEntity.ItemListEntity item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Loads the half-width thumbnail built from imageSuffix, with a placeholder and center
        // crop.
        Glide.with(activity).load(item.getGoods_imageurl() + imageSuffix).apply(requestOptions).into(iv_pic);
        TextView tv_look = helper.getView(R.id.tv_look);
        tv_look.setText(Html.fromHtml("已出价 <font color='#AD403D'>" + item.getPrice_num() + "</font> 次"));
        tv_look.setVisibility(View.GONE);
        // Tapping the row opens the detail screen for this item, passing its goods_commonid as an
        // extra.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ZoneExhibitionDetailActivity.class);
                intent.putExtra("goods_commonid", item.getGoods_commonid());
                activity.startActivity(intent);
            }
        });
        View v_up = helper.getView(R.id.v_up);
        v_up.setVisibility(View.GONE);
        ImageView iv_collection = helper.getView(R.id.iv_collection);
        TextView tv_collection = helper.getView(R.id.tv_collection);
        iv_collection.setSelected(item.isCollection());
        tv_collection.setSelected(item.isCollection());
        //收藏
        helper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored token, this opens the login screen, shows a toast and sends no
                // request.
                if (TextUtils.isEmpty(SPUtils.init(activity).getString("token"))) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("wantTo", "");
                    activity.startActivity(intent);
                    ToastUtils.show("请您登录后再进行操作");
                    return;
                }
                // An item already flagged as collected is not sent to the server again, so
                // repeated taps only show a toast.
                if (item.isCollection()) {
                    ToastUtils.show("已经收藏过该拍品");
                    return;
                }
                RxHttpFormParam rxHttpFormParam = RxHttp.postForm("/app/auction/validate/collectionById.action")
                        .add("id", item.getGoods_commonid());
                // The response is parsed as CommonData, and the subscription is bound to the row
                // view through RxLife, so it ends with that view.
                ObservableLife observableLife = rxHttpFormParam.asResponse(CommonData.class)
                        .as(RxLife.as(helper.itemView));
                observableLife.subscribe(new Consumer<CommonData>() {
                    @Override
                    public void accept(CommonData data) throws Exception {
                        // The flag and both icons change only when the server reports success, but
                        // the server message is toasted in either case.
                        if (data.isRet()) {
                            item.setCollection(true);
                            iv_collection.setSelected(item.isCollection());
                            tv_collection.setSelected(item.isCollection());
                        }
                        ToastUtils.show(data.getMessage());
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // Network or parse failures only show the error text, and the collection
                        // state is left unchanged.
                        ToastUtils.show(error.getErrorMsg());
                    }
                });
            }
        });
        helper.setText(R.id.tv_name, item.getGoods_name());
        TextView tv_price = helper.getView(R.id.tv_price);
        tv_price.setText(DoubleUtil.currencyFormat(item.getPrice_fixed()));
        CountdownView countdownView = helper.getView(R.id.countdown_view);
        // Started with the raw remaining time, even if that is negative. The expired case is
        // corrected by updateItem when the row attaches.
        countdownView.start(item.getEnd_time() - System.currentTimeMillis());
        ImageView iv_tip = helper.getView(R.id.iv_tip);
        // Restores the reminder state from the adapter-level set, not from the recycled view.
        iv_tip.setSelected(remindedItems.contains(item));
        iv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reminder state is kept per item in the adapter and mirrored in this view's
                // selected flag.
                if (iv_tip.isSelected()) {
                    // An active reminder is cleared only after the user confirms. Cancelling
                    // leaves the set and the icon as they are.
                    MessageDialog dialog = MessageDialog.show(activity, "提示", "您确定要取消提醒吗？", "确定", "取消");
                    dialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            return false;
                        }
                    });
                    dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            remindedItems.remove(item);
                            iv_tip.setSelected(false);
                            return false;
                        }
                    });
                } else {
                    // An inactive reminder is set by picking a time. Dismissing the picker through
                    // its cancel button changes nothing.
                    TimePickerBuilder builder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The chosen date is only logged. The set records that a reminder was
                            // picked, not when it is for.
                            Logger.d("onTimeSelect " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                            remindedItems.add(item);
                            iv_tip.setSelected(true);
                        }
                    });
                    // Shows the year, month, day, hour and minute columns, and hides seconds.
                    builder.setType(new boolean[]{true, true, true, true, true, false});
                    builder.isDialog(false);
                    builder.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    builder.setItemVisibleCount(5);
                    builder.setLineSpacingMultiplier(2f);
                    builder.isAlphaGradient(true);

                    BasePickerView pvCustomTime = builder.build();
                    // When the picker provides a dialog, its content is stretched full width with
                    // no side margins and pinned to the bottom of the screen, over a 30% dim.
                    Dialog mDialog = pvCustomTime.getDialog();
                    if (mDialog != null) {

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM);

                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

                        Window dialogWindow = mDialog.getWindow();
                        if (dialogWindow != null) {
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            dialogWindow.setDimAmount(.3f);
                        }
                    }
                    pvCustomTime.show();
                }
            }
        });
    }
}
