/*
 * Declares an empty internal layout lookup table and returns two dependency mappers, the androidx
 * base-adapters mapper and the com.dornerex.sdk mapper, so data-binding lookups can be served by
 * those libraries.
 */
package com.alrino.audio;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dornerex.sdk.DataBinderMapperImpl());
        return result;
    }
}
