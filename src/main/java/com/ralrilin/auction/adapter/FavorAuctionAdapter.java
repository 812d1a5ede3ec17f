/*
 * Binds favorited auction items to rows with image, bid count, title, fixed price and a countdown
 * to the end time. A tap on the row opens AuctionDetailActivity; a tap on the store area posts a
 * delete request and, on success, removes the row and posts the good id on
 * "refresh_favorites_number". The alarm icon toggles a reminder that is stored only in the
 * in-memory alarmIds set: picking a time adds the id, and confirming the dialog removes it.
 * Countdowns are restarted in onViewAttachedToWindow and stopped in onViewDetachedFromWindow, on
 * top of the start done in convert.
 */
package com.ralrilin.auction.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.iwgang.countdownview.CountdownView;

import com.rxjava.rxlife.RxLife;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.AuctionDetailActivity;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.bean.FavorAuctionData;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.rxjava.rxlife.ObservableLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.JsonUtils;

/**
 * 收藏的拍品
 */
public class FavorAuctionAdapter extends BaseQuickAdapter<FavorAuctionData.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used as the context for Glide loads, the detail intent, the empty view, the confirm dialog
     * and the time picker.
     */
    public AppCompatActivity activity;
    public RequestOptions imageOptions;
    /**
     * Entity ids (as strings) whose reminder is on; held only by this adapter instance, so the
     * marks are lost when the adapter is recreated.
     */
    private final Set<String> alarmIds = new HashSet<>();
    public FavorAuctionAdapter(AppCompatActivity activity, @Nullable List<FavorAuctionData.RecordsEntity> data) {
        super(R.layout.item_auction, data);
        this.activity = activity;
        // One shared options object gives every row the same placeholder and centre crop.
        this.imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, final FavorAuctionData.RecordsEntity entity) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        Glide.with(activity).load(entity.getImgUrl())
                .apply(imageOptions)
                .into(ivPic);
        TextView tvCount = holder.getView(R.id.tv_count);
        // The bid count is wrapped in a font tag so only the number shows in colour.
        tvCount.setText(Html.fromHtml("已出价 <font color='#AD403D'>" + entity.getPriceNum() + "</font> 次"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AuctionDetailActivity.class);
                intent.putExtra("goods_commonid", entity.getGoodId());
                activity.startActivity(intent);
            }
        });

        ImageView ivStore = holder.getView(R.id.iv_store);
        TextView tvStore = holder.getView(R.id.tv_store);
        // Every row here is already a favorite, so the store icon and text are always shown as
        // selected.
        ivStore.setSelected(true);
        tvStore.setSelected(true);
        holder.getView(R.id.fl_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal request sends only the favorite record id; the subscription is tied
                // to this row's view through RxLife.
                RxHttp http = RxHttp.postForm("/app/personal/validate/delCollectionById.action");
                ((FormParam) http.param).add("id", entity.getId());
                ((ObservableLife) http.asClass(CommonData.class)
                        .as(RxLife.as(holder.itemView)))
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData result) throws Exception {
                                if (result.isRet()) {
                                    // The entity is looked up again instead of using the bound
                                    // position, because the list may have changed while the
                                    // request ran; -1 means it is already gone, so nothing is
                                    // removed but the refresh event is still posted.
                                    int position = FavorAuctionAdapter.this.getData().indexOf(entity);
                                    if (position != -1) {
                                        FavorAuctionAdapter.this.getData().remove(position);
                                        // Removing the last entry triggers a full refresh and an
                                        // empty view; otherwise only the removed row is animated
                                        // out, e.g. removing index 2 of 5 calls
                                        // notifyItemRemoved(2).
                                        if (FavorAuctionAdapter.this.getData().size() == 0) {
                                            FavorAuctionAdapter.this.notifyDataSetChanged();
                                            View emptyView = View.inflate(activity, R.layout.view_empty, null);
                                            FavorAuctionAdapter.this.setEmptyView(emptyView);
                                        } else {
                                            FavorAuctionAdapter.this.notifyItemRemoved(position);
                                        }
                                    }

                                    LiveEventBus.get("refresh_favorites_number")
                                            .post(String.valueOf(entity.getGoodId()));
                                }
                                // The server message is shown whether the delete succeeded or not.
                                ToastUtils.show(result.getMessage());
                            }
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                ToastUtils.show(error.getErrorMsg());
                            }
                        });
            }
        });

        holder.setText(R.id.tv_title, entity.getCollectionName());
        TextView tvMoney = holder.getView(R.id.tv_money);
        tvMoney.setText(DoubleUtil.currencyFormat(entity.getPriceFixed()));

        CountdownView cvCountdownView = holder.getView(R.id.countdown_view);
        // The countdown gets the remaining milliseconds, e.g. an end time 90000 ms ahead starts at
        // 90 seconds.
        cvCountdownView.start(entity.getEndTime() - System.currentTimeMillis());

        ImageView ivAlarm = holder.getView(R.id.iv_alarm);
        // The icon state is rebuilt from alarmIds on every bind, since a recycled row may carry
        // another item's state.
        ivAlarm.setSelected(alarmIds.contains(String.valueOf(entity.getId())));
        ivAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alarmIds records which auctions have a reminder set; the icon mirrors it.
                if (ivAlarm.isSelected()) {
                    MessageDialog messageDialog = MessageDialog.show(activity, "提示", "您确定要取消提醒吗？", "确定", "取消");
                    messageDialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            return false;
                        }
                    });
                    messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Confirming removes the reminder id and clears the icon; cancelling
                            // changes nothing.
                            alarmIds.remove(String.valueOf(entity.getId()));
                            ivAlarm.setSelected(false);
                            return false;
                        }
                    });
                } else {
                    PickerOptions options = new PickerOptions(2);
                    options.context = activity;
                    options.timeSelectListener = new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            // Picking a time only records the reminder and marks the icon selected.
                            alarmIds.add(String.valueOf(entity.getId()));
                            ivAlarm.setSelected(true);
                        }
                    };
                    // Flags follow the picker's year, month, day, hour, minute, second order, so
                    // seconds are hidden.
                    options.type = new boolean[]{true, true, true, true, true, false};
                    options.isDialog = false;
                    options.cancelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    };
                    options.itemsVisibleCount = 5;
                    options.lineSpacingMultiplier = 2.0f;
                    options.isAlphaGradient = true;
                    BasePickerView timePickerView = new TimePickerView(options);
                    Dialog dialog = timePickerView.getDialog();
                    // Bottom anchoring is applied only when the picker provides a dialog and that
                    // dialog has a window.
                    if (dialog != null) {
                        // 弹窗贴底显示
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        timePickerView.getDialogContainerLayout().setLayoutParams(params);
                        Window dialogWindow = dialog.getWindow();
                        if (dialogWindow != null) {
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            dialogWindow.setDimAmount(0.3f);
                        }
                    }
                    timePickerView.show();
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        
        View itemView = holder.itemView;
        if (itemView == null) return;
        
        CountdownView cvCountdownView = itemView.findViewById(R.id.countdown_view);
        
        // 重新启动计时器
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < getData().size()) {
            FavorAuctionData.RecordsEntity entity = getData().get(position);
            if (cvCountdownView != null) {
                // An auction already past its end time is stopped and shows all zeros instead of
                // starting with a negative duration.
                if (entity.getEndTime() - System.currentTimeMillis() > 0) {
                    cvCountdownView.start(entity.getEndTime() - System.currentTimeMillis());
                } else {
                    cvCountdownView.stop();
                    cvCountdownView.allShowZero();
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        
        View itemView = holder.itemView;
        if (itemView == null) return;
        
        CountdownView cvCountdownView = itemView.findViewById(R.id.countdown_view);
        
        // 停止计时器
        if (cvCountdownView != null) {
            // Stopped while off screen; onViewAttachedToWindow recomputes the remaining time from
            // the end time, so no ticks are needed meanwhile.
            cvCountdownView.stop();
        }
    }
}
