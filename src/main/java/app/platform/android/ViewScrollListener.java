/*
 * Calls the view's V method on every scroll change in the view tree, as the global layout listener
 * does on each layout pass.
 */
package app.platform.android;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.a_2;

public final class ViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final a_2 view;

    public ViewScrollListener(a_2 view) {
        this.view = view;
    }

    @Override
    public final void onScrollChanged() {
        this.view.V();
    }
}
