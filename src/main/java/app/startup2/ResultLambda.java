/*
 * One class serves two render calls, chosen by the constructor that built it. The string
 * constructor sets kind 0, and invoke then passes both strings and the k2.l_2 field to
 * OfferDetailContent.show. The other constructor sets kind 1, and invoke passes the k2.l_2, a
 * W7.l_2 and an OfferResponseResponseType to the follow-up view function in app.redirect.ui. Both
 * paths cast the first argument to Y.i_2 and pass S9.a_2.z(1) last.
 */
package app.startup2;

import com.beldevan.android.core.models.response.OfferResponseResponseType;

import app.redirect.ui.SelveNixOfferResponseFollowUpViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultLambda implements Function2 {
    public final int kind;
    /**
     * firstArg and secondArg hold different types for each kind, so the casts in invoke rely on
     * kind matching the constructor that stored them.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final k2.l_2 navController;

    public ResultLambda(String firstValue, String secondValue, k2.l_2 navController2, int i) {
        this.kind = 0;
        this.firstArg = firstValue;
        this.secondArg = secondValue;
        this.navController = navController2;
    }

    public ResultLambda(k2.l_2 navController2, W7.l_2 hostState, OfferResponseResponseType offerResponseResponseType, int i) {
        this.kind = 1;
        this.navController = navController2;
        this.firstArg = hostState;
        this.secondArg = offerResponseResponseType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        // Only the two constructors set kind, so it is always 0 or 1, and 1 takes the default
        // branch.
        switch (kind) {
            case 0:
                OfferDetailContent.show((String) firstArg, (String) secondArg, navController, composer, S9.a_2.z(1));
                return Unit.INSTANCE;
            default:
                SelveNixOfferResponseFollowUpViewKt.selveNixOfferResponseFollowUp(navController, (W7.l_2) firstArg, (OfferResponseResponseType) secondArg, composer, S9.a_2.z(1));
                return Unit.INSTANCE;
        }
    }
}
