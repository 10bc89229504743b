/*
 * Runs one of two deferred actions picked by kind, using three untyped slots whose expected types
 * depend on that kind. Kind 0 launches a SeeResumeCoroutine in the given scope. Any other kind
 * runs a Function0 and then calls saveMySearch.
 */
package bririmex;

import android.content.Context;

import launcher.CoroutineLauncher;

import resume.Resume;

import coroutines.CoroutineScope;

import app.mysearch.MySearchViewKt;

import app.profile.BririMexViewModel;
import app.profile.MySearchViewModel;

import navigation.NavController2;

import snackbar.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Context context;
   public final SnackbarHostState settings;

   public DeferredAction(Object first, Object second, Object third, Context context, SnackbarHostState settings, int kind) {
      super();
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.context = context;
      this.settings = settings;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Kind 0 expects first to be a Resume, second a CoroutineScope and third a
            // BririMexViewModel.
            CoroutineScope scope = (CoroutineScope)this.second;
            // The same scope both hosts the launch and is handed to the coroutine.
            CoroutineLauncher.launch(scope, null, null, new SeeResumeCoroutine((BririMexViewModel)this.third, (Resume)this.first, this.context, scope, this.settings, null), 3);
            break;
         default:
            ((Function0)this.first).invoke();
            MySearchViewKt.saveMySearch((MySearchViewModel)this.second, this.settings, this.context, (NavController2)this.third);
      }

      return Unit.INSTANCE;
   }
}
