/*
 * Pushes each touch mode change into the view's A0 holder as a new A0.a_2 value. True is wrapped
 * as 1 and false as 2.
 */
package app.platform.android;

import android.view.ViewTreeObserver;

import A0.c_2;
import androidx.compose.ui.platform.a_2;

public final class TouchModeChangeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final a_2 view;

    public TouchModeChangeListener(a_2 view) {
        this.view = view;
    }

    @Override
    public final void onTouchModeChanged(boolean touchMode) {
        c_2 inputModeManager = this.view.A0;
        int mode = touchMode ? 1 : 2;
        // This throws if view.A0 is null, before anything is written.
        inputModeManager.getClass();
        A0.a_2 inputMode = new A0.a_2(mode);
        inputModeManager.a.setValue(inputMode);
    }
}
