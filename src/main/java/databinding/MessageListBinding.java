/*
 * Keeps the message list screen's back button and list together with their root layout, as passed
 * in by the caller.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_message_list: holds the views passed to it.
 */
public final class MessageListBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final RecyclerView rvMessageList;

    /**
     * Stores the arguments unchanged; no views are looked up here.
     */
    public MessageListBinding(ConstraintLayout rootView, ImageView ivBack, RecyclerView rvMessageList) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvMessageList = rvMessageList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
