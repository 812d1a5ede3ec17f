// Stand-in for the old Android support library's NestedScrollingChildHelper (com.android.support, served only by Google's own repository):
// the served SmartRefreshLayout AAR is compiled against it (no jetifier here). It hands on to the androidx class.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
