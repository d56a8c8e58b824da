package app.devices;

import androidx.lifecycle.b0_2;

import java.util.List;

/**
 * Each emitted value replaces the white-noise adapter's entire item list.
 */
public final class ListObserver implements b0_2 {

    public final WhiteNoiseFragment fragment;

    public ListObserver(WhiteNoiseFragment whiteNoiseFragment) {
        this.fragment = whiteNoiseFragment;
    }

    @Override
    public final void j(Object value) {
        // This is an unchecked cast. A non-List value throws ClassCastException here.
        List list = (List) value;
        WhiteNoiseFragment f = this.fragment;
        f.whiteNoiseAdapter.setItems(list);
    }

}
