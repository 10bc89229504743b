/*
 * Each invocation builds a new RemoveResumeAction from the captured BririMexViewModel and flags
 * and launches it in the captured scope, then returns Unit.
 */
package bririmex;

import launcher.CoroutineLauncher;

import coroutines.CoroutineScope;

import app.profile.BririMexViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchCoroutineAction implements Function0 {
   public final CoroutineScope scope;
   public final BririMexViewModel repository;
   public final int flags;

   public LaunchCoroutineAction(CoroutineScope scope, BririMexViewModel repository, int flags) {
      super();
      this.scope = scope;
      this.repository = repository;
      this.flags = flags;
   }

   @Override
   public final Object invoke() {
      // A fresh action is created on every call, so repeated invocations launch separate instances
      // rather than reusing one.
      RemoveResumeAction removeAction = new RemoveResumeAction(this.repository, this.flags, null);
      CoroutineLauncher.launch(this.scope, null, null, removeAction, 3);
      return Unit.INSTANCE;
   }
}
