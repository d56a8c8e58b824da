// Stands in for the data-binding library's base-adapters mapper (androidx.databinding:databinding-adapters is not served); it declares no layouts.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
