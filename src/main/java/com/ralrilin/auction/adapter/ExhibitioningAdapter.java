/*
 * Binds exhibition records into card rows that show a thumbnail, name, price and postage, plus an
 * optional checkbox and edit, detail and delete actions. setShowCheckBox sets a flag that every
 * bind reads to show or hide the checkbox. checkedStates maps adapter positions to checked flags,
 * and selectDatas holds record ids as strings. Delete runs in order: a confirmation dialog, then a
 * form POST, a wait dialog on subscribe, and TipDialog.dismiss in doFinally. On success the record
 * leaves the data, checked states shift up and the id leaves selectDatas. Failures go to
 * DeleteErrorHandler.
 */
package com.ralrilin.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilin.auction.R;
import com.ralrilin.auction.activity.EditCityExhibitionActivity;
import com.ralrilin.auction.activity.ZoneExhibitionDetailActivity;
import com.ralrilin.auction.bean.AuctionManageData;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.dalnoria.smoothcompoundbutton.SmoothCheckBox;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class ExhibitioningAdapter extends BaseQuickAdapter<AuctionManageData.SelectListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used as the Glide context, as the host for the confirmation dialog and to start the detail
     * screen.
     */
    public AppCompatActivity activity;
    public RequestOptions requestOptions;
    //选中的checkbox 用于记录哪些check
    public HashMap<Integer, Boolean> checkedStates;
    /**
     * In this class, entries are only removed, after a successful delete, as the String form of
     * the record id.
     */
    public List<String> selectDatas;
    /**
     * Query suffix appended to every image URL. It is computed once in the constructor from the
     * screen width.
     */
    public String thumbnailParams;
    /**
     * Read on every bind, so changing it only takes effect after rows are rebound.
     */
    public boolean showCheckBox;

    public ExhibitioningAdapter(AppCompatActivity activity, List<AuctionManageData.SelectListEntity.RecordsEntity> data) {
        super(R.layout.item_card, data);
        this.activity = activity;
        // One options object shared by all rows: a placeholder while loading, then centerCrop.
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .centerCrop();

        checkedStates = new HashMap<>();
        selectDatas = new ArrayList<>();
        // Integer division gives half the screen width: with a 1080 px screen the suffix is
        // "?imageMogr2/thumbnail/540x".
        thumbnailParams = "?imageMogr2/thumbnail/" + ScreenUtils.getScreenWidth() / 2 + "x";
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        // Rebinds every row so each recycled card picks up the new checkbox visibility.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, AuctionManageData.SelectListEntity.RecordsEntity recordsEntity) {
        SmoothCheckBox smoothCheckBox = holder.getView(R.id.smooth_checkbox);
        if (showCheckBox) {
            smoothCheckBox.setVisibility(View.VISIBLE);
        } else {
            smoothCheckBox.setVisibility(View.GONE);
        }

        // State is looked up by adapter position, and a row with no entry counts as unchecked.
        // Both branches set the box because recycled views keep the previous row's state.
        Boolean state = checkedStates.get(holder.getAdapterPosition());
        if (state != null && state) {// 状态为已选中
            // 改变选中框的状态
            smoothCheckBox.setChecked(true);
        } else {// 状态为未选中
            // 改变选中框的状态
            smoothCheckBox.setChecked(false);
        }


        ImageView imageView = holder.getView(R.id.iv_icon);

        Glide.with(activity).load(recordsEntity.getGoodsImgUrl0() + thumbnailParams).apply(requestOptions).into(imageView);
        holder.setText(R.id.tv_name, recordsEntity.getGoodsName());
        TextView view1 = holder.getView(R.id.tv_price);
        // Html.fromHtml renders the formatted fixed price in the colour given by the font tag,
        // after the label.
        view1.setText(Html.fromHtml("价格：<font color='#AC4241'>" + DoubleUtil.currencyFormat(recordsEntity.getPriceFixed()) + "</font>"));
        // An isBy value of 1 shows the free-postage text; any other value shows the formatted
        // freight.
        if (recordsEntity.getIsBy() == 1) {
            holder.setText(R.id.tv_postage, "邮费：" + "包邮");

        } else {
            holder.setText(R.id.tv_postage, "邮费：" + DoubleUtil.currencyFormat(recordsEntity.getGoodsFreight()));

        }


        // The time field in this shared card layout is always hidden here.
        holder.getView(R.id.tv_time).setVisibility(View.GONE);
        holder.getView(R.id.tv_edit).setOnClickListener(v -> {
            Context context = holder.itemView.getContext();
            Intent intent = new Intent(context, EditCityExhibitionActivity.class);
            // The edit screen is opened with type 1 and the record id as goodsId.
            intent.putExtra("type", 1);
            intent.putExtra("goodsId", recordsEntity.getId());
            context.startActivity(intent);
        });
        holder.getView(R.id.tv_detail).setOnClickListener(v -> {
            Intent intent = new Intent(activity, ZoneExhibitionDetailActivity.class);
            intent.putExtra("goods_commonid", recordsEntity.getId());
            activity.startActivity(intent);
        });

        holder.getView(R.id.tv_delete).setOnClickListener(v -> {

            // Nothing is sent until the user confirms; the cancel listener only returns false.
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
                    // The form posts a single goodsIds value, the id of the record whose row was
                    // tapped.
                    RxHttp http = RxHttp.postForm("/app/auctionCity/validate/delCenterByBatch.action");
                    ((RxHttpFormParam) http).add("goodsIds", recordsEntity.getId());
                    ((RxHttpFormParam) http)
                            .asResponse(CommonData.class).observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    // The wait dialog cannot be cancelled, so it stays up until
                                    // doFinally closes it after success or error.
                                    WaitDialog.show((AppCompatActivity) holder.itemView.getContext(), "删除中...").setCancelable(false);
                                }
                            }).doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            TipDialog.dismiss(100);

                        }
                    }).as(RxLife.as(holder.itemView)).subscribe(new Consumer<CommonData>() {
                        @Override
                        public void accept(CommonData commonData) throws Exception {
                            // The record's index is looked up when the response arrives rather
                            // than when it was clicked, because earlier deletes may have moved it.
                            // The result is -1 if the record is no longer in the data.
                            int position = getData().indexOf(recordsEntity);
                            // Rows are removed only when the server reports success and the record
                            // is still present; the server message is toasted either way.
                            if (commonData.isRet() && position != -1) {
                                getData().remove(position);
                                // Checked states are shifted before notifying, so rebound rows
                                // read flags that already match their new positions.
                                shiftCheckedStates(position);
                                selectDatas.remove(String.valueOf(recordsEntity.getId()));
                                // When the last record goes, a full refresh replaces the
                                // single-item removal.
                                if (getData().size() == 0) {
                                    notifyDataSetChanged();
                                } else {
                                    notifyItemRemoved(position);

                                }
                            }
                            ToastUtils.show(commonData.getMessage());
                        }
                    }, new DeleteErrorHandler());


                    return false;
                }
            });

        });
    }

    /**
     * Moves the checked states of rows below a removed position up by one.
     */
    private void shiftCheckedStates(int removed) {
        // Example: with removed = 2 and keys {1, 2, 4}, key 1 stays, key 2 is dropped and key 4
        // becomes 3, giving {1, 3}.
        HashMap<Integer, Boolean> shifted = new HashMap<>();
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            int key = entry.getKey();
            if (key < removed) {
                shifted.put(key, entry.getValue());
            } else if (key > removed) {
                shifted.put(key - 1, entry.getValue());
            }
        }
        // The same map object is refilled rather than replaced, so anything holding the public
        // field still sees the update.
        checkedStates.clear();
        checkedStates.putAll(shifted);
    }

    /**
     * Failed delete requests end here and the user is told the delete failed.
     */
    private class DeleteErrorHandler implements OnError {
        @Override
        public void onError(ErrorInfo errorInfo) throws Exception {
            ToastUtils.show(errorInfo.getErrorMsg());
        }
    }

}
