// Stand-in for the old Android support library's ContextCompat (com.android.support, served only by Google's own repository):
// the served SmartRefreshLayout AAR is compiled against it (no jetifier here). It hands on to the androidx class.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
