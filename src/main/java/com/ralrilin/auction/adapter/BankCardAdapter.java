/*
 * Lists bank cards as rows showing the deposit bank and card number, then fills each row's logo
 * after binding. Binding starts a short timer that fires on the main thread. CardLookupStarter
 * then sends a GET with the card number to a card-info endpoint. BankLogoConsumer turns the bank
 * code in the parsed BankCard into a logo image from the app's assets, and LogoPaletteListener
 * receives a palette built from that logo. A failed lookup goes to CardLookupErrorHandler.
 */
package com.ralrilin.auction.adapter;

import android.widget.ImageView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.palette.graphics.Palette;

import com.ralrilin.auction.R;
import com.ralrilin.auction.bean.BankCard;
import com.ralrilin.auction.bean.BankCardData;
import com.ralrilin.auction.http.OnError;
import com.ralrilin.auction.http.Url;
import com.ralrilin.auction.http.entity.ErrorInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;
import rxhttp.wrapper.parse.SimpleParser;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BankCardAdapter extends BaseQuickAdapter<BankCardData.BankListEntity.RecordsEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Each row inflates item_bank_card, and the adapter keeps the given list as its data.
     */
    public BankCardAdapter(List<BankCardData.BankListEntity.RecordsEntity> BankList) {
        super(R.layout.item_bank_card, BankList);
    }

    @Override
    public void convert(BaseViewHolder helper, BankCardData.BankListEntity.RecordsEntity item) {
        ImageView ivBg = helper.getView(R.id.iv_bg);
        ImageView ivBank = helper.getView(R.id.iv_bank);
        // The text fields are set at bind time, so the bank and number show even when the lookup
        // fails or never returns.
        helper.setText(R.id.tv_bank, item.getDepositBank());
        helper.setText(R.id.et_bank_num, item.getBankCardnum());
        // CardLookupStarter gets this row's entity, holder and both image views, and starts the
        // lookup once the 100 ms given here has passed.
        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CardLookupStarter(this, item, helper, ivBank, ivBg), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Runs once per bound row. It queries the card-info service with the row's card number and passes
     * the parsed BankCard to BankLogoConsumer.
     */
    public static class CardLookupStarter implements Consumer<Long> {
        /**
         * These are captured at bind time, and the consumers reach them through their parent links
         * rather than through the adapter.
         */
        public final BankCardData.BankListEntity.RecordsEntity entity;
        public final BaseViewHolder holder;
        public final ImageView bankImage;
        public final ImageView bgImage;

        public CardLookupStarter(BankCardAdapter adapter, BankCardData.BankListEntity.RecordsEntity entity,
                BaseViewHolder holder, ImageView bankImage, ImageView bgImage) {
            this.entity = entity;
            this.holder = holder;
            this.bankImage = bankImage;
            this.bgImage = bgImage;
        }

        @Override
        public void accept(Long aLong) throws Exception {
            // The query is built from param entries: the input charset, this row's card number and
            // a card-bin check flag. The JSON response is then parsed into BankCard.
            RxHttpNoBodyParam request = RxHttp.get(Url.of("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?"));
            request.param.add("_input_charset", "utf-8");
            request.param.add("cardNo", entity.getBankCardnum());
            request.param.add("cardBinCheck", "true");
            // RxLife.as ties the request to the row's itemView, so the request is disposed once
            // that view is detached and neither consumer runs for it.
            request
                    .asParser(new SimpleParser<BankCard>(BankCard.class))
                    .as(RxLife.as(holder.itemView))
                    .subscribe(new BankLogoConsumer(this), new CardLookupErrorHandler(this));
        }
    }

    public static class BankLogoConsumer implements Consumer<BankCard> {
        public final CardLookupStarter parent;

        public BankLogoConsumer(CardLookupStarter parent) {
            this.parent = parent;
        }

        @Override
        public void accept(BankCard bankCard) throws Exception {
            Bitmap bitmap;
            // The bank code from the response names the asset: a code X loads small_logo/X.png. If
            // there is no such asset, open throws IOException and accept ends before any view is
            // changed. Try-with-resources closes the stream once decoding is done.
            try (InputStream in = parent.holder.itemView.getContext().getAssets().open("small_logo/" + bankCard.getBank() + ".png")) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            parent.bankImage.setImageBitmap(bitmap);
            Palette.Builder builder = new Palette.Builder(bitmap);
            // Keeping at most ten colours bounds the work of the background generation.
            builder.maximumColorCount(10);
            LogoPaletteListener listener = new LogoPaletteListener(this);
            // Generates the palette of the bank logo in the background
            builder.generate(listener);
        }
    }

    public static class LogoPaletteListener implements Palette.PaletteAsyncListener {
        public final BankLogoConsumer parent;

        public LogoPaletteListener(BankLogoConsumer parent) {
            this.parent = parent;
        }

        @Override
        public void onGenerated(Palette palette) {
        }
    }

    /**
     * Set as the lookup's error callback, so a failed request or parse reaches onError as an
     * ErrorInfo.
     */
    public static class CardLookupErrorHandler implements OnError {
        public final CardLookupStarter parent;

        public CardLookupErrorHandler(CardLookupStarter parent) {
            this.parent = parent;
        }

        @Override
        public void onError(ErrorInfo error) throws Exception {
        }
    }
}
