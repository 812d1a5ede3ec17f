/*
 * Binds auction items into rows of the item_auction list, showing the image, bid count, title, a
 * price picked by priceMode, a live countdown, a favorite button and a reminder button. convert
 * wires every row. Tapping the row opens BoothDetailActivity with goods_commonid. The favorite
 * button posts to the server only when a token is stored and the item is not yet collected. The
 * alarm icon either confirms removing a reminder or opens a date-time picker docked to the bottom
 * of the screen. Reminder state lives only in alarmItems, which each bind reads. The attach and
 * detach overrides stop and restart the countdown as rows leave and enter the window.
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

import com.rxjava.rxlife.RxLife;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.BoothDetailActivity;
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
import com.rxjava.rxlife.ObservableLife;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

import util.JsonUtils;

public class BoothAdapter extends BaseQuickAdapter<AuctionItemData.SearchListEntity.ItemListEntity, BaseViewHolder>
        implements LoadMoreModule {

    public AppCompatActivity activity;
    public RequestOptions imageOptions;
    /**
     * Chooses which price the amount shows: 1, 2, 5 and 6 show the fixed price, and 3 and 4 show
     * the auction price. Any other value leaves tv_money with whatever text the recycled view last
     * had.
     */
    public int priceMode;
    /**
     * Holds the items the user has set a reminder for. Membership sets the alarm icon's selected
     * state on each bind, so the state follows the item and not the recycled view. Lookups depend
     * on the entity's equals and hashCode.
     */
    private final Set<AuctionItemData.SearchListEntity.ItemListEntity> alarmItems = new HashSet<>();

    public BoothAdapter(AppCompatActivity activity, List<AuctionItemData.SearchListEntity.ItemListEntity> data) {
        super(R.layout.item_auction, data);
        this.activity = activity;
        // The placeholder options are built once and shared by all rows; centerCrop fills the
        // image view and crops the overflow.
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }


    @Override
    public void convert(BaseViewHolder holder, AuctionItemData.SearchListEntity.ItemListEntity entity) {

        // 加载图片
        ImageView ivPic = holder.getView(R.id.iv_pic);
        Glide.with(activity).load(entity.getGoods_imageurl())
                .apply(imageOptions).into(ivPic);

        // 出价次数
        TextView tvMoney = holder.getView(R.id.tv_count);
        // Only the number sits inside the font tag, so Html.fromHtml colors just the count. For
        // example, 7 renders as "已出价 7 次" with the 7 in the accent color.
        tvMoney.setText(Html.fromHtml(JsonUtils.newStringBuilder("已出价 <font color='#AD403D'>")
                .append(entity.getPrice_num())
                .append("</font> 次").toString()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BoothDetailActivity.class);
                intent.putExtra("goods_commonid", entity.getGoods_commonid());
                activity.startActivity(intent);
            }
        });

        // 收藏
        ImageView ivStore = holder.getView(R.id.iv_store);
        TextView tvStore = holder.getView(R.id.tv_store);
        // The selected state is reset from the entity on every bind because a recycled view keeps
        // the previous item's state.
        ivStore.setSelected(entity.isCollection());
        tvStore.setSelected(entity.isCollection());

        holder.getView(R.id.fl_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty token means no login. The handler then opens LoginActivity,
                // shows a toast and sends no request.
                String token = SPUtils.getInstance(activity).getString("token");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("wantTo", "");
                    activity.startActivity(intent);
                    ToastUtils.show("请您登录后再进行操作");
                    return;
                }


                // An item that is already collected sends no request, so this button never removes
                // a favorite.
                if (entity.isCollection()) {
                    ToastUtils.show("已经收藏过该拍品");
                    return;
                }

                // The item id goes out as a form field. Binding the subscription to itemView
                // through RxLife disposes it with the view, so the callbacks do not update a row
                // that is gone.
                RxHttp http = RxHttp.postForm("/app/auction/validate/collectionById.action");
                ((FormParam) http.param).add("id", entity.getGoods_commonid());
                ((ObservableLife) http.asClass(CommonData.class)
                        .as(RxLife.as(holder.itemView)))
                        .subscribe(new Consumer<CommonData>() {//上层订阅 需要绑定生命周期
                            @Override
                            public void accept(CommonData response) throws Exception {
                                // The flag and both icons change only when ret is true. The
                                // server's message is toasted in either case.
                                if (response.isRet()) {
                                    entity.setCollection(true);
                                    ivStore.setSelected(entity.isCollection());
                                    tvStore.setSelected(entity.isCollection());
                                }
                                ToastUtils.show(response.getMessage());
                            }
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                // Request or parsing failures only show their message; the
                                // collection state is left unchanged.
                                ToastUtils.show(error.getErrorMsg());
                            }
                        });

            }
        });

        // 标题
        holder.setText(R.id.tv_title, entity.getGoods_name());

        // 金额
        TextView tvMoney2 = holder.getView(R.id.tv_money);
        switch (priceMode) {
            // 一口价
            case 1:
            case 2:
            case 5:
            case 6:
                tvMoney2.setText(DoubleUtil.currencyFormat(entity.getPrice_fixed()));
                break;
            case 3:
            case 4:
                tvMoney2.setText(DoubleUtil.currencyFormat(entity.getPrice_auction()));
                break;
        }

        // 计时器
        CountdownView mCvCountdownView = holder.getView(R.id.countdown_view);
        // The remaining time is end_time minus the current epoch milliseconds. For example, an end
        // 10 minutes away gives 600000 ms.
        mCvCountdownView.start(entity.getEnd_time() - System.currentTimeMillis());

        // 提醒
        ImageView ivAlarm = holder.getView(R.id.iv_alarm);
        ivAlarm.setSelected(alarmItems.contains(entity));
        ivAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选中则表示已经设置提醒了
                if (ivAlarm.isSelected()) {
                    // Only the OK button changes anything: it removes the entity from alarmItems
                    // and clears the icon. The cancel handler leaves the reminder in place.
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
                            alarmItems.remove(entity);
                            ivAlarm.setSelected(false);
                            return false;
                        }
                    });


                } else {

                    // 时间选择器
                    PickerOptions options = new PickerOptions(2);
                    options.context = activity;
                    options.timeSelectListener = new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // The chosen date is formatted to the minute only for the log line.
                            // Choosing a time then records the entity and lights the icon.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Logger.d(JsonUtils.newStringBuilder("onTimeSelect ").append(dateFormat.format(date)).toString());
                            alarmItems.add(entity);
                            ivAlarm.setSelected(true);
                        }
                    };
                    // The flags show year, month, day, hour and minute columns and hide seconds.
                    options.type = new boolean[]{true, true, true, true, true, false};
                    options.isDialog = false;
                    options.cancelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    };
                    options.itemsVisibleCount = 5;
                    options.lineSpacingMultiplier = 2.0F;
                    options.isAlphaGradient = true;
                    TimePickerView pvTime = new TimePickerView(options);

                    // 选择器贴底显示
                    Dialog pickerDialog = pvTime.getDialog();
                    // getDialog can return null, so the bottom docking and the dimming apply only
                    // when the picker has a dialog.
                    if (pickerDialog != null) {
                        // Full width, wrap-content height and bottom gravity with zero side
                        // margins make the picker span the bottom edge. The window behind it is
                        // dimmed to 0.3.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        pvTime.getDialogContainerLayout().setLayoutParams(params);
                        Window window = pickerDialog.getWindow();
                        if (window != null) {
                            window.setGravity(Gravity.BOTTOM);
                            window.setDimAmount(0.3F);
                        }
                    }

                    pvTime.show();//弹出时间选择器
                }
            }
        });
    }


    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        View itemView = holder.itemView;

        if(null != itemView){
            CountdownView mCvCountdownView = itemView.findViewById(R.id.countdown_view);

            if(null != mCvCountdownView){
                // The countdown stops once the row leaves the window, so detached rows stop
                // ticking until they are attached again.
                mCvCountdownView.stop();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        View itemView = holder.itemView;

        if(null != itemView){
            CountdownView mCvCountdownView = itemView.findViewById(R.id.countdown_view);

            // The adapter position can be -1 or fall outside a data list that has changed, so the
            // range check guards the get call.
            int position = holder.getAdapterPosition();

            if (position >= 0 && position < getData().size()) {
                AuctionItemData.SearchListEntity.ItemListEntity entity = getData().get(position);

                if(null != mCvCountdownView){
                    // The remaining time is recomputed on attach. A positive value restarts the
                    // timer. Zero or less stops it and shows all zeros; for example, an auction
                    // that ended a second ago shows a zeroed timer instead of a stale count.
                    if (entity.getEnd_time() - System.currentTimeMillis() > 0L) {
                        mCvCountdownView.start(entity.getEnd_time() - System.currentTimeMillis());
                    } else {
                        mCvCountdownView.stop();
                        mCvCountdownView.allShowZero();
                    }
                }
            }


        }
    }

}
