/*
 * Toggle callback that, for each Boolean it receives, builds a LocationPermissionHandler carrying
 * that flag together with the captured view model, context, navController and snackbarHostState,
 * then hands it to A.g_2.y along with the captured scope. invoke returns Unit as soon as that call
 * returns.
 */
package app.compose.screens;

import android.content.Context;

import app.onboarding2.LocOnboardingViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LaunchOnToggleHandler implements Function1 {
   public final CoroutineScope scope;
   public final k2.l_2 navController;
   public final LocOnboardingViewModel viewModel;
   public final W7.l_2 snackbarHostState;
   public final Context context;

   public LaunchOnToggleHandler(CoroutineScope scope, LocOnboardingViewModel viewModel, Context context, k2.l_2 navController, W7.l_2 snackbarHostState) {
      this.scope = scope;
      this.viewModel = viewModel;
      this.context = context;
      this.navController = navController;
      this.snackbarHostState = snackbarHostState;
   }

   @Override
   public final Object invoke(Object value) {
      // Unboxing throws for a null or non-Boolean argument, before any handler is created.
      boolean enabled = (Boolean)value;
      CoroutineScope scope = this.scope;
      // A fresh handler is built on every toggle, so each one carries the flag from its own call.
      LocationPermissionHandler handler = new LocationPermissionHandler(enabled, this.viewModel, this.context, this.navController, this.snackbarHostState, null);
      A.g_2.y(scope, null, null, handler, 3);
      return Unit.INSTANCE;
   }
}
