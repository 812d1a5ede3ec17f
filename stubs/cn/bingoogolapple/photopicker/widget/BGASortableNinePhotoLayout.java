// Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout (cn.bingoogolapple.photopicker), a library no registry
// serves: a three-column grid of photo files with a "+" cell while there is room; when editable each photo has a
// delete mark, when sortable photos are dragged to reorder; taps go to the Delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class BGASortableNinePhotoLayout extends RecyclerView {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model,
                                        ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model,
                                  ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition,
                                      ArrayList<String> models);
    }

    private ArrayList<String> mPhotos = new ArrayList<>();
    private Delegate mDelegate;
    private boolean mEditable = true;
    private boolean mPlusEnable = true;
    private boolean mSortable = true;
    private int mMaxItemCount = 9;
    private final PhotoAdapter mAdapter = new PhotoAdapter();

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    /**
     * Apart from what RecyclerView itself takes from attrs, this stub reads no XML attributes, so
     * the grid always has three columns and every other setting keeps its field default;
     * BGAPhotoPicker instead reads its bga_snpl_ attributes, such as the column count, the maximum
     * count and whether the layout is editable.
     */
    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(mAdapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull ViewHolder holder) {
                boolean photo = holder.getAdapterPosition() < mPhotos.size();
                int all = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(mSortable && mEditable && photo ? all : 0, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                int a = from.getAdapterPosition();
                int b = to.getAdapterPosition();
                if (b >= mPhotos.size()) return false;
                Collections.swap(mPhotos, a, b);
                mAdapter.notifyItemMoved(a, b);
                if (mDelegate != null) mDelegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, a, b, mPhotos);
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        mAdapter.notifyDataSetChanged();
    }

    public boolean isPlusEnable() {
        return mPlusEnable;
    }

    public void setPlusEnable(boolean plusEnable) {
        mPlusEnable = plusEnable;
        mAdapter.notifyDataSetChanged();
    }

    public boolean isSortable() {
        return mSortable;
    }

    public void setSortable(boolean sortable) {
        mSortable = sortable;
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        mAdapter.notifyDataSetChanged();
    }

    /** The number of photos. */
    public int getItemCount() {
        return mPhotos.size();
    }

    public ArrayList<String> getData() {
        return mPhotos;
    }

    public void setData(ArrayList<String> photos) {
        mPhotos = photos != null ? photos : new ArrayList<>();
        mAdapter.notifyDataSetChanged();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos == null) return;
        mPhotos.addAll(photos);
        mAdapter.notifyDataSetChanged();
    }

    /** Removes one photo and redraws only its cell (and the "+" cell when that comes back). */
    public void removeItem(int position) {
        int before = mAdapter.getItemCount();
        mPhotos.remove(position);
        mAdapter.notifyItemRemoved(position);
        if (mAdapter.getItemCount() == before) mAdapter.notifyItemInserted(before - 1);
    }

    private class PhotoAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            boolean plus = mEditable && mPlusEnable && mPhotos.size() < mMaxItemCount;
            return mPhotos.size() + (plus ? 1 : 0);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            int pad = (int) (3 * parent.getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
            cell.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(parent.getContext());
            mark.setGravity(Gravity.CENTER);
            cell.addView(mark, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            return new ViewHolder(cell) {};
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            if (position >= mPhotos.size()) {
                Glide.with(image).clear(image);
                image.setImageDrawable(null);
                image.setBackgroundColor(Color.LTGRAY);
                mark.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                mark.setText("+");
                mark.setTextSize(32);
                mark.setTextColor(Color.DKGRAY);
                mark.setBackgroundColor(Color.TRANSPARENT);
                mark.setOnClickListener(null);
                cell.setOnClickListener(v -> {
                    if (mDelegate != null) mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v,
                            holder.getAdapterPosition(), mPhotos);
                });
                return;
            }
            String path = mPhotos.get(position);
            image.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(image).load(new File(path)).into(image);
            mark.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            mark.setText(mEditable ? "×" : "");
            mark.setTextSize(18);
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(mEditable ? 0x99000000 : Color.TRANSPARENT);
            mark.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (mEditable && mDelegate != null && p < mPhotos.size()) {
                    mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, mPhotos.get(p), mPhotos);
                }
            });
            cell.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (mDelegate != null && p < mPhotos.size()) {
                    mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, mPhotos.get(p), mPhotos);
                }
            });
        }
    }
}
