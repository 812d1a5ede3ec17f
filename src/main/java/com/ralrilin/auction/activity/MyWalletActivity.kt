package com.ralrilin.auction.activity

/** 我的钱包: the seller centre's wallet entry opens it; the same wallet as the buyer's. */
class MyWalletActivity : WalletActivity() {
    override fun screenTitle() = "我的钱包"
}
