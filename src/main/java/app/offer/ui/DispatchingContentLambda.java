/*
 * Routes a call that takes a Composer and an Integer to one of six composables chosen by kind,
 * passing the two stored objects, after casting, as that composable's first two arguments. Kinds 0
 * to 4 map to a date range tag, a resume item, the create-password view, an offer response card
 * and an error view; any other kind draws a referential selector. Callers must pair each kind with
 * objects of the matching types, because the casts only happen at invoke time.
 */
package app.offer.ui;

import app.onboarding.ui.OnboardingScreens;

import com.beldevan.android.core.models.referential.ReferentialItem;

import java.time.LocalDateTime;

import bririmex.ResumeScreenKt;

import resume.Resume;

import app.profile.password2.CreatePasswordViewKt;

import navigation.NavController;

import snackbar.SnackbarHostState;

import app.offer.response.OfferResponse;

import app.offers.ui2.OfferResponseComponents;

import app.responses.detail.ErrorView;

import referential.ComposeErrors;

import compose.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingContentLambda implements Function2 {
    public final int kind;
    public final Object $firstSource;
    public final Object $secondSource;

    /**
     * The changed argument is not kept; kind decides which casts invoke applies to first and
     * second, so the two objects must be given in the order the target composable takes them.
     */
    public DispatchingContentLambda(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.$firstSource = first;
        this.$secondSource = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        Integer num = (Integer)obj2;
        switch (this.kind) {
            case 0:
                num.intValue();
                DateTagComposables.DateRangeTag((LocalDateTime)this.$firstSource, (LocalDateTime)this.$secondSource, composer, OnboardingScreens.shuffleBits(1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                ResumeScreenKt.ResumeItem((Resume)this.$firstSource, (androidx.compose.ui.e_2)this.$secondSource, composer, OnboardingScreens.shuffleBits(1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                CreatePasswordViewKt.CreatePasswordView((NavController)this.$firstSource, (SnackbarHostState)this.$secondSource, composer, OnboardingScreens.shuffleBits(1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                // The offer response card and the referential selector receive shuffleBits(9),
                // while the other four branches receive shuffleBits(1).
                OfferResponseComponents.OfferResponseCard((OfferResponse)this.$firstSource, (Function1)this.$secondSource, composer, OnboardingScreens.shuffleBits(9));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                ErrorView.show((Function0)this.$firstSource, (Function0)this.$secondSource, composer, OnboardingScreens.shuffleBits(1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                ComposeErrors.ReferentialSelector((ReferentialItem)this.$firstSource, (Function2)this.$secondSource, composer, OnboardingScreens.shuffleBits(9));
                return Unit.INSTANCE;
        }
    }
}
