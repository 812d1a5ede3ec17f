/*
 * Routes clicks on the buyer fragment to other screens, using the type code given at construction.
 * Codes 0 to 5 first post a tab key on the "buy_change_order" LiveEventBus channel and then start
 * BuyOrderActivity, so the key is posted before the order screen is started. Codes 6 to 10 open
 * the personal settings, deposit, favorites, focus and wallet screens. Each screen is built from
 * the fragment's getActivity() and started from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.BuyOrderActivity;
import com.ralrilin.auction.activity.DepositActivity;
import com.ralrilin.auction.activity.FavoritesActivity;
import com.ralrilin.auction.activity.FocusActivity;
import com.ralrilin.auction.activity.PersonalSettingActivity;
import com.ralrilin.auction.activity.WalletActivity;
import com.ralrilin.auction.bean.UserData;
import com.ralrilin.auction.fragment.BuyerFragment;
import com.ralrilin.auction.util.SPUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class BuyerFragmentClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Code 0 posts "all"; codes 1 to 5 each post their own fixed key to the same
                // channel.
                LiveEventBus.get("buy_change_order").post("all");
                ((BuyerFragment) this.target).startActivity(new Intent(((BuyerFragment) this.target).getActivity(), BuyOrderActivity.class));
                return;
            case 1:
                LiveEventBus.get("buy_change_order").post("llDaifukuan");
                ((BuyerFragment) this.target).startActivity(new Intent(((BuyerFragment) this.target).getActivity(), BuyOrderActivity.class));
                return;
            case 2:
                LiveEventBus.get("buy_change_order").post("llDaifahuo");
                ((BuyerFragment) this.target).startActivity(new Intent(((BuyerFragment) this.target).getActivity(), BuyOrderActivity.class));
                return;
            case 3:
                LiveEventBus.get("buy_change_order").post("llDaishouhuo");
                ((BuyerFragment) this.target).startActivity(new Intent(((BuyerFragment) this.target).getActivity(), BuyOrderActivity.class));
                return;
            case 4:
                LiveEventBus.get("buy_change_order").post("llYiwancheng");
                ((BuyerFragment) this.target).startActivity(new Intent(((BuyerFragment) this.target).getActivity(), BuyOrderActivity.class));
                return;
            case 5:
                LiveEventBus.get("buy_change_order").post("llShouhou");
                ((BuyerFragment) this.target).startActivity(new Intent(((BuyerFragment) this.target).getActivity(), BuyOrderActivity.class));
                return;
            case 6:
                Intent intent = new Intent(((BuyerFragment) this.target).getActivity(), PersonalSettingActivity.class);
                // The saved user is a JSON string stored under "user" in SPUtils; Gson turns it
                // back into a UserEntity, which is sent as the "user" extra.
                String userInfo = SPUtils.getInstance(((BuyerFragment) this.target).getActivity()).getString("user");
                intent.putExtra("user", (UserData.UserEntity) new Gson().fromJson(userInfo, UserData.UserEntity.class));
                // The buyer fragment passes 1 here and the seller fragment passes 2, so the value
                // tells the settings screen which caller opened it.
                intent.putExtra("from", 1);
                ((BuyerFragment) this.target).startActivity(intent);
                return;
            case 7:
                ((BuyerFragment) this.target).startActivity(new Intent(((BuyerFragment) this.target).getActivity(), DepositActivity.class));
                return;
            case 8:
                ((BuyerFragment) this.target).startActivity(new Intent(((BuyerFragment) this.target).getActivity(), FavoritesActivity.class));
                return;
            case 9:
                ((BuyerFragment) this.target).startActivity(new Intent(((BuyerFragment) this.target).getActivity(), FocusActivity.class));
                return;
            case 10:
                ((BuyerFragment) this.target).startActivity(new Intent(((BuyerFragment) this.target).getActivity(), WalletActivity.class));
                return;
            default:
                // Any code outside 0 to 10 lands here; throwing null raises a
                // NullPointerException.
                throw null;
        }
    }

    public BuyerFragmentClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
