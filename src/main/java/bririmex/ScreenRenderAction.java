/*
 * Replays a ResumeCardWithDeleteActions call with a captured modifier, Resume, ResumeState and
 * three callbacks when invoked with a Composer.
 */
package bririmex;

import app.onboarding.ui.OnboardingScreens;

import app.profile.ResumeState;

import resume.Resume;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRenderAction implements Function2 {
   public final androidx.compose.ui.e_2 modifier;
   public final Resume viewModel;
   public final ResumeState state;
   public final Function0 onBack;
   public final Function0 onNext;
   public final Function0 onRetry;
   public final int flags;

   /**
    * The three Function0 values are stored in the order onBack, onNext, onRetry and forwarded in
    * that same order, so swapping arguments here swaps the callbacks.
    */
   public ScreenRenderAction(androidx.compose.ui.e_2 modifier, Resume viewModel, ResumeState state, Function0 onBack, Function0 onNext, Function0 onRetry, int flags) {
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
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Bit 0 is forced on before shuffleBits, so flags 4 becomes 5 and flags 5 stays 5.
      int updatedFlags = OnboardingScreens.shuffleBits(this.flags | 1);
      androidx.compose.ui.e_2 modifier = this.modifier;
      Resume viewModel = this.viewModel;
      ResumeState state = this.state;
      Function0 onBack = this.onBack;
      Function0 onNext = this.onNext;
      Function0 onRetry = this.onRetry;
      // Fields are copied into locals first and then passed, with the composer and the derived
      // flags as the last two arguments.
      ResumeCardViews.ResumeCardWithDeleteActions(modifier, viewModel, state, onBack, onNext, onRetry, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
