/*
 * Handles clicks on the auction detail screen by reading and writing the fields and view bindings
 * of an AuctionDetailActivity that arrives typed as Any. Actions 0 and 1 lower or raise the bid
 * count and the price shown in btnPrice by pricePer, and keep the count label in step. Action 2
 * opens OrderConfirmActivity with the goods and seller data. Action 3 asks the activity to load
 * its auction log. Every action except 3 does nothing unless isLoggedIn() is true.
 */
package unnamed

import android.content.Intent
import android.view.View

import com.ralrilin.auction.activity.AuctionDetailActivity
import com.ralrilin.auction.activity.OrderConfirmActivity

// Click handler for the auction detail screen; [action] picks the view it serves.
class AuctionDetailClickListener(val action: Int, val activity: Any) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 -> {
                if ((activity as AuctionDetailActivity).isLoggedIn()) {
                    // At a count of 1 the whole decrement is skipped, so the count never goes
                    // below 1 here and the price is left unchanged.
                    if (activity.addCount != 1) {
                        activity.addCount--
                        activity.binding.btnAddCount.text = "加价次数:" + activity.addCount + "次"
                        val currentPrice =
                            activity.binding.btnPrice.text.toString().toDouble()
                        // The price is lowered only while it differs from priceAuction. For
                        // example, with priceAuction 100.0 and pricePer 10.0, a shown 110.0
                        // becomes 100.0, and after that it stays put.
                        if (currentPrice != activity.priceAuction) {
                            activity.binding.btnPrice.text =
                                ((currentPrice - activity.pricePer)).toString()
                        }
                    }
                }
            }
            1 -> {
                if ((activity as AuctionDetailActivity).isLoggedIn()) {
                    val currentPrice =
                        activity.binding.btnPrice.text.toString().toDouble()
                    // For example, 100.0 with pricePer 10.0 shows 110.0, because Double.toString
                    // keeps the decimal part.
                    activity.binding.btnPrice.text =
                        (currentPrice + activity.pricePer).toString()
                    activity.addCount++
                    activity.binding.btnAddCount.text = "加价次数:" + activity.addCount + "次"

                }
            }
            2->{
                if ((activity as AuctionDetailActivity).isLoggedIn()) {
                    val intent = Intent(activity.activity, OrderConfirmActivity::class.java)
                    intent.putExtra(
                        "auctionGoodsInfo", activity.auctionGoods
                    )
                    intent.putExtra("userInfo", activity.sellerUserInfo)

                    activity.startActivity(intent)
                }
            }
            // Action 3 runs without a login check.
            3->{
                (activity as AuctionDetailActivity).loadAuctionLog()
            }

        }

    }
}
