// Stands in for XXPermissions' list helpers (com.hjq.permissions.PermissionUtils, not served): builds a permission list and looks a permission up in one.
package permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionList {
    private PermissionList() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> of(T... items) {
        ArrayList<T> list = new ArrayList<>(items.length);
        Collections.addAll(list, items);
        return list;
    }

    public static boolean contains(List<String> permissions, String permission) {
        return permissions.contains(permission);
    }
}
