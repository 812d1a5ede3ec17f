// Stand-in for the design support library's CoordinatorLayout (com.android.support:design, served only by Google's
// own repository): the served SmartRefreshLayout AAR checks for it (no jetifier here). The app uses none.
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
