/*
 * Replays a ResumeIcon call for a captured ResumeIconType and enabled state when invoked with a
 * Composer.
 */
package bririmex;

import com.beldevan.android.ui.compose.profile.bririmex.ResumeIconType;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconRenderAction implements Function2 {
   public final ResumeIconType iconType;
   public final boolean enabled;
   public final int flags;

   public IconRenderAction(ResumeIconType iconType, boolean enabled, int flags) {
      super();
      this.iconType = iconType;
      this.enabled = enabled;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // A second argument that is not an Integer makes this cast throw ClassCastException.
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Bit 0 is set before shuffleBits, so captured flags 8 is passed in as 9.
      int updatedFlags = OnboardingScreens.shuffleBits(this.flags | 1);
      StateActionComposables.ResumeIcon(this.iconType, this.enabled, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
