/*
 * Click handler for the payment security screen. Type 0 opens BindingPhoneActivity. Type 1 reads
 * the activity's isSetPwd flag: when it is true it opens ConfirmIdentityActivity, otherwise
 * SetPayPwdActivity, and in both cases the flag goes along as the "isSetPwd" extra. Other types
 * throw NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.BindingPhoneActivity;
import com.ralrilin.auction.activity.ConfirmIdentityActivity;
import com.ralrilin.auction.activity.PaySecurityActivity;
import com.ralrilin.auction.activity.SetPayPwdActivity;

public final class PaySecurityClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            if (this.type != 1) {
                throw null;
            }
            // The flag is read at click time, not at construction, so a change made on the
            // activity after the listener was created still decides the branch.
            if (((PaySecurityActivity) this.target).isSetPwd) {
                Intent intent = new Intent(((PaySecurityActivity) this.target).getActivity(), ConfirmIdentityActivity.class);
                intent.putExtra("isSetPwd", ((PaySecurityActivity) this.target).isSetPwd);
                ((PaySecurityActivity) this.target).startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(((PaySecurityActivity) this.target).getActivity(), SetPayPwdActivity.class);
            // The extra carries false here, which is the value that sent control to this branch.
            intent2.putExtra("isSetPwd", ((PaySecurityActivity) this.target).isSetPwd);
            ((PaySecurityActivity) this.target).startActivity(intent2);
            return;
        }
        ((PaySecurityActivity) this.target).startActivity(new Intent(PaySecurityActivity.getContext((PaySecurityActivity) this.target), BindingPhoneActivity.class));
    }

    public PaySecurityClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
