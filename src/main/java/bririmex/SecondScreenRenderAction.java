/*
 * Replays a ResumeCardWithEditActions call with a captured modifier, Resume, ResumeState and three
 * callbacks when invoked with a Composer. It differs from ScreenRenderAction only in the
 * composable it calls.
 */
package bririmex;

import app.onboarding.ui.OnboardingScreens;

import app.profile.ResumeState;

import resume.Resume;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SecondScreenRenderAction implements Function2 {
   public final androidx.compose.ui.e_2 modifier;
   public final Resume viewModel;
   public final ResumeState state;
   public final Function0 onBack;
   public final Function0 onNext;
   public final Function0 onRetry;
   public final int flags;

   /**
    * onBack, onNext and onRetry keep their constructor order all the way to
    * ResumeCardWithEditActions, so the argument order at call sites decides which callback is
    * which.
    */
   public SecondScreenRenderAction(androidx.compose.ui.e_2 modifier, Resume viewModel, ResumeState state, Function0 onBack, Function0 onNext, Function0 onRetry, int flags) {
      super();
      this.modifier = modifier;
      this.viewModel = viewModel;
      this.state = state;
      this.onBack = onBack;
      this.onNext = onNext;
      this.onRetry = onRetry;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // A second argument that is not an Integer makes this cast throw ClassCastException.
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // flags | 1 sets bit 0 before shuffleBits, so 6 becomes 7.
      int updatedFlags = OnboardingScreens.shuffleBits(this.flags | 1);
      androidx.compose.ui.e_2 modifier = this.modifier;
      Resume viewModel = this.viewModel;
      ResumeState state = this.state;
      Function0 onBack = this.onBack;
      Function0 onNext = this.onNext;
      Function0 onRetry = this.onRetry;
      ResumeCardViews.ResumeCardWithEditActions(modifier, viewModel, state, onBack, onNext, onRetry, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
