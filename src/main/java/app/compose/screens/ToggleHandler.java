/*
 * Toggle callback that writes the incoming value into the shared MutableState and then starts a
 * FadeAnimationCoroutine over that state and progress on the captured scope.
 */
package app.compose.screens;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import u.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleHandler implements Function1 {
   public final CoroutineScope scope;
   public final b_2 progress;
   public final MutableState state;

   public ToggleHandler(CoroutineScope scope, MutableState state, b_2 progress) {
      this.scope = scope;
      this.state = state;
      this.progress = progress;
   }

   @Override
   public final Object invoke(Object value) {
      ((Boolean)value).booleanValue();
      // The cast just above throws for a null or non-Boolean argument, so only a Boolean reaches
      // the state. The state is written before the coroutine is built, so it already holds the new
      // value when the coroutine is handed to A.g_2.y.
      this.state.setValue(value);
      FadeAnimationCoroutine animation = new FadeAnimationCoroutine(this.progress, this.state, null);
      A.g_2.y(this.scope, null, null, animation, 3);
      return Unit.INSTANCE;
   }
}
