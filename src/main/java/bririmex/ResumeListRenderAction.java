/*
 * Replays a ResumeCard call with a captured modifier, title, icon type, enabled and selected
 * states, click callback and item list when invoked with a Composer. Only the composer comes from
 * the caller; everything else is fixed at construction.
 */
package bririmex;

import com.beldevan.android.ui.compose.profile.bririmex.ResumeIconType;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResumeListRenderAction implements Function2 {
   public final androidx.compose.ui.e_2 modifier;
   public final String title;
   public final ResumeIconType iconType;
   public final boolean enabled;
   public final boolean selected;
   public final Function0 onClick;
   public final List items;
   public final int flags;

   public ResumeListRenderAction(androidx.compose.ui.e_2 modifier, String title, ResumeIconType iconType, boolean enabled, boolean selected, Function0 onClick, List items, int flags) {
      super();
      this.modifier = modifier;
      this.title = title;
      this.iconType = iconType;
      this.enabled = enabled;
      this.selected = selected;
      this.onClick = onClick;
      // The list is stored by reference and not copied, so later changes made to it by its owner
      // are visible at the next invoke.
      this.items = items;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Bit 0 is set before shuffleBits, so flags 2 is passed in as 3.
      int updatedFlags = OnboardingScreens.shuffleBits(this.flags | 1);
      Function0 onClick = this.onClick;
      List items = this.items;
      ResumeCardViews.ResumeCard(this.modifier, this.title, this.iconType, this.enabled, this.selected, onClick, items, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
