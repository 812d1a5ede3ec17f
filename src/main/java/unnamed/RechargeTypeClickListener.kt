package unnamed

import android.view.View

import com.ralrilin.auction.activity.ReChargeActivity

// Toggles the selected payment method on the recharge screen.
class RechargeTypeClickListener(val action: Int, val activity: Any) : View.OnClickListener {

    override fun onClick(v: View) {

        // Actions 0 and 1 select WeChat, and 2 and 3 select Alipay. The two icons are always set
        // to opposite states. Each branch writes its payType: 5 WeChat, 1 Alipay.
        when (action) {
            0 -> {
                ReChargeActivity.getBinding(activity as ReChargeActivity).ivWeichat.isSelected = true
                ReChargeActivity.getBinding(activity).ivAlipay.isSelected = false
                activity.payType=5
            }
            1 -> {
                ReChargeActivity.getBinding(activity as ReChargeActivity).ivWeichat.isSelected = true
                ReChargeActivity.getBinding(activity).ivAlipay.isSelected = false
                activity.payType=5
            }
            2 -> {
                ReChargeActivity.getBinding(activity as ReChargeActivity).ivWeichat.isSelected = false
                ReChargeActivity.getBinding(activity).ivAlipay.isSelected = true
                activity.payType=1
            }
            3 -> {
                ReChargeActivity.getBinding(activity as ReChargeActivity).ivWeichat.isSelected = false
                ReChargeActivity.getBinding(activity).ivAlipay.isSelected = true
                activity.payType=1
            }


        }

    }
}
