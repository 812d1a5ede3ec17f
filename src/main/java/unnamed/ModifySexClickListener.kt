/*
 * Handles the two sex choices on a ModifySexActivity. Action 0 selects ivMan and stores sex 1, and
 * action 1 selects ivWoman and stores sex 0, clearing the other view each time so that only one
 * looks selected. Any other action throws.
 */
package unnamed

import com.ralrilin.auction.activity.ModifySexActivity

class ModifySexClickListener(private val action: Int, private val owner: Any) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val activity = owner as ModifySexActivity
        when (action) {
            0 -> {
                ModifySexActivity.getBinding(activity).ivMan.isSelected = true
                ModifySexActivity.getBinding(activity).ivWoman.isSelected = false
                activity.sex = 1
            }
            1 -> {
                ModifySexActivity.getBinding(activity).ivMan.isSelected = false
                ModifySexActivity.getBinding(activity).ivWoman.isSelected = true
                activity.sex = 0
            }
            else -> throw NullPointerException()
        }
    }
}
