/*
 * Marker interface typing a listener for item-selection events of a Material NavigationBarView,
 * adding no members.
 */
package app.ui.navigation;

import com.google.android.material.navigation.NavigationBarView;

public interface BottomNavigationMenuContract extends NavigationBarView.OnItemSelectedListener {
}
