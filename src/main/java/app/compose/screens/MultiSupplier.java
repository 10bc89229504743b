/*
 * Supplier whose four Object fields are read differently per kind: kind 0 hands a
 * GoogleSignInCoroutine to A.g_2.y on the captured scope, kind 1 calls
 * MySearchViewKt.saveMySearch, and any other kind returns a Boolean condition. The creator must
 * store values of the types each branch casts to in the matching fields, or invoke fails with
 * ClassCastException.
 */
package app.compose.screens;

import G.b_2;

import Y.g0_2;

import android.content.Context;

import app.mysearch.MySearchViewKt;
import app.offers.OffersUiState;
import app.onboarding2.OnboardingTunnelViewModel;
import app.profile.MySearchViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiSupplier implements Function0 {
   // selects which of the captured bodies runs; the captured values are typed per kind
   public final int kind;
   public final Object scopeOrModel;
   public final Object modelOrNavigator;
   public final Object contextOrCount;
   public final Object extra;

   public MultiSupplier(int kind, Object scopeOrModel, Object modelOrNavigator, Object contextOrCount, Object extra) {
      this.kind = kind;
      this.scopeOrModel = scopeOrModel;
      this.modelOrNavigator = modelOrNavigator;
      this.contextOrCount = contextOrCount;
      this.extra = extra;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Kind 0 layout: scopeOrModel holds the CoroutineScope, modelOrNavigator the view
            // model, contextOrCount the Context and extra the e.i_2 launcher; the same scope goes
            // both into the coroutine body and into A.g_2.y.
            CoroutineScope scope = (CoroutineScope)this.scopeOrModel;
            OnboardingTunnelViewModel viewModel = (OnboardingTunnelViewModel)this.modelOrNavigator;
            Context context = (Context)this.contextOrCount;
            e.i_2 launcher = (e.i_2)this.extra;
            A.g_2.y(scope, null, null, new GoogleSignInCoroutine(viewModel, context, scope, launcher, null), 3);
            return Unit.INSTANCE;
         case 1:
            // Kind 1 layout: scopeOrModel holds the search view model, modelOrNavigator the
            // navController, contextOrCount the Context and extra the snackbarHostState, which
            // saveMySearch receives in a different order.
            MySearchViewModel searchViewModel = (MySearchViewModel)this.scopeOrModel;
            k2.l_2 navController = (k2.l_2)this.modelOrNavigator;
            W7.l_2 snackbarHostState = (W7.l_2)this.extra;
            MySearchViewKt.saveMySearch(searchViewModel, snackbarHostState, (Context)this.contextOrCount, navController);
            return Unit.INSTANCE;
         default:
            // TRUE only when all three checks pass, evaluated left to right with short-circuit:
            // i() on scopeOrModel is 0, h() on contextOrCount is below h() on extra, and totalHits
            // is above 0; for example, totalHits 0 gives FALSE whatever the other two return.
            if (((b_2)this.scopeOrModel).i() == 0 && ((g0_2)this.contextOrCount).h() < ((g0_2)this.extra).h() && ((OffersUiState.OffersState)this.modelOrNavigator).totalHits > 0) {
               return Boolean.TRUE;
            }

            return Boolean.FALSE;
      }
   }
}
