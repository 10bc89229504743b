/*
 * Renders one of two screens with a captured NavController2 when invoked with a Composer, and the
 * constructor used decides which one. The value field carries the screen's extra argument: a
 * String for StartupCompanyLinkView or a SnackbarHostState for BririMexView.
 */
package bririmex;

import app.onboarding.ui.OnboardingScreens;

import app.startup2.StartupCompanyLinkViewKt;

import navigation.NavController2;

import runtime.Composer;

import snackbar.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringAction implements Function2 {
   public final int kind;
   public final Object value;
   public final NavController2 navigator;

   /**
    * This constructor sets kind 1, which reaches the default branch and renders
    * StartupCompanyLinkView with value as its String.
    */
   public StringAction(String value, NavController2 navigator, int changed) {
      super();
      this.kind = 1;
      this.value = value;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // The casts of value below always match its type, because each constructor pairs its kind
      // with the type it stores.
      switch (kind) {
         case 0:
            int viewFlags = OnboardingScreens.shuffleBits(1);
            BririMexViewKt.BririMexView(this.navigator, (SnackbarHostState)this.value, composer, viewFlags);
            return Unit.INSTANCE;
         default:
            StartupCompanyLinkViewKt.StartupCompanyLinkView(OnboardingScreens.shuffleBits(1), composer, (String)this.value, this.navigator);
            return Unit.INSTANCE;
      }
   }

   /**
    * This constructor sets kind 0, which renders BririMexView.
    */
   public StringAction(NavController2 navigator, SnackbarHostState settings, int changed) {
      super();
      this.kind = 0;
      this.navigator = navigator;
      this.value = settings;
   }
}
