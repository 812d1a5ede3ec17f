/*
 * Handles clicks on a BoothDetailActivity. Actions 0 and 1 step a bid count and the shown price
 * down or up by pricePer, action 2 opens order confirmation and action 3 reloads the auction
 * record. The price lives only as the text of btnPrice, which is parsed to Double and written back
 * on each step. Actions 0 to 2 do nothing when the user is logged out, and any other action
 * throws.
 */
package unnamed

import android.content.Intent
import com.ralrilin.auction.activity.BoothDetailActivity
import com.ralrilin.auction.activity.OrderConfirmActivity

class BoothDetailClickListener(private val action: Int, private val owner: Any) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val activity = owner as BoothDetailActivity
        when (action) {
            0 -> {
                // 1. 先检查登录状态
                if (!activity.isLoggedIn()) {
                    return
                }

                // 2. 检查加价次数是否可以减少
                if (activity.addCount == 1) {
                    // 如果增加次数已经是1，不能再减少，直接返回
                    return
                }

                // 3. 执行减少操作
                activity.addCount--
                activity.binding.btnAddCount.text = "加价次数:${activity.addCount}次"

                val priceText = activity.binding.btnPrice.text.toString()
                val extra = priceText.toDouble()
                // The price is lowered only while it differs from priceAuction. For example, with
                // priceAuction 100 and pricePer 10, 110.0 becomes 100.0, and a later press leaves
                // 100.0 shown while addCount still drops.
                if (extra != activity.priceAuction){
                    val price = extra - activity.pricePer
                    activity.binding.btnPrice.text = "$price"
                }
            }

            1 -> {
                // 执行增加操作
                // 1. 先检查登录状态
                if (!activity.isLoggedIn()) {
                    return
                }

                val priceText = activity.binding.btnPrice.text.toString()
                // Raising has no upper limit. With pricePer 10, the text 100.0 becomes 110.0 and
                // addCount goes from 1 to 2.
                var price = priceText.toDouble()
                price += activity.pricePer
                activity.binding.btnPrice.text = "$price"

                activity.addCount++
                activity.binding.btnAddCount.text = "加价次数:${activity.addCount}次"

            }

            2 -> {
                // 跳转订单确认页
                if (!activity.isLoggedIn()) {
                    return
                }
                val intent = Intent(activity.activity, OrderConfirmActivity::class.java)
                // The goods and user objects are handed to OrderConfirmActivity under these two
                // extra keys.
                intent.putExtra("auctionGoodsInfo", activity.auctionGoods)
                intent.putExtra("userInfo", activity.userInfo)
                activity.startActivity(intent)
            }

            3 -> {
                // Reloading the record needs no login check, unlike the other actions.
                activity.getGoodsAuctionRecord()
            }

            else -> throw NullPointerException()
        }
    }
}
