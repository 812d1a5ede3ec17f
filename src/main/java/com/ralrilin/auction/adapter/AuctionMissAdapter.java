/*
 * Binds rows of auction records: image, title, starting price, postage and start time. Each row
 * has three actions. Edit opens UpLoadAuctionActivity for the record's id. Delete asks for
 * confirmation, then removes the record on the server and, on success, from the list. The third
 * action posts the id on the "show_recommend" LiveEventBus channel for whatever observes that key.
 * Network calls are bound to the row's view through RxLife.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rxjava.rxlife.RxLife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.UpLoadAuctionActivity;
import com.ralrilin.auction.bean.AuctionManageData;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import util.JsonUtils;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;

public class AuctionMissAdapter extends BaseQuickAdapter<AuctionManageData.SelectListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {
    public RequestOptions imageOptions;
    public AppCompatActivity activity;

    public AuctionMissAdapter(AppCompatActivity activity, List<AuctionManageData.SelectListEntity.RecordsEntity> data) {
        super(R.layout.item_auction_miss, data);
        this.activity = activity;

        // Shared placeholder and center-crop options reused by each row's Glide load.
        imageOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AuctionManageData.SelectListEntity.RecordsEntity item) {
        ImageView iv_pic = baseViewHolder.getView(R.id.iv_pic);
        Glide.with(activity)
                .load(item.getGoodsImgUrl0())
                .apply(imageOptions)
                .into(iv_pic);
        baseViewHolder.setText(R.id.tv_title, item.getGoodsName());
        TextView tv_price = baseViewHolder.getView(R.id.tv_price);
        // Only the formatted starting price sits inside the font tag, so the label before it keeps
        // its default colour.
        tv_price.setText(Html.fromHtml("起拍价：<font color='#AC4241'>" + DoubleUtil.currencyFormat(item.getPriceStarting()) + "</font>"));

        // An isBy of exactly 1 shows free postage as text. Any other value shows goodsFreight
        // formatted as currency.
        if (item.getIsBy() == 1) {
            baseViewHolder.setText(R.id.tv_post, "邮费：包邮");
        } else {
            baseViewHolder.setText(R.id.tv_post, "邮费：" + DoubleUtil.currencyFormat(item.getGoodsFreight()));
        }

        baseViewHolder.setText(R.id.tv_time, "开拍时间：" + TimeUtils.formatTime(item.getStartTime()));

        baseViewHolder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = baseViewHolder.itemView.getContext();
                Intent intent = new Intent(context, UpLoadAuctionActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("goodsId", item.getId());
                context.startActivity(intent);
            }
        });

        baseViewHolder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog messageDialog = MessageDialog.show(activity, "提示", "您确定要删除该条记录吗？", "确定", "取消");
                messageDialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                });
                messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The delete request is sent only after OK is pressed. The record id is
                        // sent under the form key goodId.
                        RxHttp http = RxHttp.postForm("/app/auction/validate/delById.action");
                        ((FormParam) http.param).add("goodId", item.getId());
                        // Results are observed on the main thread, so the dialogs and the list
                        // changes below run on the UI thread. The wait dialog appears on subscribe
                        // and cannot be cancelled, and doFinally closes it on both success and
                        // error.
                        http.asClass(CommonData.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> WaitDialog.show((AppCompatActivity) baseViewHolder.itemView.getContext(), "删除中...").setCancelable(false))
                                .doFinally(() -> TipDialog.dismiss(100))
                                .as(RxLife.as(baseViewHolder.itemView))
                                .subscribe(data -> {
                                    // The position is looked up again when the response arrives,
                                    // since rows may have moved or gone since bind. A result of -1
                                    // leaves the list untouched. When the last row goes, a full
                                    // refresh replaces the single-item removal notice.
                                    int position = getData().indexOf(item);
                                    if (data.isRet() && position != -1) {
                                        getData().remove(position);
                                        if (getData().size() == 0) notifyDataSetChanged();
                                        else notifyItemRemoved(position);
                                    }
                                    ToastUtils.show(data.getMessage());
                                }, new OnError() {
                                    @Override
                                    public void onError(ErrorInfo info) throws Exception {
                                        // failures are reported to the user with a short message
                                        ToastUtils.show(info.getErrorMsg());
                                    }
                                });
                        return false;
                    }
                });
            }
        });

        baseViewHolder.getView(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id, as a String, is posted. This row's view and data are left
                // unchanged.
                LiveEventBus.get("show_recommend").post(String.valueOf(item.getId()));
            }
        });
    }
}
