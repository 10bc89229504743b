/*
 * Runs one of four actions chosen by mode, using three generic fields whose meaning changes per
 * mode. Modes 0, 2 and the default launch a coroutine block. Mode 1 either navigates to the main
 * view or calls b on a permission state. Modes 0 and 2 use the stored scope, while the default
 * builds a fresh one.
 */
package app.di.wiring;

import coroutines.CoroutineLauncher;
import Oc.f_2;
import Y.j0_2;
import alerts.AlertVisibilityCoroutine;
import app.permission.a_2;
import Jc.W_2;
import app.support.CoroutineScopeFactory;
import app.ui.form.ActionFunction1;
import app.ui.notifications.NotificationCenterRetryCoroutine;
import navigation.NavController2;
import W7.l_2;
import vm.notifications.NotificationCenterViewModel;

import android.content.Context;

import com.beldevan.android.ui.compose.navigation.Destinations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ViewModelLambda implements Function0 {
    public final int mode;
    public final Object scope;
    public final Object context;
    public final Object state;

    public ViewModelLambda(Object scope, Object context1, Object state1, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.context = context1;
        this.state = state1;
    }

    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0:
                Context context2 = (Context)this.context;
                l_2 hostState = (l_2)this.state;
                ShowSecondRetrieveSnackbar block = new ShowSecondRetrieveSnackbar(hostState, context2, null);
                CoroutineLauncher.launch((f_2)this.scope, null, null, block, 3);
                return Unit.INSTANCE;

            case 1:
                a_2 permissionState = (a_2)this.scope;

                // Without a permission state, the user is sent to the main view through an
                // ActionFunction1 built with 1 and the navigator. With one, b is called only when
                // the boolean state holds true. A null value in that state fails on unboxing.
                if (permissionState == null) {
                    NavController2 navigator2 = (NavController2)this.context;
                    ActionFunction1 actionFunction = new ActionFunction1(1, navigator2);
                    Destinations.Main.MainView mainView = Destinations.Main.MainView.INSTANCE;
                    navigator2.navigate(actionFunction, mainView);
                } else {
                    j0_2 state = (j0_2)this.state;
                    if ((Boolean)state.getValue()) {
                        permissionState.b();
                    }
                }
                return Unit.INSTANCE;

            case 2:
                j0_2 notificationId = (j0_2)this.context;
                // The value is read into a local before the launch, so clearing the state to null
                // afterwards does not change what the coroutine receives. The state then stays
                // empty for the next invocation unless something sets it again.
                Integer value = (Integer)notificationId.getValue();
                Function2 onShow = (Function2)this.state;
                AlertVisibilityCoroutine alertBlock = new AlertVisibilityCoroutine(onShow, value, null);
                CoroutineLauncher.launch((f_2)this.scope, null, null, alertBlock, 3);
                notificationId.setValue(null);
                return Unit.INSTANCE;

            default:
                // Here scope holds the view model, so the coroutine runs in a scope created from
                // W_2.a instead.
                f_2 retryScope = CoroutineScopeFactory.create(W_2.a);
                NotificationCenterViewModel viewModel2 = (NotificationCenterViewModel)this.scope;
                Context context21 = (Context)this.context;
                l_2 hostState2 = (l_2)this.state;
                NotificationCenterRetryCoroutine retryBlock = new NotificationCenterRetryCoroutine(viewModel2, context21, hostState2, null);
                CoroutineLauncher.launch(retryScope, null, null, retryBlock, 3);
                return Unit.INSTANCE;
        }
    }
}
