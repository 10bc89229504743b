/*
 * Refreshes the owner's k_2 field from owner.g whenever touch exploration changes, whatever the
 * flag says. AccessibilityStateListener differs here, because it clears the field on disable.
 */
package app.platform.android;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.d_2;

public final class TouchExplorationStateListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final d_2 owner;

    public TouchExplorationStateListener(d_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        this.owner.k_2 = this.owner.g.getEnabledAccessibilityServiceList(-1);
    }
}
