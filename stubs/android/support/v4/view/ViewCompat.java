// Stand-in for the old Android support library's ViewCompat (com.android.support, served only by Google's own repository):
// the served SmartRefreshLayout AAR is compiled against it (no jetifier here). It hands on to the androidx class.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
