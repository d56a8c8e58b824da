/*
 * Holds the single shared ActivityLifecycleTracker, created when the class initializes.
 */
package app.bluetooth2;

import app.core.ActivityLifecycleTracker;

public abstract class ManagerHolderB {
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
}
