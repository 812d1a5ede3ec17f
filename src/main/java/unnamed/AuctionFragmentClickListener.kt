/*
 * Handles clicks for an AuctionFragment, and the action number given at construction picks one of
 * five behaviours: opening a sort popup, posting the search key on an event bus, or starting the
 * main, mine or upload screens. The owner is cast to AuctionFragment on every click, so any other
 * owner fails with a cast error. The mine and upload actions check login first. When the user is
 * logged out, they open LoginActivity with a wantTo extra naming the intended screen and show a
 * toast. Any action outside 0 to 4 throws.
 */
package unnamed

import android.content.Intent
import com.ralrilin.auction.activity.LoginActivity
import com.ralrilin.auction.activity.MainActivity
import com.ralrilin.auction.activity.MineActivity
import com.ralrilin.auction.activity.UpLoadAuctionActivity
import com.ralrilin.auction.fragment.AuctionFragment
import com.ralrilin.auction.activity.SortPopupDismissListener
import com.jeremyliao.liveeventbus.LiveEventBus
import razerdp.basepopup.BasePopupWindow

class AuctionFragmentClickListener(private val action: Int, private val owner: Any) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val activity = owner as AuctionFragment
        when (action) {
            0 -> {
                // All three title adapters go back to position 0 before the popup opens, so the
                // titles show no leftover selection while sorting.
                activity.auctionTitleAdapter.setSelectedPositions(0)
                activity.storeTitleAdapter.setSelectedPositions(0)
                activity.boothTitleAdapter.setSelectedPositions(0)
                val popup = activity.totalSortPopup
                // 弹窗显示在锚点上方
                popup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, 48)
                // A new dismiss listener is set on each show, replacing any listener from an
                // earlier click.
                popup.setOnDismissListener(SortPopupDismissListener())
                popup.showPopupWindow(activity.binding.titleBar)
            }
            1 -> {
                // The key is sent as a String snapshot of tvKey at click time, so later edits to
                // the field are not included.
                LiveEventBus.get<Any>("change_auction_search").post(activity.binding.tvKey.text.toString())
            }
            2 -> {
                activity.startActivity(Intent(activity.activity, MainActivity::class.java))
            }
            3 -> {
                if(activity.isLogin()){
                    activity.startActivity(Intent(v.context, MineActivity::class.java))
                }else{
                    val intent = Intent(v.context,LoginActivity::class.java)
                    // wantTo tells LoginActivity which screen was asked for, MineActivity here and
                    // UpLoadAuctionActivity in action 4.
                    intent.putExtra("wantTo", "MineActivity")
                    activity.startActivity(intent)
                    AuctionFragment.showToast(activity, "请您登录后再进行操作")
                }
            }
            4 -> {
                if(activity.isLogin()){
                    // Unlike action 3, this branch builds its Intents from the fragment's activity
                    // rather than the clicked view's context.
                    activity.startActivity(Intent(activity.activity, UpLoadAuctionActivity::class.java))
                }else{
                    val intent = Intent(activity.activity, LoginActivity::class.java)
                    intent.putExtra("wantTo", "UpLoadAuctionActivity")
                    activity.startActivity(intent)
                    AuctionFragment.showToast(activity, "请您登录后再进行操作")
                }
            }
            else -> throw NullPointerException()
        }
    }
}
