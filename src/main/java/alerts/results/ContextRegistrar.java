/*
 * Holds four untyped slots whose meaning depends on the selector, and casts them when invoked.
 * Selector 0 asks an AlertOffersViewModel to perform a context-first ContextLaunchAction built
 * from the context, scope and snackbar host state. Any other selector calls
 * UpsertAlertScreenKt.handleDismiss with false as its last argument.
 */
package alerts.results;

import Y.j0_2;

import alerts3.AlertOffersViewModel;
import alerts3.UpsertAlertViewModel;

import android.content.Context;

import app.alert.upsert.UpsertAlertScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextRegistrar implements Function0
{
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The caller must fill each slot with the type that the chosen branch casts it to, or invoke
     * throws ClassCastException.
     */
    public ContextRegistrar(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        selector = i;
        first = obj;
        second = obj2;
        third = obj3;
        fourth = obj4;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                // Branch 0 expects the view model in first, the Context in second, the scope in
                // third and the host state in fourth.
                Oc.f_2 coroutineScope = (Oc.f_2) third;
                W7.l_2 snackbarHostState = (W7.l_2) fourth;
                Context context = (Context) second;
                ((AlertOffersViewModel) first).perform(new ContextLaunchAction(context, coroutineScope, snackbarHostState));
                return Unit.INSTANCE;
            default:
                UpsertAlertViewModel upsertAlertViewModel = (UpsertAlertViewModel) second;
                // The other branch expects k2.l_2 in first, an UpsertAlertViewModel in second, and
                // j0_2 in both third and fourth.
                UpsertAlertScreenKt.handleDismiss((k2.l_2) first, upsertAlertViewModel, (j0_2) third, (j0_2) fourth, false);
                return Unit.INSTANCE;
        }
    }
}
