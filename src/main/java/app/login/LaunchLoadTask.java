/*
 * Function0 that, when invoked, first calls p(false) on a captured p0.k. It then hands the
 * captured scope, two nulls, 3 and a new LoginCoroutine built from the other captured values to
 * A.g_2.y. All twelve captured values are set once in the constructor and only read afterwards.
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

public final class LaunchLoadTask implements Function0 {
    public final C0_2 $it;
    public final Function2 $onEggPlaceholderLongPress;
    public final Context $globalGoogleUrl;
    public final p0.k $loadingState;
    public final W7.l_2 $navigationObservers;
    public final Function1 $onHideNetworkMonitor;
    public final Function1 $onNavigate;
    public final g0_2 $page$delegate;
    public final j0_2 $profile$delegate;
    public final j0_2 $scrollState$delegate;
    public final Oc.f_2 $scope;
    public final LoginViewModel viewModel;

    /**
     * Several parameters land in fields with unrelated names: the Context goes to
     * $globalGoogleUrl, the two j0_2 states to $scrollState$delegate and $profile$delegate, and
     * function12 to $onNavigate.
     */
    public LaunchLoadTask(LoginViewModel loginViewModel, Oc.f_2 scope, C0_2 it, W7.l_2 navigationObservers, g0_2 page, j0_2 mutableState, j0_2 mutableState2, Context context, Function1 function1, Function1 function12, Function2 function2, p0.k loadingState) {
        this.$loadingState = loadingState;
        this.$scope = scope;
        this.viewModel = loginViewModel;
        this.$globalGoogleUrl = context;
        this.$onHideNetworkMonitor = function1;
        this.$onNavigate = function12;
        this.$onEggPlaceholderLongPress = function2;
        this.$page$delegate = page;
        this.$navigationObservers = navigationObservers;
        this.$it = it;
        this.$scrollState$delegate = mutableState;
        this.$profile$delegate = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$loadingState.p(false);
        // LoginCoroutine receives the values in a different order from the fields, with null in
        // its ninth position between the Context and $onHideNetworkMonitor.
        A.g_2.y(this.$scope, null, null, new LoginCoroutine(this.viewModel, this.$scope, this.$it, this.$navigationObservers, this.$page$delegate, this.$scrollState$delegate, this.$profile$delegate, this.$globalGoogleUrl, null, this.$onHideNetworkMonitor, this.$onNavigate, this.$onEggPlaceholderLongPress), 3);
        return Unit.INSTANCE;
    }
}
