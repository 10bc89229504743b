/*
 * Captures every input of ResponseDetailViewKt.ResponseDetailContent: the offer response, its view
 * model, nine function values, the resume picker state and a snackbar host. Each time it is
 * invoked with a Composer, it renders that content. This lets the whole detail body be handed
 * around as a single two-argument function. Nothing is computed here; values pass through in the
 * constructor's order.
 */
package app.responses.detail;

import app.onboarding.ui.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.offer.response.OfferResponse;

import snackbar.SnackbarHostState;

import viewmodel.profile.responses.ResponseDetailViewModel;

import runtime.Composer;

public final class ScreenContentComposable implements Function2 {
    public final OfferResponse $offerResponse;
    public final ResponseDetailViewModel $responseDetailViewModel;
    public final Function0 $onBack;
    public final Function1 $onRedirection;
    public final Function2 $content;
    public final Function0 $onDeclineOffer;
    public final Function0 $onAcceptOffer;
    public final Function0 $onGoRecruitment;
    public final Function0 $onGoPerks;
    public final Function1 $onRedirectionModalDismissRequest;
    public final Function1 $onRedirectionButtonOffer;
    public final ResumePickerState $resumeState;
    public final SnackbarHostState $detailQuestion;

    /**
     * The trailing flags argument is not stored; only the thirteen values before it are kept.
     */
    public ScreenContentComposable(OfferResponse offerResponse, ResponseDetailViewModel responseDetailViewModel, Function0 onBack, Function1 onRedirection, Function2 content,
            Function0 onDeclineOffer, Function0 onAcceptOffer, Function0 onGoRecruitment, Function0 onGoPerks, Function1 onRedirectionModalDismissRequest,
            Function1 onRedirectionButtonOffer, ResumePickerState resumeState, SnackbarHostState detailQuestion, int flags) {
        this.$offerResponse = offerResponse;
        this.$responseDetailViewModel = responseDetailViewModel;
        this.$onBack = onBack;
        this.$onRedirection = onRedirection;
        this.$content = content;
        this.$onDeclineOffer = onDeclineOffer;
        this.$onAcceptOffer = onAcceptOffer;
        this.$onGoRecruitment = onGoRecruitment;
        this.$onGoPerks = onGoPerks;
        this.$onRedirectionModalDismissRequest = onRedirectionModalDismissRequest;
        this.$onRedirectionButtonOffer = onRedirectionButtonOffer;
        this.$resumeState = resumeState;
        this.$detailQuestion = detailQuestion;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The change value is the constant shuffleBits(9). It does not depend on the Integer
        // argument, which is only cast and dropped, or on any captured flags.
        int changed = OnboardingScreens.shuffleBits(9);
        OfferResponse offerResponse = this.$offerResponse;
        ResponseDetailViewModel responseDetailViewModel = this.$responseDetailViewModel;
        ResumePickerState resumeState = this.$resumeState;
        // Despite its name, $detailQuestion holds a SnackbarHostState and is passed as the
        // snackbar-state argument.
        SnackbarHostState snackbarState = this.$detailQuestion;
        ResponseDetailViewKt.ResponseDetailContent(offerResponse, responseDetailViewModel, this.$onBack, this.$onRedirection, this.$content, this.$onDeclineOffer, this.$onAcceptOffer, this.$onGoRecruitment, this.$onGoPerks, this.$onRedirectionModalDismissRequest, this.$onRedirectionButtonOffer, resumeState, snackbarState, composer, changed);
        return Unit.INSTANCE;
    }
}
