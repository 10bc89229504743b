/*
 * Puts three different composables behind one two-argument function. Kind is set by whichever
 * constructor runs and decides whether invoke renders an icon-text item, feedback action buttons
 * or a redirection modal. The three object-typed fields mean different things for each kind and
 * are cast back inside invoke. Each constructor and the branch that reads its fields must
 * therefore agree on what every slot holds, or the casts fail.
 */
package app.companydetail;

import com.beldevan.android.core.models.redirection.RedirectionModalType;

import app.deleteaccount.FeedbackViewKt;
import app.onboarding.ui.OnboardingScreens;
import app.rating.RedirectionModalKt;

import androidx.compose.ui.Modifier;

import graphics.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class ModalActionAdapter implements Function2 {
    // Selects which composable this instance renders.
    public final int kind;
    public final Function0 $onCancel;
    public final Object $onRate;
    public final Object $modifier;
    public final int $$changed;

    /**
     * Kind 1 constructor. $modifier holds a Modifier, and $$changed holds the flags later passed
     * to ActionButtons. The trailing flags argument is not stored.
     */
    public ModalActionAdapter(Function0 onCancel, Function0 onRate, Modifier modifier, int changed, int flags) {
        kind = 1;
        this.$onCancel = onCancel;
        this.$onRate = onRate;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // For kind 0, $onRate holds a Painter, $modifier holds the title and $$changed
                    // holds a plain int that becomes IconTextItem's second argument. The change
                    // value passed on is always shuffleBits(385), whatever the caller supplies.
                    int changed = OnboardingScreens.shuffleBits(385);
                    String title = (String) this.$modifier;
                    IconTextItem.IconTextItem((Painter) $onRate, this.$$changed, $onCancel, title, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = OnboardingScreens.shuffleBits(1);
                    Modifier mod = (Modifier) this.$modifier;
                    int flags = this.$$changed;
                    FeedbackViewKt.ActionButtons($onCancel, (Function0) $onRate, mod, flags, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Only the kind 2 branch takes its change value from the captured $$changed,
                    // with the lowest bit forced on.
                    int changed = OnboardingScreens.shuffleBits(this.$$changed | 1);
                    RedirectionModalKt.RedirectionModal($onCancel, (Function0) $onRate, (RedirectionModalType) this.$modifier, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    public ModalActionAdapter(Function0 onCancel, Function0 onRate, RedirectionModalType modalType, int changed) {
        kind = 2;
        this.$onCancel = onCancel;
        this.$onRate = onRate;
        this.$modifier = modalType;
        this.$$changed = changed;
    }

    public ModalActionAdapter(Painter painter, int changed, Function0 onClick, String title, int flags) {
        kind = 0;
        this.$onRate = painter;
        this.$$changed = changed;
        this.$onCancel = onClick;
        this.$modifier = title;
    }
}
