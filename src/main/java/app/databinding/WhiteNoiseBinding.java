/*
 * Holds the views of a white noise page: a recycler view, and a message area with a count label,
 * under a constraint layout root. It stores only the references passed in.
 */
package app.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_white_noise: holds the views passed to it.
 */
public final class WhiteNoiseBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clMessage;
    public final RecyclerView rvWhiteNoise;
    public final TextView tvMessageCount;

    /**
     * clMessage and tvMessageCount mirror the message area held by FragmentProductBinding.
     */
    public WhiteNoiseBinding(ConstraintLayout rootView, ConstraintLayout clMessage, RecyclerView rvWhiteNoise, TextView tvMessageCount) {
        this.rootView = rootView;
        this.clMessage = clMessage;
        this.rvWhiteNoise = rvWhiteNoise;
        this.tvMessageCount = tvMessageCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
