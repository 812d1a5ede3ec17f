/*
 * Gives typed access to a layout made of four count labels, a filter row, a list, a
 * SmartRefreshLayout, an empty-state label, a count label and a batch row. inflate builds the tree
 * unattached, adds it to the parent when asked, and calls bind. bind walks the ten required
 * children through nested null checks and updates id before each lookup, so the exception names
 * the first view not found. It returns a binding only when all ten exist.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentExhibitioningBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView allCountText;
    @NonNull
    public final TextView pendingCountText;
    @NonNull
    public final TextView soldCountText;
    @NonNull
    public final TextView endedCountText;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final LinearLayout llBatch;

    public FragmentExhibitioningBinding(@NonNull LinearLayout rootView, @NonNull TextView allCountText, @NonNull TextView pendingCountText, @NonNull TextView soldCountText, @NonNull TextView endedCountText, @NonNull LinearLayout filterLayout, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView emptyText, @NonNull TextView tvCount, @NonNull LinearLayout llBatch) {
        this.rootView = rootView;
        this.allCountText = allCountText;
        this.pendingCountText = pendingCountText;
        this.soldCountText = soldCountText;
        this.endedCountText = endedCountText;
        this.filterLayout = filterLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.tvCount = tvCount;
        this.llBatch = llBatch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentExhibitioningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout and the first eight view ids are written as literal numbers, while tv_count
        // and ll_batch use R constants. Every one of them must name a resource that this layout
        // really defines.
        View root = inflater.inflate(2131493057, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentExhibitioningBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id = 2131296395;
        // Each nesting level is entered only when the previous view was found, and id is
        // reassigned just before each lookup. Falling out of any level therefore leaves id at the
        // view that was null.
        TextView allCountText = (TextView)rootView.findViewById(2131296395);
        if (allCountText != null) {
            id = 2131296397;
            TextView pendingCountText = (TextView)rootView.findViewById(2131296397);
            if (pendingCountText != null) {
                id = 2131296401;
                TextView soldCountText = (TextView)rootView.findViewById(2131296401);
                if (soldCountText != null) {
                    id = 2131296437;
                    TextView endedCountText = (TextView)rootView.findViewById(2131296437);
                    if (endedCountText != null) {
                        id = 2131296784;
                        LinearLayout filterLayout = (LinearLayout)rootView.findViewById(2131296784);
                        if (filterLayout != null) {
                            id = 2131297005;
                            RecyclerView recyclerView = (RecyclerView)rootView.findViewById(2131297005);
                            if (recyclerView != null) {
                                id = 2131297006;
                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout)rootView.findViewById(2131297006);
                                if (refreshLayout != null) {
                                    id = 2131297226;
                                    TextView emptyText = (TextView)rootView.findViewById(2131297226);
                                    if (emptyText != null) {
                                        // tv_count and ll_batch are handled differently from the
                                        // views above: both are looked up before either one is
                                        // checked.
                                        id = R.id.tv_count;
                                        TextView tvCount = (TextView)rootView.findViewById(id);
                                        // If tvCount is null, id stays at tv_count. If tvCount
                                        // exists, id moves to ll_batch, so a missing llBatch is
                                        // the one named. With both present, id ends at ll_batch
                                        // but is not used.
                                        id = tvCount != null ? R.id.ll_batch : id;
                                        // llBatch is looked up even when tvCount is null. In that
                                        // case its result has no effect, because the condition
                                        // below already fails on tvCount.
                                        LinearLayout llBatch = (LinearLayout)rootView.findViewById(R.id.ll_batch);
                                        // Both views must be non-null. A null in either one falls
                                        // through every enclosing block to the throw below.
                                        if (tvCount != null && llBatch != null) {
                                            return new FragmentExhibitioningBinding((LinearLayout)rootView, allCountText, pendingCountText, soldCountText, endedCountText, filterLayout, recyclerView, refreshLayout, emptyText, tvCount, llBatch);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every path that does not return ends here, with id set by whichever check failed first.
        // For example, when only emptyText is missing, id holds the number assigned just before
        // that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
