/*
 * Replays a stepRow call with a captured size, text, font size, line height, and bold and italic
 * switches whenever it is invoked with a Composer.
 */
package app.labels;

import app.onboarding.ui.OnboardingScreens;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextAction implements Function2 {
   public final long size;
   public final String text;
   public final float fontSize;
   public final float lineHeight;
   public final boolean bold;
   public final boolean italic;
   public final int flags;

   /**
    * Arguments are stored exactly as given, and text is not checked, so a null text reaches
    * stepRow as null.
    */
   public TextAction(long size, String text, float fontSize, float lineHeight, boolean bold, boolean italic, int flags) {
      super();
      this.size = size;
      this.text = text;
      this.fontSize = fontSize;
      this.lineHeight = lineHeight;
      this.bold = bold;
      this.italic = italic;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // flags | 1 sets bit 0 before shuffleBits, so 2 becomes 3.
      int updatedFlags = OnboardingScreens.shuffleBits(this.flags | 1);
      StepListKt.stepRow(this.size, this.text, this.fontSize, this.lineHeight, this.bold, this.italic, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
