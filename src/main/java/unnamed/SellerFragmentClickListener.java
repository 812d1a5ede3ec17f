/*
 * Routes clicks on the seller fragment by type code. Code 0 asks the fragment to check the user's
 * deposit with argument 3. Codes 1 to 3 post an order tab key on "seller_change_order" before
 * starting SellerOrderActivity. Code 4 opens personal settings with the stored user, and codes 5
 * to 7 open the deposit, favorites and wallet screens. Codes outside 0 to 7 throw
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.DepositActivity;
import com.ralrilin.auction.activity.FavoritesActivity;
import com.ralrilin.auction.activity.PersonalSettingActivity;
import com.ralrilin.auction.activity.SellerOrderActivity;
import com.ralrilin.auction.activity.WalletActivity;
import com.ralrilin.auction.bean.UserData;
import com.ralrilin.auction.fragment.SellerFragment;
import com.ralrilin.auction.util.SPUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class SellerFragmentClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((SellerFragment) this.target).checkUserDeposit(3);
                return;
            case 1:
                // The key is posted before the order screen is started; the channel is separate
                // from the buyer's "buy_change_order".
                LiveEventBus.get("seller_change_order").post("all");
                ((SellerFragment) this.target).startActivity(new Intent(((SellerFragment) this.target).getActivity(), SellerOrderActivity.class));
                return;
            case 2:
                LiveEventBus.get("seller_change_order").post("llDaifukuan");
                ((SellerFragment) this.target).startActivity(new Intent(((SellerFragment) this.target).getActivity(), SellerOrderActivity.class));
                return;
            case 3:
                LiveEventBus.get("seller_change_order").post("llDaifahuo");
                ((SellerFragment) this.target).startActivity(new Intent(((SellerFragment) this.target).getActivity(), SellerOrderActivity.class));
                return;
            case 4:
                Intent intent = new Intent(((SellerFragment) this.target).getActivity(), PersonalSettingActivity.class);
                // The user JSON stored under "user" is parsed with Gson into a UserEntity and sent
                // as the "user" extra.
                String userInfo = SPUtils.getInstance(((SellerFragment) this.target).getActivity()).getString("user");
                intent.putExtra("user", (UserData.UserEntity) new Gson().fromJson(userInfo, UserData.UserEntity.class));
                // 2 marks the seller fragment as the caller; the buyer fragment sends 1.
                intent.putExtra("from", 2);
                ((SellerFragment) this.target).startActivity(intent);
                return;
            case 5:
                ((SellerFragment) this.target).startActivity(new Intent(((SellerFragment) this.target).getActivity(), DepositActivity.class));
                return;
            case 6:
                ((SellerFragment) this.target).startActivity(new Intent(((SellerFragment) this.target).getActivity(), FavoritesActivity.class));
                return;
            case 7:
                ((SellerFragment) this.target).startActivity(new Intent(((SellerFragment) this.target).getActivity(), WalletActivity.class));
                return;
            default:
                throw null;
        }
    }

    public SellerFragmentClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
