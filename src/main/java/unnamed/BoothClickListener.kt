/*
 * Handles clicks on the booth screen by casting the held fragment to BoothFragment. Action 0 posts
 * the search text from tvKey on the LiveEventBus key "change_booth_search". Action 1 opens
 * MainActivity. Actions 2 and 3 open MineActivity or UpLoadBoothActivity when logged in. When
 * logged out, they open LoginActivity instead, with a "wantTo" extra naming the screen that was
 * asked for, and show a toast.
 */
package unnamed

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.ralrilin.auction.activity.LoginActivity
import com.ralrilin.auction.activity.MainActivity
import com.ralrilin.auction.activity.MineActivity
import com.ralrilin.auction.activity.UpLoadBoothActivity
import com.ralrilin.auction.fragment.BoothFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

// Click handler for the booth fragment; [action] picks the view it serves.
class BoothClickListener(val action: Int, val fragment: Any) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 -> {
                // Only observers subscribed to this exact key receive the posted text.
                val observable: Observable<Any> = LiveEventBus.get("change_booth_search")
                val binding = (fragment as BoothFragment).binding
                observable.post(binding.tvKey.text.toString())
            }
            // Action 1 needs no login and passes no extras.
            1 -> {
                (fragment as Fragment).startActivity(
                    Intent(
                        (fragment as BoothFragment).getActivity(),
                        MainActivity::class.java
                    )
                )
            }
            2 -> {
                if ((fragment as BoothFragment).isLoggedIn()) {
                    (fragment as Fragment).startActivity(Intent(v.context, MineActivity::class.java))
                } else {
                    // This Intent is built from v.context, while action 3 builds its login Intent
                    // from getActivity().
                    val intent = Intent(v.context, LoginActivity::class.java)
                    // The value matches the target class name, in the same way action 3 passes
                    // "UpLoadBoothActivity".
                    intent.putExtra("wantTo", "MineActivity")
                    (fragment as BoothFragment).startActivity(intent)
                    (fragment as BoothFragment).showToast("请您登录后再进行操作")
                }
            }
            3 -> {
                if ((fragment as BoothFragment).isLoggedIn()) {

                    (fragment as Fragment).startActivity(
                        Intent(
                            (fragment as BoothFragment).getActivity(),
                            UpLoadBoothActivity::class.java
                        )
                    )

                } else {

                    // When logged out, this opens login instead of the upload screen and passes
                    // "UpLoadBoothActivity" as "wantTo".
                    val intent = Intent((fragment as BoothFragment).getActivity(), LoginActivity::class.java)
                    intent.putExtra("wantTo", "UpLoadBoothActivity")
                    (fragment as BoothFragment).startActivity(intent)
                    (fragment as BoothFragment).showToast("请您登录后再进行操作")
                }

            }

        }

    }
}
