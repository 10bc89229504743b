/*
 * Each invoke casts its first argument to Composer and passes it, with the captured navController
 * and snackbarHostState, to one screen function chosen by kind. Flags in every branch come from
 * shuffleBits(1) and are computed again on each invoke, so no value is carried between calls.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;

import app.settings2.MailsSubscriptionsViewKt;
import app.onboarding.ui.OnboardingScreens;
import app.evrilio.EvriLioSettingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for screens taking navController and snackbarHostState. Kind 0 shows
 * LocOnboarding, kind 1 shows EvriLioSetting, and every other kind shows
 * MailsSubscriptionsView.
 */
public final class ScreenLambda implements Function2 {
   public final int kind;
   public final k2.l_2 navController;
   public final W7.l_2 snackbarHostState;

   /**
    * The changed argument sits between snackbarHostState and kind, the same order ConsentLambda's
    * constructor uses.
    */
   public ScreenLambda(k2.l_2 navController, W7.l_2 snackbarHostState, int changed, int kind) {
      this.kind = kind;
      this.navController = navController;
      this.snackbarHostState = snackbarHostState;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      int flags;
      switch (this.kind) {
         case 0:
            flags = OnboardingScreens.shuffleBits(1);
            LocOnboardingViewKt.LocOnboarding(this.navController, this.snackbarHostState, composer, flags);
            return Unit.INSTANCE;
         case 1:
            flags = OnboardingScreens.shuffleBits(1);
            EvriLioSettingView.EvriLioSetting(this.navController, this.snackbarHostState, composer, flags);
            return Unit.INSTANCE;
         // Kinds other than 0 and 1, negative ones included, all render MailsSubscriptionsView.
         default:
            flags = OnboardingScreens.shuffleBits(1);
            MailsSubscriptionsViewKt.MailsSubscriptionsView(this.navController, this.snackbarHostState, composer, flags);
            return Unit.INSTANCE;
      }
   }
}
