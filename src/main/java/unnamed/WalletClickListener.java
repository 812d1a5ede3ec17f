/*
 * Click handler for the wallet screen, where the type picks the screen to open: 0 opens
 * BankCardActivity, 1 PaySecurityActivity, 2 ChongBiActivity and 3 ReChargeActivity. Every branch
 * builds its intent from WalletActivity.getContext and starts it from the same activity, so the
 * target must be a WalletActivity. Any other type ends at throw null, which raises
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.BankCardActivity;
import com.ralrilin.auction.activity.ChongBiActivity;
import com.ralrilin.auction.activity.PaySecurityActivity;
import com.ralrilin.auction.activity.ReChargeActivity;
import com.ralrilin.auction.activity.WalletActivity;

public final class WalletClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
    /**
     * Cast to WalletActivity on every click; an object of another class fails with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            if (this.type != 1) {
                if (this.type != 2) {
                    if (this.type != 3) {
                        throw null;
                    }
                    ((WalletActivity) this.target).startActivity(new Intent(WalletActivity.getContext((WalletActivity) this.target), ReChargeActivity.class));
                    return;
                } else {
                    ((WalletActivity) this.target).startActivity(new Intent(WalletActivity.getContext((WalletActivity) this.target), ChongBiActivity.class));
                    return;
                }
            } else {
                ((WalletActivity) this.target).startActivity(new Intent(WalletActivity.getContext((WalletActivity) this.target), PaySecurityActivity.class));
                return;
            }
        } else {
            ((WalletActivity) this.target).startActivity(new Intent(WalletActivity.getContext((WalletActivity) this.target), BankCardActivity.class));
            return;
        }
    }

    public WalletClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
