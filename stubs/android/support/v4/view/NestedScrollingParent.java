// Stand-in for the old Android support library's NestedScrollingParent (com.android.support, served only by Google's own repository):
// the served SmartRefreshLayout AAR is compiled against it (no jetifier here). It hands on to the androidx class.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
