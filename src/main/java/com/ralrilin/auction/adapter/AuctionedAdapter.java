/*
 * Lists auction records with image, name, starting price, postage and start time, and supports
 * load-more paging. Tapping tv_view opens a confirmation dialog. Confirming posts the record id to
 * the delete endpoint and shows a non-cancelable wait dialog during the request. On a successful
 * reply the record is removed from the adapter data and the list is notified. The server message
 * or the error text is then toasted. The request is bound to the row view's lifecycle through
 * RxLife.
 */
package com.ralrilin.auction.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.rxjava.rxlife.RxLife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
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
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.RxHttp;
import util.JsonUtils;

public class AuctionedAdapter extends BaseQuickAdapter<AuctionManageData.SelectListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    public AppCompatActivity activity;
    public RequestOptions requestOptions;

    public AuctionedAdapter(AppCompatActivity activity, List<AuctionManageData.SelectListEntity.RecordsEntity> datas) {
        super(R.layout.item_auctioned, datas);
        this.activity = activity;
        // This is shared by every row: it shows the default image while loading and center-crops
        // the result.
        requestOptions = JsonUtils.placeholderOptions(R.mipmap.ic_image_defalt).centerCrop();
    }

    @Override
    public void convert(BaseViewHolder holder, AuctionManageData.SelectListEntity.RecordsEntity item) {
        ImageView imageView = holder.getView(R.id.iv_pic);
        Glide.with(activity).load(item.getGoodsImgUrl0()).apply(requestOptions).into(imageView);
        holder.setText(R.id.tv_title, item.getGoodsName());

        TextView text = holder.getView(R.id.tv_price);
        // Html.fromHtml colours only the formatted price inside the font tag, while the label
        // before it keeps the default text colour.
        text.setText(Html.fromHtml("起拍价：<font color='#AC4241'>" + DoubleUtil.currencyFormat(item.getPriceStarting()) + "</font>"));

        // An isBy value of 1 shows free postage. Any other value shows the freight amount,
        // formatted by DoubleUtil.
        if (item.getIsBy() == 1) {
            holder.setText(R.id.tv_post, "邮费：包邮");
        } else {
            holder.setText(R.id.tv_post, "邮费：" + DoubleUtil.currencyFormat(item.getGoodsFreight()));
        }
        // A listener is set on every bind and captures the current item and holder, so a recycled
        // row never deletes its previous record.
        holder.getView(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog messageDialog = MessageDialog.show(activity,
                        "提示",
                        "您确定要删除该条记录吗？",
                        "确定",
                        "取消");
                messageDialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {

                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {

                        // Cancel sends no request.
                        return false;
                    }
                });
                messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The delete request is a form post that carries the record id as goodId.
                        RxHttp http = RxHttp.postForm("/app/auction/validate/delById.action");
                        ((FormParam) http.param).add("goodId", item.getId());
                        // The callbacks are moved to the main thread because they show dialogs and
                        // toasts and change adapter data.
                        http.asClass(CommonData.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(@NonNull Disposable disposable) throws Exception {
                                        // The wait dialog is built from the row's context. Because
                                        // it is not cancelable, the user cannot dismiss it while
                                        // the request is running.
                                        WaitDialog.show((AppCompatActivity) holder.itemView.getContext(), "删除中...")
                                                .setCancelable(false);
                                    }
                                })

                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        // doFinally runs after both success and error, so the
                                        // waiting dialog is torn down in either case.
                                        TipDialog.dismiss(100);
                                    }
                                })
                                .as(RxLife.as(holder.itemView))
                                .subscribe(new Consumer<CommonData>() {
                                    @Override
                                    public void accept(@NonNull CommonData commonData) throws Exception {
                                        // Only a reply with ret true changes the list. The server
                                        // message is toasted whether or not the delete succeeded.
                                        if (commonData.isRet()) {
                                            // The record's position is looked up when the response
                                            // arrives, so the right row is removed even if the
                                            // list changed or the holder was recycled meanwhile.
                                            int pos = getData().indexOf(item);
                                            // indexOf returns -1 when the record is no longer in
                                            // the data, and in that case nothing is removed.
                                            if (pos >= 0) {
                                                getData().remove(pos);
                                                // When the last record goes, a full refresh is used.
                                                // Otherwise the removal is animated at the data
                                                // index plus the header count, because adapter
                                                // positions include header rows. For example, with
                                                // one header, data index 2 maps to adapter position
                                                // 3.
                                                if (getData().size() == 0) {
                                                    notifyDataSetChanged();
                                                } else {
                                                    notifyItemRemoved(pos + getHeaderLayoutCount());
                                                }
                                            }
                                        }
                                        ToastUtils.show(commonData.getMessage());
                                    }
                                }, new OnError() {
                                    @Override
                                    public void onError(ErrorInfo error) throws Exception {
                                        // On a network or parsing failure only the error message
                                        // is shown, and the list is left untouched.
                                        ToastUtils.show(error.getErrorMsg());
                                    }
                                });
                        return false;
                    }
                });
            }
        });
        // The start time is formatted by TimeUtils and shown after the start-time label.
        String timeString = TimeUtils.formatTime(item.getStartTime());
        holder.setText(R.id.tv_time, "开拍时间：" + timeString);
    }
}
