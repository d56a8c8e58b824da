package app.ui.navigation;

import com.google.android.material.navigation.i_2;

/**
 * Declares no members of its own; everything comes from the extended interface.
 */
public interface BottomNavigationMenuContract extends i_2 {
}
