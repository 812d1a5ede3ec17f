package com.ralrilin.auction.adapter;

import android.widget.ImageView;

import com.rxjava.rxlife.RxLife;
import com.ralrilin.auction.bean.BankCard;
import com.ralrilin.auction.bean.BankCardData;
import com.ralrilin.auction.http.Url;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * Runs once per bound row. It queries the card-info service with the row's card number and passes
 * the parsed BankCard to BankCardAdapter$1$1.
 */
public class BankCardAdapter$1 implements Consumer<Long> {
    public final BankCardData.BankListEntity.RecordsEntity entity;
    public final BaseViewHolder holder;
    public final ImageView bankImage;
    public final ImageView bgImage;

    public BankCardAdapter$1(BankCardAdapter adapter, BankCardData.BankListEntity.RecordsEntity entity,
            BaseViewHolder holder, ImageView bankImage, ImageView bgImage) {
        this.entity = entity;
        this.holder = holder;
        this.bankImage = bankImage;
        this.bgImage = bgImage;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        RxHttpNoBodyParam request = RxHttp.get(Url.of("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?"));
        request.param.add("_input_charset", "utf-8");
        // The full card number is the query value, and an empty number still sends the request.
        request.param.add("cardNo", entity.getBankCardnum());
        request.param.add("cardBinCheck", "true");
        request
                .asParser(new SimpleParser<BankCard>(BankCard.class))
                .as(RxLife.as(holder.itemView))
                .subscribe(new BankCardAdapter$1$1(this), new BankCardAdapter$1$2(this));
    }
}
