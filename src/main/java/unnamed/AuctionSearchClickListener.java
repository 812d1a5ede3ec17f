/*
 * Click listener for the auction search fragment. Types 0 and 1 do the same work: they empty the
 * key field on the fragment's binding, then post a record whose handle type is "cancel" on the
 * "show_auction_list" LiveEventBus channel. The field is cleared before the post. Other types
 * throw NullPointerException.
 */
package unnamed;

import android.view.View;

import com.ralrilin.auction.bean.TitleData;
import com.ralrilin.auction.fragment.AuctionSearchFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class AuctionSearchClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            if (this.type != 1) {
                throw null;
            }
            AuctionSearchFragment.getBinding((AuctionSearchFragment) this.target).etKey.setText("");
            TitleData.CmsSearchListEntity.RecordsEntity ent = new TitleData.CmsSearchListEntity.RecordsEntity();
            // "cancel" is the only field set on this otherwise empty record.
            ent.setHandleType("cancel");
            LiveEventBus.get("show_auction_list").post(ent);
            return;
        } else {
            AuctionSearchFragment.getBinding((AuctionSearchFragment) this.target).etKey.setText("");
            TitleData.CmsSearchListEntity.RecordsEntity ent2 = new TitleData.CmsSearchListEntity.RecordsEntity();
            ent2.setHandleType("cancel");
            LiveEventBus.get("show_auction_list").post(ent2);
            return;
        }
    }

    public AuctionSearchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
