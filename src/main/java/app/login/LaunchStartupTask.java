/*
 * Function0 that, when invoked, builds a GoogleSignInCoroutine from eleven captured values plus a
 * trailing null. It passes that coroutine, with the captured scope, two nulls and 3, to A.g_2.y.
 * Unlike LaunchLoadTask, it touches no loading state before the handoff, and its fields are
 * written only in the constructor.
 */
package app.login;

import S.C0_2;

import Y.g0_2;
import Y.j0_2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import account.LoginViewModel;

public final class LaunchStartupTask implements Function0 {
    public final g0_2 $context;
    public final e.i_2 $googlePlayServices$delegate;
    public final Context $globalGoogleUrl;
    public final Function1 $it;
    public final W7.l_2 $liveState$delegate;
    public final C0_2 $navigationObservers;
    public final Function2 $onEggPlaceholderLongPress;
    public final Function1 $onNavigate$delegate;
    public final j0_2 $page$delegate;
    public final Oc.f_2 $scope;
    public final LoginViewModel viewModel;

    /**
     * Field names do not match the values they hold: $context stores the g0_2 viewState,
     * $globalGoogleUrl the Context, and $it and $onNavigate$delegate the two Function1 arguments.
     */
    public LaunchStartupTask(Oc.f_2 scope, Context context, e.i_2 googlePlayServices, LoginViewModel loginViewModel, Function1 function1, Function2 function2, W7.l_2 liveState, g0_2 viewState, j0_2 page, C0_2 navigationObservers, Function1 function12) {
        this.$scope = scope;
        this.$globalGoogleUrl = context;
        this.$googlePlayServices$delegate = googlePlayServices;
        this.viewModel = loginViewModel;
        this.$it = function1;
        this.$onEggPlaceholderLongPress = function2;
        this.$liveState$delegate = liveState;
        this.$context = viewState;
        this.$page$delegate = page;
        this.$navigationObservers = navigationObservers;
        this.$onNavigate$delegate = function12;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The scope is both the first argument to A.g_2.y and the second argument to the
        // coroutine.
        A.g_2.y(this.$scope, null, null, new GoogleSignInCoroutine(this.$globalGoogleUrl, this.$scope, this.$googlePlayServices$delegate, this.viewModel, this.$it, this.$onEggPlaceholderLongPress, this.$liveState$delegate, this.$context, this.$page$delegate, this.$navigationObservers, this.$onNavigate$delegate, null), 3);
        return Unit.INSTANCE;
    }
}
