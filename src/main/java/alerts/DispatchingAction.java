/*
 * Packs several unrelated no-argument actions into one Function0 and picks the behavior by the
 * variant number given at construction. The target and source fields are untyped, and each branch
 * casts them to the types that variant expects. A mismatched pairing therefore fails with
 * ClassCastException only when invoke runs. Most branches return Unit, but variant 2 returns a
 * Boolean.
 */
package alerts;

import D.H_2;

import androidx.compose.runtime.MutableState;

import Y0.G_2;

import alerts2.Alert;

import app.core.LoadResult;

import app.selvenix.ScrollToFirstItemEffect;

import app.offer.response.OfferResponse;

import app.resume.training.TrainingEditionViewModel;

import app.settings.MailsSubscriptionsViewModel;

import candidate.Resumes;

import mail.subscription.MailSubscription;

import com.beldevan.android.core.models.settings.mails.MailSubscriptionType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import coroutines.CoroutineLauncher;

public final class DispatchingAction implements Function0 {
    public final Object source;
    public final Object target;
    public final int variant;

    public DispatchingAction(int variant, Object target, Object source) {
        this.variant = variant;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Any variant outside 0 through 6, including a negative one, falls to the default branch.
        switch (this.variant) {
            case 0:
                // Variants 0 and 4 pass the source object's boxed id to the target callback as is.
                Integer alertId = ((Alert) this.source).alertId;
                ((Function1) this.target).invoke(alertId);
                return Unit.INSTANCE;
            // The target callback runs first, then validate(true) on the training view model.
            case 1:
                ((Function0) this.target).invoke();
                ((TrainingEditionViewModel) this.source).validate(true);
                return Unit.INSTANCE;
            case 2:
                H_2 listState = (H_2) this.target;
                int index = listState.h();
                boolean contains = false;
                // The result is true only when h() is nonzero or i() is positive, and the loaded
                // resume list is also non-empty. A null result or null list counts as empty. For
                // example, h()=0 and i()=0 give false without reading the state, while h()=2 with
                // two resumes gives true.
                if (index != 0 || listState.i() > 0) {
                    Resumes resumes = (Resumes) ((LoadResult) ((MutableState) this.source).getValue()).valueOrNull();
                    List list;
                    boolean notEmpty;
                    if (resumes != null && (list = resumes.resumes) != null) {
                        notEmpty = !list.isEmpty();
                    } else {
                        notEmpty = false;
                    }
                    if (notEmpty) {
                        contains = true;
                    }
                }
                return contains;
            // Variant 3 calls target and then source, in that order.
            case 3:
                ((Function0) this.target).invoke();
                ((Function0) this.source).invoke();
                return Unit.INSTANCE;
            case 4:
                Integer offerResponseId = ((OfferResponse) this.source).offerResponseId;
                ((Function1) this.target).invoke(offerResponseId);
                return Unit.INSTANCE;
            case 5:
                // Variant 5 stores a fresh G_2(6, 0L, "") in the state before it calls the target
                // with an empty string.
                G_2 emptyValue = new G_2(6, 0L, "");
                ((MutableState) this.source).setValue(emptyValue);
                ((Function1) this.target).invoke("");
                return Unit.INSTANCE;
            case 6:
                MailSubscriptionType subscriptionType = ((MailSubscription) this.source).subscriptionType;
                ((MailsSubscriptionsViewModel) this.target).toggleSubscription(subscriptionType);
                return Unit.INSTANCE;
            default:
                // The default branch launches ScrollToFirstItemEffect on the source H_2 inside the
                // target CoroutineScope through CoroutineLauncher.
                ScrollToFirstItemEffect scrollEffect = new ScrollToFirstItemEffect((H_2) this.source, null);
                CoroutineLauncher.launch((CoroutineScope) this.target, null, null, scrollEffect, 3);
                return Unit.INSTANCE;
        }
    }
}
