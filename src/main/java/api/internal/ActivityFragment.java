/*
 * A platform Fragment marked as an ActivityHost; it adds no members of its own.
 */
package api.internal;

import android.app.Fragment;

public abstract class ActivityFragment extends Fragment implements ActivityHost {
}
