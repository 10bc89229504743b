/*
 * Calls the view's V method on every global layout pass of the view tree, the same call
 * ViewScrollListener makes on scroll changes.
 */
package app.platform.android;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.a_2;

public final class AndroidViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final a_2 view;

    public AndroidViewGlobalLayoutListener(a_2 view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        this.view.V();
    }
}
