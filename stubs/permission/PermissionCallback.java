// Stands in for XXPermissions' result callback (com.hjq.permissions.OnPermissionCallback, not served): told which of the asked permissions are held once the user has answered.
package permission;

import java.util.List;

public interface PermissionCallback {
    void onResult(List<String> granted, boolean allGranted);
}
