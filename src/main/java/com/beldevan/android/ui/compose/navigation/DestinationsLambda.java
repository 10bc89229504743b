/*
 * Produces a value chosen by kind alone, with no other captured state. Kinds 0 to 5 return route()
 * from Destinations or one of its nested destinations. Kind 6 passes Boolean.FALSE to B0.d_2.C,
 * and every other value builds an int from drawable resources.
 */
package com.beldevan.android.ui.compose.navigation;

import java.util.Collection;

import com.beldevan.android.R;

import signup.CheckSignUpContinuation;

import kotlin.collections.CollectionsKt;
import kotlin.collections.w_2;
import kotlin.jvm.functions.Function0;

public final class DestinationsLambda implements Function0 {
    // Selects which value this instance produces.
    public final int kind;

    public DestinationsLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Destinations.route();
            case 1:
                return Destinations.HelloworkResume.MyPersonalInfoView.route();
            case 2:
                return Destinations.Offer.OptinCvAutocompleteModal.route();
            case 3:
                return Destinations.Profile.MySearchAutocompleteJobModal.route();
            case 4:
                return Destinations.Settings.route();
            case 5:
                return Destinations.Start.StartupSeaLinkView.route();
            case 6:
                return B0.d_2.C(Boolean.FALSE);
            default:
                // Three drawable resource IDs are put into a collection and passed with
                // CheckSignUpContinuation.d to CollectionsKt.c0. The result is unboxed through
                // Number, so a non-numeric result throws ClassCastException.
                return ((Number) CollectionsKt.c0((Collection) w_2.i(new Integer[]{R.drawable.ic_notification_large_icon, R.drawable.ic_launcher_foreground, R.drawable.ic_launcher_monochrome}),
                        CheckSignUpContinuation.d)).intValue();
        }
    }
}
