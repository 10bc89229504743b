/*
 * Function2 that forwards three captured Function0 callbacks and a string, in constructor order,
 * together with the received Y.i_2.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls RetrievePasswordInputView.RetrievePasswordContent with the captured arguments.
 */
public final class SetupInvoker implements Function2 {
    public final Function0 onPartnerApplyPromoCode;
    public final Function0 onVideoToolbarSwipeDown;
    public final Function0 onVideoToolbarSwipeUp;
    public final String pendingEmail;
    /**
     * Used only as the source of the final argument: invoke ORs it with 1 before passing it
     * through S9.a_2.z.
     */
    public final int requestedPlan;

    /**
     * Parameter order differs from field order: the first Function0 becomes onVideoToolbarSwipeUp
     * and the third becomes onPartnerApplyPromoCode.
     */
    public SetupInvoker(Function0 function0, Function0 function02, Function0 function03, String str, int i) {
        this.onVideoToolbarSwipeUp = function0;
        this.onVideoToolbarSwipeDown = function02;
        this.onPartnerApplyPromoCode = function03;
        this.pendingEmail = str;
        this.requestedPlan = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).intValue();
        RetrievePasswordInputView.RetrievePasswordContent(
                this.onVideoToolbarSwipeUp, this.onVideoToolbarSwipeDown, this.onPartnerApplyPromoCode, this.pendingEmail,
                composer, S9.a_2.z(this.requestedPlan | 1));
        return Unit.INSTANCE;
    }
}
