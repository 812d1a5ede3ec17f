package com.ralrilin.auction.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * The "all orders" list: one row type per order state, each drawn by the binder registered for its bean class.
 */
public class AllOrderAdapter extends BaseBinderAdapter implements LoadMoreModule {

    public AllOrderAdapter() {
        super(null);
    }
}
