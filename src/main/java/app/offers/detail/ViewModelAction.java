/*
 * Runs one of eleven actions on a single stored target, chosen by kind. The actions are reloading
 * an offer, reading or deriving a value, refreshing responses, running a callback held in a Pair,
 * stepping a WebView back, resetting search suggestions, and routing. Branches that act return
 * Unit, and the others return the value they compute. The target is an Object, so each branch
 * casts it and the kind must match the target's type.
 */
package app.offers.detail;

import Mc.j0_2;

import Y.h1_2;

import account.LoginViewModel;

import android.webkit.WebView;

import app.search.vm.OnTapOnJobFieldCoroutine;
import app.search.vm.SearchFormViewModel;
import app.startup.FragmentSectionRouting;

import com.beldevan.android.core.models.candidate.MyProfileGuideType;
import com.beldevan.android.vm.offers.OfferDetailViewModel;

import viewmodel.profile.responses.MyResponsesViewModel;
import viewmodel.profile.responses.RefreshJob;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ViewModelAction implements Function0 {
    public final int kind;
    public final Object target;

    public ViewModelAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((OfferDetailViewModel) this.target).loadOffer();
                return Unit.INSTANCE;
            case 1:
                return ((M.f_2) this.target).c().d;
            case 2:
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                // Returns true only when both fields are non-blank, since ^ true negates isBlank.
                // With email "a" and password " ", the second test gives false, so the result is
                // false.
                return Boolean.valueOf((StringsKt.isBlank((String) loginViewModel.email.getValue()) ^ true) && (StringsKt.isBlank((String) loginViewModel.password.getValue()) ^ true));
            case 3:
                List list = (List) this.target;
                // Reads the first element, so an empty list throws IndexOutOfBoundsException.
                return ((vb.q_2) list.get(0)).getClassifier();
            case 4:
                MyProfileGuideType completeType = MyProfileGuideType.COMPLETE;
                MyProfileGuideType guideType = (MyProfileGuideType) this.target;
                // True for every guide type except COMPLETE, and also for a null target.
                return Boolean.valueOf(guideType != completeType);
            case 5:
                Boolean bool = (Boolean) ((h1_2) this.target).getValue();
                // Unboxing throws NullPointerException when the held value is null; otherwise the
                // same Boolean is returned.
                bool.booleanValue();
                return bool;
            case 6:
                MyResponsesViewModel myResponsesViewModel = (MyResponsesViewModel) this.target;
                Boolean refreshValue = Boolean.TRUE;
                j0_2 refreshing = myResponsesViewModel.refreshing;
                refreshing.getClass();
                // The refreshing flag is set to true before the RefreshJob for this view model is
                // handed to A.g_2.y.
                refreshing.k(null, refreshValue);
                A.g_2.y(androidx.lifecycle.S_2.a(myResponsesViewModel), null, null, new RefreshJob(myResponsesViewModel, null), 3);
                return Unit.INSTANCE;
            case 7:
                ((Function0) ((Pair) this.target).getSecond()).invoke();
                return Unit.INSTANCE;
            case 8:
                WebView webView = (WebView) this.target;
                // A null WebView is allowed; then nothing happens and Unit is still returned.
                if (webView != null) {
                    webView.goBack();
                }
                return Unit.INSTANCE;
            case 9:
                SearchFormViewModel searchFormViewModel = (SearchFormViewModel) this.target;
                j0_2 suggestions = searchFormViewModel.locationSuggestions;
                // Retry the compare-and-set until the suggestions are cleared
                Object value = suggestions.getValue();
                while (!suggestions.c(value, EmptyList.INSTANCE)) {
                    value = suggestions.getValue();
                }
                // Suggestions are emptied before the OnTapOnJobFieldCoroutine is handed off and
                // before the form state switches to SelectingJobState.
                A.g_2.y(androidx.lifecycle.S_2.a(searchFormViewModel), null, null, new OnTapOnJobFieldCoroutine(searchFormViewModel, null), 3);
                searchFormViewModel.formState.setValue(SearchFormViewModel.SearchFormState.SelectingJobState.instance);
                return Unit.INSTANCE;
            default:
                // Any kind above 9, or a negative one, treats the target as a
                // FragmentSectionRouting.
                FragmentSectionRouting fragmentSectionRouting = (FragmentSectionRouting) this.target;
                fragmentSectionRouting.navigate();
                return Unit.INSTANCE;
        }
    }
}
