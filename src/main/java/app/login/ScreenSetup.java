/*
 * Function2 whose invoke calls LoginFormViewKt.LoginForm with six captured values, the received
 * Y.i_2 and a value computed from the captured int. The captured Function0 and Function1 arguments
 * are forwarded unchanged and in constructor order.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenSetup implements Function2 {
    /**
     * Stored from the constructor's last int; invoke ORs it with 1 before handing it to S9.a_2.z.
     */
    public final int $$changed;
    public final Function2 $content;
    public final Function1 $onBlogLinkClick;
    public final Function0 $onCameraSwitchedHost;
    public final Function0 $onDismiss;
    public final Function1 $onHideNetworkMonitor;
    public final W7.l_2 $scope;

    public ScreenSetup(W7.l_2 scope, Function1 function1, Function2 function2, Function0 function0, Function1 function12, Function0 function02, int i) {
        this.$scope = scope;
        this.$onHideNetworkMonitor = function1;
        this.$content = function2;
        this.$onDismiss = function0;
        this.$onBlogLinkClick = function12;
        this.$onCameraSwitchedHost = function02;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        // The Integer argument is unboxed only as a type and null check; its value is discarded.
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).intValue();
        i = S9.a_2.z(this.$$changed | 1);
        LoginFormViewKt.LoginForm(this.$scope, this.$onHideNetworkMonitor, this.$content, this.$onDismiss, this.$onBlogLinkClick, this.$onCameraSwitchedHost, composer, i);
        return Unit.INSTANCE;
    }
}
