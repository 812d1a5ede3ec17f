// Stand-in for the old Android support library's NestedScrollingParentHelper (com.android.support, served only by Google's own repository):
// the served SmartRefreshLayout AAR is compiled against it (no jetifier here). It hands on to the androidx class.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
