/*
 * When invoked, builds a new SavePasswordCoroutine from the stored view model, context, navigator
 * and tracker, plus the scope itself. It hands that object to A.g_2.y together with the same scope
 * and then returns Unit.
 */
package app.profile.password2;

import android.content.Context;

import app.profile.password.CreatePasswordViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchSyncAction implements Function0 {
    /**
     * Used twice on each invoke: once as the first argument to A.g_2.y and once inside the new
     * coroutine object.
     */
    public final Oc.f_2 scope;
    public final CreatePasswordViewModel repository;
    public final Context context;
    public final W7.l_2 navigator;
    public final k2.l_2 tracker;

    public LaunchSyncAction(CreatePasswordViewModel repository, Oc.f_2 scope, W7.l_2 navigator, Context context, k2.l_2 tracker) {
        this.scope = scope;
        this.repository = repository;
        this.context = context;
        this.navigator = navigator;
        this.tracker = tracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // A separate SavePasswordCoroutine instance is built each time invoke runs, so repeated
        // invocations never share one.
        Oc.f_2 coroutineScope = this.scope;
        // Starts the save coroutine in the given scope.
        A.g_2.y(coroutineScope, null, null, new SavePasswordCoroutine(this.repository, this.context, this.navigator, this.tracker, coroutineScope, null), 3);
        return Unit.INSTANCE;
    }
}
