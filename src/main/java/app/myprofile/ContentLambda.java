/*
 * Stores the arguments for one ActionCard.render call and replays them on each invoke with the
 * caller's Composer, passing the constant 7 through ChangedFlags.updateChangedFlags.
 */
package app.myprofile;

import graphics.Painter;
import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

  public final boolean enabled;

  public final Function0 onClick;

  public final String subtitle;

  /**
   * Although it is named scope, this field holds the Painter given first to the constructor, and
   * it is ActionCard's first argument.
   */
  public final Painter scope;

  public final String title;

  public ContentLambda(
      Painter painter,
      String title,
      String subtitle,
      boolean enabled,
      Function0 onClick,
      int changed) {
    this.scope = painter;
    this.title = title;
    this.subtitle = subtitle;
    this.enabled = enabled;
    this.onClick = onClick;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(
      Object object,
      Object object2) {
    Composer composer = (Composer) object;
    ((Number) object2).intValue();
    int changedBits = ChangedFlags.updateChangedFlags(7);
    boolean enabled = this.enabled;
    Function0 onClick = this.onClick;
    // Arguments keep the constructor's order: painter, title, subtitle, enabled, onClick.
    ActionCard.render(this.scope, this.title, this.subtitle, enabled, onClick, composer, changedBits);
    return Unit.INSTANCE;
  }
}
