/*
 * Shows auction records in a paged list. Each row has a thumbnail, name, starting price, postage,
 * end time and three action buttons. In edit mode each row shows a checkbox whose state is read
 * from checkedMap, which is keyed by adapter position. One button opens the upload screen for the
 * record. Another confirms and then posts a delete request, and a third posts a re-upload request.
 * When either request succeeds, the record is removed, the checked states below it shift up by one
 * and its id leaves selectDatas, so the position-keyed state stays aligned with the list.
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
import com.ralrilin.auction.activity.CityUpLoadAuctionActivity;
import com.ralrilin.auction.bean.AuctionManageData;
import com.ralrilin.auction.bean.CommonData;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.ralrilin.auction.util.DoubleUtil;
import com.ralrilin.auction.util.ScreenUtils;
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

public class CityAuctionMissAdapter extends BaseQuickAdapter<AuctionManageData.SelectListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {
    public AppCompatActivity activity;
    public RequestOptions requestOptions;
    /**
     * Keys are adapter positions, not records, so they must be shifted whenever a row is removed.
     * A missing key means unchecked.
     */
    public HashMap<Integer, Boolean> checkedMap;
    /**
     * Holds selected record ids as strings. Removal uses String.valueOf(item.getId()), so entries
     * only match if they were stored in that same form.
     */
    public List<String> selectDatas;
    public boolean editMode;
    public String thumbnailSuffix;

    public CityAuctionMissAdapter(AppCompatActivity activity, List<AuctionManageData.SelectListEntity.RecordsEntity> list) {
        super(R.layout.item_zoneauctionmanage_auctiontop, list);
        this.activity = activity;
        requestOptions = new RequestOptions().placeholder(R.drawable.img_default).centerCrop();
        checkedMap = new HashMap<>();
        selectDatas = new ArrayList<>();
        // The width is read once at construction. On a 1080-pixel-wide screen w is 540 and the
        // suffix becomes "?imageMogr2/thumbnail/540x".
        int w = ScreenUtils.getScreenWidth() / 2;
        thumbnailSuffix = "?imageMogr2/thumbnail/" + w + "x";
    }

    /**
     * Static accessor that lets the anonymous listeners below reach the activity through the
     * enclosing adapter.
     */
    public static AppCompatActivity getActivity(CityAuctionMissAdapter adapter) {
        return adapter.activity;
    }

    public void setEditMode(boolean mode) {
        editMode = mode;
        // Every row is rebound so that each checkbox picks up the new visibility.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, AuctionManageData.SelectListEntity.RecordsEntity item) {
        SmoothCheckBox checkBox = holder.getView(R.id.checkbox);
        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // getAdapterPosition can return -1 while a layout is pending. No key matches -1, so the
        // box then shows unchecked.
        Boolean aBoolean = checkedMap.get(holder.getAdapterPosition());
        if (aBoolean != null && aBoolean) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        ImageView image = holder.getView(R.id.image);
        // Loading through the activity ties the image request to that activity's lifecycle. The
        // suffix is appended to the raw image URL.
        Glide.with(activity)
                .load(item.getGoodsImgUrl0() + thumbnailSuffix)
                .apply(requestOptions)
                .into(image);
        holder.setText(R.id.name, item.getGoodsName());
        TextView textView4 = holder.getView(R.id.text4);
        textView4.setText(Html.fromHtml("起拍价：<font color='#AC4241'>" + DoubleUtil.currencyFormat(item.getPriceStarting()) + "</font>"));
        // Only the value 1 shows the free-postage text. Any other value shows the freight amount
        // formatted as currency.
        if (item.getIsBy() == 1) {
            holder.setText(R.id.text5, "邮费：包邮");
        } else {
            holder.setText(R.id.text5, "邮费：" + DoubleUtil.currencyFormat(item.getGoodsFreight()));
        }

        holder.setText(R.id.text6, "结束时间：" + TimeUtils.formatTime(item.getEndTime()));

        // The listeners are created anew on every bind and capture this bind's item, so a recycled
        // holder always acts on the record it currently shows.
        holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, CityUpLoadAuctionActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("goodsId", item.getId());
                context.startActivity(intent);
            }
        });
        holder.getView(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only sent from the OK button, so cancelling the dialog leaves the
                // list and the server untouched.
                MessageDialog messageDialog = MessageDialog.show(getActivity(CityAuctionMissAdapter.this), "提示", "您确定要删除该条记录吗？", "确定", "取消");
                messageDialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        return false;
                    }
                });
                messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        // Sends the record id as a form field to the delete endpoint.
                        RxHttp http = RxHttp.postForm("/app/auction/validate/delById.action");
                        ((RxHttpFormParam) http).add("goodId", item.getId());
                        RxHttpFormParam httpFormParam = (RxHttpFormParam) http;
                        // The reply is parsed as CommonData and observed on the main thread, so
                        // the list edits and toasts below run on the UI thread. The subscription
                        // is bound to the item view, so it is disposed if that view goes away
                        // before the reply arrives.
                        httpFormParam
                                .asResponse(CommonData.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        // The wait dialog cannot be dismissed while the request
                                        // runs. The cast requires the item view's context to be an
                                        // AppCompatActivity.
                                        WaitDialog.show((AppCompatActivity) holder.itemView.getContext(), "删除中...")
                                                .setCancelable(false);
                                    }
                                })
                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        // doFinally runs after success, error or disposal, so the
                                        // wait dialog is closed however the request ends.
                                        TipDialog.dismiss(100);
                                    }
                                })
                                .as(RxLife.as(holder.itemView))
                                .subscribe(new Consumer<CommonData>() {
                                    @Override
                                    public void accept(CommonData result) throws Exception {
                                        // The row is removed only when the server reports success.
                                        // The message is shown either way.
                                        // The record's position is looked up when the reply
                                        // arrives, so it follows any shifts in between.
                                        int position = getData().indexOf(item);
                                        // Example: removing position 2 from five rows with
                                        // positions 3 and 4 checked leaves four rows, moves those
                                        // checks to keys 2 and 3, and animates the removal with
                                        // notifyItemRemoved(2).
                                        if (result.isRet() && position != -1) {
                                            getData().remove(position);
                                            shiftCheckedMap(position);
                                            selectDatas.remove(String.valueOf(item.getId()));
                                            // When the last row goes, the whole adapter is
                                            // refreshed instead of animating a single removal.
                                            if (getData().size() == 0) {
                                                notifyDataSetChanged();
                                            } else {
                                                notifyItemRemoved(position);
                                            }
                                        }
                                        ToastUtils.show(result.getMessage());
                                    }
                                }, new OnError() {
                                    @Override
                                    public void onError(ErrorInfo error) throws Exception {
                                        // On a network or parse failure the list is left untouched
                                        // and only the error text is shown.
                                        ToastUtils.show(error.getErrorMsg());
                                    }
                                });
                        return false;
                    }
                });
            }
        });
        // Re-upload has no confirmation step. Its subscription is bound to the activity rather
        // than the row view, so a reply is still applied after the row scrolls away.
        holder.getView(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This endpoint takes the id under the field name goodsId.
                RxHttp http = RxHttp.postForm("/app/auctionCity/validate/uploadAgainById.action");
                ((RxHttpFormParam) http).add("goodsId", item.getId());
                RxHttpFormParam httpFormParam = (RxHttpFormParam) http;
                httpFormParam
                        .asResponse(CommonData.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Unlike the delete wait dialog, this one keeps the library's
                                // default cancelability.
                                WaitDialog.show(getActivity(CityAuctionMissAdapter.this), "请稍后...");
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                TipDialog.dismiss(100);
                            }
                        })
                        .as(RxLife.as(getActivity(CityAuctionMissAdapter.this)))
                        .subscribe(new Consumer<CommonData>() {
                            @Override
                            public void accept(CommonData result) throws Exception {
                                // The position is looked up when the reply arrives, so it follows
                                // any shifts that happened while the request was running.
                                int position = getData().indexOf(item);
                                if (result.isRet() && position != -1) {
                                    getData().remove(position);
                                    shiftCheckedMap(position);
                                    selectDatas.remove(String.valueOf(item.getId()));
                                    if (getData().size() == 0) {
                                        notifyDataSetChanged();
                                    } else {
                                        notifyItemRemoved(position);
                                    }
                                }
                                ToastUtils.show(result.getMessage());
                            }
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                // As with delete, request errors are shown to the user.
                                ToastUtils.show(error.getErrorMsg());
                            }
                        });
            }
        });
    }

    /**
     * Moves the checked states of rows below a removed position up by one.
     */
    private void shiftCheckedMap(int removed) {
        // Rows above the removed position keep their keys, rows below move up one, and the removed
        // row's own entry is dropped. For example, removing 1 from {0:true, 1:true, 3:true} gives
        // {0:true, 2:true}. A second map avoids overwriting keys while iterating.
        HashMap<Integer, Boolean> shifted = new HashMap<>();
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            int key = entry.getKey();
            if (key < removed) {
                shifted.put(key, entry.getValue());
            } else if (key > removed) {
                shifted.put(key - 1, entry.getValue());
            }
        }
        // The same map instance is cleared and refilled, so anything that holds a reference to
        // checkedMap sees the shifted states.
        checkedMap.clear();
        checkedMap.putAll(shifted);
    }
}
