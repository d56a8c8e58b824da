package app.ui.navigation;

import com.google.android.material.navigation.j_2;

/**
 * Declares no members of its own; everything comes from the extended interface.
 */
public interface BottomNavigationStyleBase extends j_2 {
}
