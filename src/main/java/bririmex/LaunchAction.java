/*
 * Starts a SeeResumeCoroutine in the captured scope each time it is invoked, passing it the
 * captured BririMexViewModel, Resume, Context and SnackbarHostState.
 */
package bririmex;

import android.content.Context;

import launcher.CoroutineLauncher;

import resume.Resume;

import coroutines.CoroutineScope;

import app.profile.BririMexViewModel;

import snackbar.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
   public final Resume viewModel;
   public final CoroutineScope scope;
   public final BririMexViewModel repository;
   public final Context context;
   public final SnackbarHostState settings;

   public LaunchAction(Resume viewModel, CoroutineScope scope, BririMexViewModel repository, Context context, SnackbarHostState settings) {
      super();
      this.viewModel = viewModel;
      this.scope = scope;
      this.repository = repository;
      this.context = context;
      this.settings = settings;
   }

   @Override
   public final Object invoke() {
      CoroutineScope scope = this.scope;
      // The scope is passed twice, once as the target of launch and once into the coroutine
      // itself, followed by a trailing null argument.
      CoroutineLauncher.launch(scope, null, null, new SeeResumeCoroutine(this.repository, this.viewModel, this.context, scope, this.settings, null), 3);
      return Unit.INSTANCE;
   }
}
