/*
 * Receives a picked Uri and hands it to onResumeFilePicked together with the captured scope,
 * BririMexViewModel, Context, SnackbarHostState and MutableState.
 */
package bririmex;

import android.content.Context;
import android.net.Uri;

import runtime.MutableState;

import coroutines.CoroutineScope;

import app.profile.BririMexViewModel;

import snackbar.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UriAction implements Function1 {
   public final CoroutineScope scope;
   public final BririMexViewModel repository;
   public final Context context;
   public final SnackbarHostState settings;
   public final MutableState store;

   public UriAction(CoroutineScope scope, BririMexViewModel repository, Context context, SnackbarHostState settings, MutableState store) {
      super();
      this.scope = scope;
      this.repository = repository;
      this.context = context;
      this.settings = settings;
      this.store = store;
   }

   @Override
   public final Object invoke(Object value) {
      // Any value that is not a Uri makes this cast throw ClassCastException; a null value passes
      // the cast and reaches onResumeFilePicked as null.
      Uri uri = (Uri)value;
      // The Uri is passed last, after the five captured values in field order.
      BririMexViewKt.onResumeFilePicked(this.scope, this.repository, this.context, this.settings, this.store, uri);
      return Unit.INSTANCE;
   }
}
