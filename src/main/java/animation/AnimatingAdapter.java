/*
 * Wraps another RecyclerView adapter and adds an entrance animation to item views. Item count,
 * ids, view types, holder creation, binding, attach and detach, recycling and observer
 * registration are all forwarded to the wrapped adapter. After the wrapped adapter binds a holder,
 * a position beyond lastPosition runs the animators a subclass returns from createAnimators. A
 * position at or below it instead has its view properties reset. lastPosition is the only state
 * that changes between binds, and it only moves upward.
 */
package animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import ui.album.MediaGridAdapter;

public abstract class AnimatingAdapter extends RecyclerView.Adapter {


    /**
     * The wrapped adapter. The constructor accepts only a MediaGridAdapter, but the field stores
     * it as a general adapter.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Duration in milliseconds given to every animator started in onBindViewHolder.
     */
    public final int animDuration = 250;

    public final LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * Highest adapter position animated so far. Its start value of -1 lets position 0 animate on
     * its first bind.
     */
    public int lastPosition = -1;
    /**
     * Always true, so any position not beyond lastPosition takes the reset branch.
     */
    public final boolean firstOnly = true;

    public AnimatingAdapter(MediaGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public final long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding runs before any animation or reset, so the view already shows the item's data.
        adapter.onBindViewHolder(holder, position);
        // The holder's own adapter position is compared, not the passed position. A holder with no
        // position gives -1 (RecyclerView.NO_POSITION), which never exceeds lastPosition and is
        // therefore reset.
        int itemPos = holder.getAdapterPosition();
        if (this.firstOnly && itemPos <= this.lastPosition) {
            // Items already shown are reset instead of animated again.
            View itemView = holder.itemView;

            // A recycled view may still carry values a previous animation left behind. The pivot
            // goes to the centre of the measured size, e.g. a 200x100 view gets pivot (100, 50).
            itemView.setAlpha(1.0f);
            itemView.setScaleY(1.0f);
            itemView.setScaleX(1.0f);
            itemView.setTranslationY((float) 0);
            itemView.setTranslationX((float) 0);
            itemView.setRotation(0.0f);
            itemView.setRotationY(0.0f);
            itemView.setRotationX(0.0f);
            itemView.setPivotY((float) (itemView.getMeasuredHeight() / 2));
            itemView.setPivotX((float) (itemView.getMeasuredWidth() / 2));

            // Clears any interpolator and start delay left on the view's ViewPropertyAnimator.
            Reference viewRef = new WeakReference(itemView);
            View first = (View) viewRef.get();
            if (first != null) {
                first.animate().setInterpolator(null);
            }
            View second = (View) viewRef.get();
            if (second != null) {
                second.animate().setStartDelay(0);
            }
        } else {
            View itemView = holder.itemView;
            // Each returned animator gets the 250 ms duration and is started, then given the
            // linear interpolator.
            Animator[] animators = this.createAnimators(itemView);
            for (Animator animator : animators) {
                animator.setDuration(this.animDuration).start();
                animator.setInterpolator(this.interpolator);
            }
            // After binding 0, 1 and 2, lastPosition is 2, so scrolling back to position 1 resets
            // that view instead of animating it.
            this.lastPosition = itemPos;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // The observer is registered with both adapters, so notify calls made on the wrapped
        // adapter also reach the RecyclerView.
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }

    /**
     * Called once per animated bind. An empty array starts no animation but still advances
     * lastPosition.
     */
    public abstract Animator[] createAnimators(View view);
}
