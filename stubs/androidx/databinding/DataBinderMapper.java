// Stands in for the data-binding library's mapper base (androidx.databinding:databinding-runtime is not served): modules list the mappers they depend on.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
