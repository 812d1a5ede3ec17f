/*
 * Click handler for the login-password entries. Type 0 starts ModifyPwdActivity and type 1 starts
 * SetLoginPwdActivity. Both are launched from the target's activity, with a context taken through
 * PaySecurityActivity.getContext. Other types throw NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.ModifyPwdActivity;
import com.ralrilin.auction.activity.PaySecurityActivity;
import com.ralrilin.auction.activity.LoginPasswordConsumer;
import com.ralrilin.auction.activity.SetLoginPwdActivity;

/**
 * Target is the LoginPasswordConsumer callback, not the activity; its activity field supplies the
 * context and starts the screen.
 */
public final class PaySecurityLoginPwdClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
    /**
     * Cast to LoginPasswordConsumer on every click, so an object of another class fails with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            if (this.type != 1) {
                throw null;
            }
            ((LoginPasswordConsumer) this.target).activity.startActivity(new Intent(PaySecurityActivity.getContext(((LoginPasswordConsumer) this.target).activity), SetLoginPwdActivity.class));
            return;
        }
        ((LoginPasswordConsumer) this.target).activity.startActivity(new Intent(PaySecurityActivity.getContext(((LoginPasswordConsumer) this.target).activity), ModifyPwdActivity.class));
    }

    public PaySecurityLoginPwdClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
