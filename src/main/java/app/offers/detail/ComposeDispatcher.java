/*
 * Uses the kind to rerun one of three calls with the composer: kind 0 runs AdditionalInfoSection
 * for a list, kind 1 runs showConsultationCard for a ResumeConsultation, and any other kind runs
 * MigratePasswordSheet with two Function0 values. The payload field is an Object so one class can
 * carry each of these types, and it is cast only when invoke runs.
 */
package app.offers.detail;

import Y.i_2;

import app.consultation.ResumeConsultation;
import app.onboarding.ui.OnboardingScreens;
import app.rating.MigratePasswordSheetKt;
import app.resumes.consultation.ConsultationCardKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatcher implements Function2 {
    public final Function0 callback;
    public final int kind;
    public final Object payload;

    /**
     * The caller must pair kind with a matching payload: kind 0 needs a List and kind 1 a
     * ResumeConsultation, or invoke fails with ClassCastException.
     */
    public ComposeDispatcher(Object payload, Function0 callback, int changed, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int i = this.kind;
        i_2 composer2 = (i_2) composer;
        ((Integer) obj).getClass();
        switch (i) {
            case 0:
                int shuffleBits = OnboardingScreens.shuffleBits(49);
                OfferAdditionalInfoKt.AdditionalInfoSection((List) this.payload, this.callback, composer2, shuffleBits);
                return Unit.INSTANCE;
            case 1:
                int shuffleBits2 = OnboardingScreens.shuffleBits(9);
                ConsultationCardKt.showConsultationCard((ResumeConsultation) this.payload, this.callback, composer2, shuffleBits2);
                return Unit.INSTANCE;
            default:
                int shuffleBits3 = OnboardingScreens.shuffleBits(1);
                // Here the stored callback goes first and the payload, cast to Function0, goes
                // second.
                MigratePasswordSheetKt.MigratePasswordSheet(this.callback, (Function0) this.payload, composer2, shuffleBits3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind at 2, so invoke takes the default branch with two callbacks.
     */
    public ComposeDispatcher(Function0 callback, Function0 payload, int changed) {
        this.kind = 2;
        this.callback = callback;
        this.payload = payload;
    }
}
