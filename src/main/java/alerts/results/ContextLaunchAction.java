/*
 * Runs one of two snackbar actions, and the constructor's argument order decides which one. With
 * the context first, the selector is 0 and invoke calls AlertResultsViewKt.showMessage directly.
 * With the scope first, the selector is 1 and invoke hands a new RetrievePasswordErrorSnackbar,
 * built from the host state and context, to g_2.y on the stored scope.
 */
package alerts.results;

import A.g_2;

import Oc.f_2;

import W7.l_2;

import android.content.Context;

import app.login.RetrievePasswordErrorSnackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextLaunchAction implements Function0
{
    public final int selector;
    public final f_2 scope;
    public final Context context;
    public final l_2 hostState;

    /**
     * Putting the scope first sets selector 1, which takes the g_2.y branch.
     */
    public ContextLaunchAction(f_2 coroutineScope, Context context, l_2 snackbarHostState) {
        selector = 1;
        scope = coroutineScope;
        this.context = context;
        hostState = snackbarHostState;
    }

    /**
     * Putting the context first sets selector 0, the direct showMessage branch, and
     * ContextRegistrar builds it this way.
     */
    public ContextLaunchAction(Context context, f_2 coroutineScope, l_2 snackbarHostState) {
        selector = 0;
        this.context = context;
        scope = coroutineScope;
        hostState = snackbarHostState;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                f_2 coroutineScope = scope;
                l_2 snackbarHostState = hostState;
                AlertResultsViewKt.showMessage(coroutineScope, context, snackbarHostState);
                return Unit.INSTANCE;
            // Every selector other than 0 reaches this branch, so only the scope-first constructor
            // leads here.
            default:
                Context context = this.context;
                l_2 snackbarHostState2 = hostState;
                g_2.y(scope, null, null, new RetrievePasswordErrorSnackbar(snackbarHostState2, context, null), 3);
                return Unit.INSTANCE;
        }
    }
}
