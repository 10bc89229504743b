/*
 * On each invoke, builds a one-element list holding a RedirectionAction that opens the detail of
 * the captured offer id, carrying the captured token and source id along. Nothing is cached, so
 * every call yields fresh objects.
 */
package app.startup2;

import app.firebase.FirebaseHelper;
import app.redirection3.RedirectionAction;
import app.redirection3.RedirectionActionType;

import kotlin.jvm.functions.Function0;

public final class RequestLambda implements Function0 {
    public final int offerId;
    public final String token;
    public final String sourceId;

    public RequestLambda(int offerId, String token, String sourceId) {
        this.offerId = offerId;
        this.token = token;
        this.sourceId = sourceId;
    }

    @Override
    public final Object invoke() {
        Object[] args = new Object[1];
        String token = this.token;
        String sourceId = this.sourceId;
        int offerId = this.offerId;
        RedirectionActionType.OpenOfferDetail openOfferDetail = new RedirectionActionType.OpenOfferDetail(offerId, 8, token, sourceId, null);
        args[0] = new RedirectionAction(openOfferDetail, null, 62);
        // The one-element array is handed to FirebaseHelper.listOf, and that result is returned as
        // is.
        return FirebaseHelper.listOf(args);
    }
}
