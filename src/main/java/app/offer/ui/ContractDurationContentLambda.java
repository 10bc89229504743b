/*
 * Wraps three composable calls behind one function that takes a Composer and an Integer. Each
 * constructor fixes the kind and stores one object plus one int, which invoke casts back to the
 * type that kind expects. Kind 0 draws a duration tag, kind 1 a closeable screen, and any other
 * kind the recruited-screen content.
 */
package app.offer.ui;

import app.onboarding.ui.OnboardingScreens;

import app.account.ComposeHelpers;

import app.apply.result.CongratzRecruitedScreen;

import com.beldevan.android.core.models.offer.ContractDurationUnit;

import navigation.NavController;

import compose.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContractDurationContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds a ContractDurationUnit, a Function0 or a NavController depending on kind; the casts in
     * invoke rely on each constructor pairing the kind with the matching type.
     */
    public final Object $data;
    public final int $value;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer)obj;
        Integer num = (Integer)obj2;
        switch (kind) {
            case 0:
                num.intValue();
                DateTagComposables.DurationTag($value, (ContractDurationUnit)$data, composer, OnboardingScreens.shuffleBits(1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                // Only this branch folds the stored int into the flags, as value OR 1; kinds 0 and
                // 2 pass a fixed 1 to shuffleBits.
                ComposeHelpers.CloseableScreen((Function0)$data, composer, OnboardingScreens.shuffleBits($value | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                CongratzRecruitedScreen.Content($value, OnboardingScreens.shuffleBits(1), composer, (NavController)$data);
                return Unit.INSTANCE;
        }
    }

    public ContractDurationContentLambda(int value, int changed, NavController navController) {
        kind = 2;
        $data = navController;
        $value = value;
    }

    public ContractDurationContentLambda(int value, ContractDurationUnit contractDurationUnit, int changed) {
        kind = 0;
        $value = value;
        $data = contractDurationUnit;
    }

    public ContractDurationContentLambda(int changed, Function0 onClose) {
        kind = 1;
        $data = onClose;
        $value = changed;
    }
}
