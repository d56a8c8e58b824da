package app.devices;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Each emitted value replaces the white-noise adapter's entire item list.
 */
public final class ListObserver implements Observer {

    public final WhiteNoiseFragment fragment;

    public ListObserver(WhiteNoiseFragment whiteNoiseFragment) {
        this.fragment = whiteNoiseFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // This is an unchecked cast. A non-List value throws ClassCastException here.
        List list = (List) value;
        WhiteNoiseFragment f = this.fragment;
        f.whiteNoiseAdapter.submitList(list);
    }

}
