/*
 * A support Fragment that passes its lifecycle events on to named LifecycleCallbacks kept in a
 * synchronized map. Each callback's saved state lives in its own sub-Bundle under the callback's
 * key. onSaveInstanceState writes one sub-Bundle per callback, and onCreate hands each callback
 * its sub-Bundle back, or null when nothing was saved. state follows the lifecycle: 1 created, 2
 * started, 3 resumed, 4 stopped, 5 destroyed. savedBundle keeps the bundle that onCreate received.
 */
package api.internal;

import android.content.Intent;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements ActivityHost {
    static {
        new WeakHashMap<>();
    }

    /**
     * Keys are callback names, and each key also names that callback's saved-state sub-Bundle.
     */
    public final Map lifecycleCallbacks = Collections.synchronizedMap(new ArrayMap());
    public int state = 0;
    public Bundle savedBundle;

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            lifecycleCallback.getClass();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Dispatch runs over a copy of the values, so a callback that changes the map during
        // dispatch cannot break the iteration.
        Iterator it = new ArrayList<>(this.lifecycleCallbacks.values()).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = 1;
        this.savedBundle = bundle;
        for (Map.Entry entry : new ArrayList<Map.Entry>((Set<Map.Entry>) this.lifecycleCallbacks.entrySet())) {
            String str = (String) entry.getKey();
            ((LifecycleCallback) entry.getValue()).onCreate(bundle != null ? bundle.getBundle(str) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).getClass();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        Iterator it = new ArrayList<>(this.lifecycleCallbacks.values()).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        for (Map.Entry entry : new ArrayList<Map.Entry>((Set<Map.Entry>) this.lifecycleCallbacks.entrySet())) {
            String str = (String) entry.getKey();
            // Each callback writes into a fresh Bundle, which is stored under its key even when
            // left empty, so onCreate can hand it back.
            Bundle bundle2 = new Bundle();
            ((LifecycleCallback) entry.getValue()).onSaveInstanceState(bundle2);
            bundle.putBundle(str, bundle2);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        Iterator it = new ArrayList<>(this.lifecycleCallbacks.values()).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        Iterator it = new ArrayList<>(this.lifecycleCallbacks.values()).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStop();
        }
    }
}
