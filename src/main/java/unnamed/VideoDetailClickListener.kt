/*
 * Handles two clicks on a VideoDetailActivity. Action 0 hands the click to
 * orientationUtils.resolveByClick, action 1 runs the activity's back handling, and any other
 * action throws.
 */
package unnamed

import com.ralrilin.auction.activity.VideoDetailActivity

class VideoDetailClickListener(private val action: Int, private val owner: Any) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val activity = owner as VideoDetailActivity
        when (action) {
            0 -> {
                activity.orientationUtils.resolveByClick()
            }
            1 -> {
                activity.onBackPressed()
            }
            else -> throw NullPointerException()
        }
    }
}
