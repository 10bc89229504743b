/*
 * Bundles three unrelated callbacks selected by $kc, reusing four Object fields whose real types
 * depend on that code. Code 0 removes every IS_OFFER_RELEVANT entry from an offer detail view
 * model's content items and then launches a snackbar effect. Code 1 sets a picker mode or calls
 * q() on the object in formState, depending on two Boolean states. Any other code launches a form
 * delay coroutine and passes a callback and a login view model to
 * LoginFormViewKt.reportEmailIfValid. Each branch casts the fields to the types its creator
 * supplied, so a code paired with the wrong arguments fails with ClassCastException.
 */
package app.offers.detail;

import Y.W0_2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.login.LoginFormDelayCoroutine;
import app.login.LoginFormViewKt;
import app.ui.mysituation.PickerModeEnum;

import account.LoginViewModel;

import com.beldevan.android.ui.compose.offers.detail.OfferDetailContentType;
import com.beldevan.android.vm.offers.OfferDetailViewModel;

import coroutines.CoroutineLauncher;

import form.FormState;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import snackbar.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OfferActionTask implements Function0 {
    // The fields hold different objects depending on $kc.
    public final int $kc;
    public final Object formState;
    public final Object coroutineScope;
    public final Object snackbarHostState;
    public final Object context;

    public OfferActionTask(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.$kc = i;
        this.formState = obj;
        this.coroutineScope = obj2;
        this.snackbarHostState = obj3;
        this.context = obj4;
    }

    /**
     * Fixes $kc at 2, so objects built here always take the final branch. The field names do not
     * match the contents: formState gets the FormState, snackbarHostState the Function1 and
     * context the LoginViewModel.
     */
    public OfferActionTask(CoroutineScope coroutineScope, FormState formState, Function1 function1, LoginViewModel loginViewModel) {
        this.$kc = 2;
        this.coroutineScope = coroutineScope;
        this.formState = formState;
        this.snackbarHostState = function1;
        this.context = loginViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$kc;

        if (i == 0) {
            OfferDetailViewModel offerDetailViewModel = (OfferDetailViewModel) this.formState;
            W0_2 contentItems = offerDetailViewModel.contentItems;
            // The list is copied without IS_OFFER_RELEVANT entries and written back as a new list,
            // so every matching entry is dropped, not just the first. Elements must be
            // OfferDetailContentType values or the cast fails.
            Iterable iterable = (Iterable) contentItems.getValue();
            ArrayList arrayList = new ArrayList();

            for (Object obj : iterable) {
                if (((OfferDetailContentType) obj) != OfferDetailContentType.IS_OFFER_RELEVANT) {
                    arrayList.add(obj);
                }
            }

            contentItems.setValue(arrayList);

            // The snackbar effect is launched only after the filtered list has been written back.
            SnackbarRelevanceVoteEffect snackbarRelevanceVoteEffect = new SnackbarRelevanceVoteEffect((SnackbarHostState) this.snackbarHostState, (Context) this.context, null);
            CoroutineLauncher.launch((CoroutineScope) this.coroutineScope, null, null, snackbarRelevanceVoteEffect, 3);
            return Unit.INSTANCE;
        } else if (i == 1) {
            MutableState mutableState = (MutableState) this.coroutineScope;

            // Example: a true first state sets the picker to NOT_SAVED. A false first state with a
            // false second state calls q() on the object in formState. A false first state with a
            // true second state does nothing.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                PickerModeEnum pickerModeEnum = PickerModeEnum.NOT_SAVED;
                MutableState mutableState2 = (MutableState) this.snackbarHostState;
                mutableState2.setValue(pickerModeEnum);
            } else {
                MutableState mutableState3 = (MutableState) this.context;
                if (!((Boolean) mutableState3.getValue()).booleanValue()) {
                    k2.l_2 navController = (k2.l_2) this.formState;
                    navController.q();
                }
            }

            return Unit.INSTANCE;
        } else {
            // Any $kc other than 0 or 1 ends up here, including the 2 set by the second
            // constructor.
            LoginFormDelayCoroutine loginFormDelayCoroutine = new LoginFormDelayCoroutine((FormState) this.formState, null);
            CoroutineLauncher.launch((CoroutineScope) this.coroutineScope, null, null, loginFormDelayCoroutine, 3);
            LoginFormViewKt.reportEmailIfValid((Function1) this.snackbarHostState, (LoginViewModel) this.context);
            return Unit.INSTANCE;
        }
    }
}
