// Stands in for XXPermissions' request builder (com.hjq.permissions.XXPermissions, not served): collects permissions, asks the user for the missing ones and tells the callback what is held.
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ListDialogBuilder {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Context context;
    public final List<String> permissions = new ArrayList<>();

    public ListDialogBuilder(Context context) {
        this.context = context;
    }

    public final void setItems(String[] items) {
        for (String item : items) {
            if (!PermissionList.contains(permissions, item)) {
                permissions.add(item);
            }
        }
    }

    public final void show(PermissionCallback callback) {
        request(callback);
    }

    // The missing permissions go through the activity's result registry, whose launch calls
    // ActivityCompat.requestPermissions; the answer comes back through onRequestPermissionsResult.
    public final void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(new ArrayList<>(permissions), true);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // The context must be a ComponentActivity, or this cast fails, while XXPermissions takes
        // any Activity and asks through a fragment it adds.
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register("permission#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                            granted.add(permission);
                        }
                    }
                    callback.onResult(granted, granted.size() == permissions.size());
                });
        // Special permissions such as overlay or all-files access go through this same runtime
        // request, while XXPermissions sends the user to their settings page.
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
