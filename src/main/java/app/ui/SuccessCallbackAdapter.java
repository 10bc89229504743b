/*
 * Adapts a NavigationLambda to the Callback interface, so each successful result is handed
 * unchanged to that lambda.
 */
package app.ui;

import app.ui.form.NavigationLambda;

import com.beldevan.android.ui.main.MainActivity;

import tasks.Callback;

// Forwards a successful result to the wrapped lambda.
public final class SuccessCallbackAdapter implements Callback {
    public final NavigationLambda callback;

    public SuccessCallbackAdapter(NavigationLambda callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object request) {
        int tag = MainActivity.DEFAULT_VALUE;
        callback.invoke(request);
    }
}
