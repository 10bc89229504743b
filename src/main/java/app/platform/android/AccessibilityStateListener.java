/*
 * Refreshes the owner's k_2 field whenever system accessibility is turned on or off. On enable it
 * stores the enabled service list read from owner.g, and on disable it stores an empty list.
 */
package app.platform.android;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.d_2;

import java.util.List;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final d_2 owner;

    public AccessibilityStateListener(d_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        this.owner.k_2 = enabled ? this.owner.g.getEnabledAccessibilityServiceList(-1) : (List) kotlin.collections.EmptyList.INSTANCE;
    }
}
