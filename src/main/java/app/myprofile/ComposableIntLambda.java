/*
 * Holds a navigator and a kind code. When invoked with a Composer, it restarts one of four screen
 * functions with that navigator and the constant 1 passed through ChangedFlags. Every branch reads
 * the second argument as a Number, discards it and returns Unit.INSTANCE.
 */
package app.myprofile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.apply.screen.ApplyTunnelScreenKt;
import app.login.NavController2;
import app.startup2.StartupBririMexLinkViewKt;
import app.future.QualifierFactory;
import recompose.ChangedFlags;
import runtime.Composer;

/**
 * Restart wrapper for four screens sharing one navigator. Kind 0 is the profile route, 1 the apply
 * tunnel, 2 QualifierFactory, and any other value, negatives included, StartupBririMexLinkView.
 */
public final class ComposableIntLambda implements Function2 {

  // Selects which screen invoke() restarts.
  public final int kind;

  /**
   * Passed unchanged as the first argument to whichever screen kind selects, and the same instance
   * serves every branch.
   */
  public final NavController2 navigator;

  public ComposableIntLambda(
      int changed,
      int kind,
      NavController2 navController2) {
    this.kind = kind;
    this.navigator = navController2;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(
      Object object,
      Object object2) {
    // Kind is final, so an instance renders the same screen on every invoke, and switching screens
    // takes a new instance.
    switch (this.kind) {
      case 0: {
        // The first argument must be a Composer, or the cast throws ClassCastException before any
        // screen function runs.
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        int changedBits = ChangedFlags.updateChangedFlags(1);
        MyProfileScreenKt.MyProfileRoute(this.navigator, composer, changedBits);
        return Unit.INSTANCE;
      }
      case 1: {
        Composer composer2 = (Composer) object;
        ((Number) object2).intValue();
        int changedBits2 = ChangedFlags.updateChangedFlags(1);
        ApplyTunnelScreenKt.ApplyTunnelScreen(this.navigator, composer2, changedBits2);
        return Unit.INSTANCE;
      }
      case 2: {
        Composer composer3 = (Composer) object;
        ((Number) object2).intValue();
        int changedBits3 = ChangedFlags.updateChangedFlags(1);
        QualifierFactory.render(this.navigator, composer3, changedBits3);
        return Unit.INSTANCE;
      }
      default: {
        Composer composer4 = (Composer) object;
        ((Number) object2).intValue();
        int changedBits4 = ChangedFlags.updateChangedFlags(1);
        StartupBririMexLinkViewKt.StartupBririMexLinkView(this.navigator, composer4, changedBits4);
        return Unit.INSTANCE;
      }
    }
  }
}
