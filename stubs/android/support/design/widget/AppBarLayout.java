// Stand-in for the design support library's AppBarLayout (com.android.support:design, served only by Google's own
// repository): the served SmartRefreshLayout AAR looks for it in a CoordinatorLayout (no jetifier here). The app uses
// none; it does not scroll, so its range is 0 and no offset is ever reported.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public int getTotalScrollRange() {
        return 0;
    }
}
