/*
 * Binds each auction row: image, bid count, title, a price picked by priceType, and a countdown to
 * the item's end time. Taps open the detail screen, collect the item on the server, or toggle a
 * reminder. Collecting needs a stored token and otherwise routes to login. Reminders live only in
 * an in-memory set shared by all rows, so each bind reads the alarm icon's state back from that
 * set. Countdowns are stopped when a row leaves the window and restarted from the current time
 * when it returns.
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
import androidx.recyclerview.widget.RecyclerView;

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
import com.ralrilin.auction.activity.LoginActivity;
import com.ralrilin.auction.bean.AuctionItemData;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.JsonUtils;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class AuctionAdapter extends BaseQuickAdapter<AuctionItemData.SearchListEntity.ItemListEntity, BaseViewHolder> implements LoadMoreModule {
    public AppCompatActivity activity;
    public RequestOptions imageOptions;

    /**
     * Picks which price convert shows: 1, 2, 5 and 6 show price_fixed, and 3 and 4 show
     * price_auction. Any other value leaves tv_money's text unchanged.
     */
    public int priceType;

    /**
     * Items with a reminder set, held only in memory. Membership relies on the item's equals and
     * hashCode.
     */
    private final Set<AuctionItemData.SearchListEntity.ItemListEntity> alarmItems = new HashSet<>();

    public AuctionAdapter(AppCompatActivity activity, List<AuctionItemData.SearchListEntity.ItemListEntity> data) {
        super(R.layout.item_auction, data);
        this.activity = activity;
        // Shared by every row's Glide load, so the placeholder and the center-crop are set up
        // once.
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AuctionItemData.SearchListEntity.ItemListEntity item) {
        ImageView iv_pic = baseViewHolder.getView(R.id.iv_pic);
        Glide.with(activity)
                .load(item.getGoods_imageurl())
                .apply(imageOptions)
                .into(iv_pic);
        TextView tv_count = baseViewHolder.getView(R.id.tv_count);
        // The count sits inside a font tag, so only the number is coloured and the surrounding
        // words keep the default style.
        tv_count.setText(Html.fromHtml("已出价 <font color='#AD403D'>" + item.getPrice_num() + "</font> 次"));
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AuctionDetailActivity.class);
                intent.putExtra("goods_commonid", item.getGoods_commonid());
                activity.startActivity(intent);
            }
        });
        ImageView iv_store = baseViewHolder.getView(R.id.iv_store);
        TextView tv_store = baseViewHolder.getView(R.id.tv_store);
        // Both the icon and the label take their selected state from isCollection, so a recycled
        // row shows this item's collected status.
        iv_store.setSelected(item.isCollection());
        tv_store.setSelected(item.isCollection());
        baseViewHolder.getView(R.id.fl_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty token sends the user to LoginActivity with a toast, and no
                // request is made.
                String token = SPUtils.getInstance(activity).getString("token");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("wantTo", "");
                    activity.startActivity(intent);
                    ToastUtils.show("请您登录后再进行操作");
                } else {
                    // An item already marked collected stops here with a toast, because the
                    // request below only ever sets collection to true.
                    if (item.isCollection()) {
                        ToastUtils.show("已经收藏过该拍品");
                        return;
                    }
                    RxHttpFormParam http = RxHttp.postForm("/app/auction/validate/collectionById.action");
                    ((FormParam) http.param).add("id", item.getGoods_commonid());
                    // RxLife ties the subscription to the row's view so it is disposed when that
                    // view detaches. The server message is toasted whether or not ret is true.
                    http.asClass(CommonData.class)
                            .as(RxLife.as(baseViewHolder.itemView))
                            .subscribe(data -> {
                                if (data.isRet()) {
                                    // Mutating the item makes later rebinds of this row show it as
                                    // collected without another request.
                                    item.setCollection(true);
                                    iv_store.setSelected(item.isCollection());
                                    tv_store.setSelected(item.isCollection());
                                }
                                ToastUtils.show(data.getMessage());
                            }, new OnError() {
                                @Override
                                public void onError(ErrorInfo info) throws Exception {
                                    // failures are reported to the user with a toast
                                    ToastUtils.show(info.getErrorMsg());
                                }
                            });
                }
            }
        });
        baseViewHolder.setText(R.id.tv_title, item.getGoods_name());
        TextView tv_money = baseViewHolder.getView(R.id.tv_money);
        switch (priceType) {
            case 1:
            case 2:
            case 5:
            case 6:
                tv_money.setText(DoubleUtil.currencyFormat(item.getPrice_fixed()));
                break;
            case 3:
            case 4:
                tv_money.setText(DoubleUtil.currencyFormat(item.getPrice_auction()));
                break;
        }

        CountdownView countdownView = baseViewHolder.getView(R.id.countdown_view);
        // end_time is compared with System.currentTimeMillis, so it must be epoch milliseconds.
        // For example, an end 90,000 ms from now starts a 90-second countdown.
        countdownView.start(item.getEnd_time() - System.currentTimeMillis());
        ImageView iv_alarm = baseViewHolder.getView(R.id.iv_alarm);
        // This is recomputed on every bind so a recycled holder does not keep the previous item's
        // reminder state.
        iv_alarm.setSelected(alarmItems.contains(item));
        iv_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alarm icon's selected state mirrors the reminder recorded for the item.
                // Confirming the cancel clears it, and picking a time sets it.
                if (iv_alarm.isSelected()) {
                    // Only the OK button changes state, removing the item from alarmItems and
                    // deselecting the icon. Cancel does nothing else.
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
                            alarmItems.remove(item);
                            iv_alarm.setSelected(false);
                            return false;
                        }
                    });
                } else {
                    OnTimeSelectListener listener = new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The picked date is only logged. The reminder is recorded as the
                            // item's membership in alarmItems, not as a time.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Logger.d("onTimeSelect " + sdf.format(date));
                            alarmItems.add(item);
                            iv_alarm.setSelected(true);
                        }
                    };
                    PickerOptions pickerOptions = new PickerOptions(2);
                    pickerOptions.context = activity;
                    pickerOptions.timeSelectListener = listener;
                    // Of the six column flags, the first five are on and the last is off. This
                    // matches the minute-level format logged on selection.
                    pickerOptions.type = new boolean[]{true, true, true, true, true, false};
                    pickerOptions.isDialog = false;
                    pickerOptions.cancelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    };
                    pickerOptions.itemsVisibleCount = 5;
                    pickerOptions.lineSpacingMultiplier = 2f;
                    pickerOptions.isAlphaGradient = true;
                    BasePickerView basePickerView = new TimePickerView(pickerOptions);

                    // The full-width, bottom-anchored container and the 0.3 dim are applied only
                    // when the picker supplies a dialog and, for the dim, a window.
                    Dialog dialog = basePickerView.getDialog();
                    if (dialog != null) {

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        basePickerView.getDialogContainerLayout().setLayoutParams(params);

                        Window dialogWindow = dialog.getWindow();
                        if (dialogWindow != null) {
                            dialogWindow.setGravity(Gravity.BOTTOM); // 改成Bottom,底部显示
                            dialogWindow.setDimAmount(0.3f);
                        }
                    }
                    basePickerView.show();

                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        super.onViewDetachedFromWindow(baseHolder);
        // Stopping the countdown when the row leaves the window means off-screen rows do not keep
        // ticking.
        if (baseHolder.itemView != null) {
            CountdownView countdownView = baseHolder.itemView.findViewById(R.id.countdown_view);
            if (countdownView != null) {
                countdownView.stop();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.itemView != null) {
            CountdownView countdownView = holder.itemView.findViewById(R.id.countdown_view);
            // getAdapterPosition returns -1 (NO_POSITION) while the holder is not bound to a
            // position, so the bounds check guards the getData lookup.
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < getData().size()) {
                AuctionItemData.SearchListEntity.ItemListEntity item = getData().get(position);
                if (countdownView != null) {
                    // The remaining time is recomputed from the current clock on reattach. For
                    // example, an end_time 5,000 ms in the past gives -5000, so the view is
                    // stopped and shows all zeros.
                    long endTime = item.getEnd_time() - System.currentTimeMillis();
                    if (endTime > 0) countdownView.start(item.getEnd_time() - System.currentTimeMillis());
                    else {
                        countdownView.stop();
                        countdownView.allShowZero();
                    }
                }
            }
        }
    }

}
