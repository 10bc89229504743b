/*
 * Turns a composer call into one of three screen renderings chosen by a mode fixed at
 * construction. The constructor fills four generic slots. invoke casts those slots to the types
 * its branch needs, then forwards them with the composer and a flag value computed from the
 * constant 1. Every branch returns Unit.
 */
package app.apply.smartapply;

import W7.l_2;
import Y.i_2;
import app.apply.screen.ApplyFormViewKt;
import app.apply.viewmodel.SmartApplyFormViewModel;
import app.onboarding.ui.OnboardingScreens;
import app.ui.tags.TagFlowKt;
import db.d_2;
import layout.Dimensions;
import navigation.NavController2;

import java.util.List;

import androidx.compose.ui.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionDispatchLambda implements Function2 {
    /**
     * Mode 0 renders the smart apply form field, mode 1 the tag flow, and any other value the
     * apply form.
     */
    public final int mode;
    public final Object target;
    public final Object owner;
    /**
     * invoke casts this to Function2 for mode 0 and to Function1 otherwise. The object given must
     * implement the interface its mode expects, or invoke throws ClassCastException.
     */
    public final d_2 callback;
    public final Object value;

    public ActionDispatchLambda(Object target, Object owner, Object value, d_2 callback, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.owner = owner;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                i_2 c = (i_2) composer;
                ((Integer) changed).getClass();
                // The cast of changed just above throws on a non-Integer or null argument. The
                // flags forwarded are rebuilt from 1 on each call rather than taken from changed.
                int flags = OnboardingScreens.shuffleBits(1);
                Dimensions dims = (Dimensions) this.target;
                SmartApplyFormViewModel vm = (SmartApplyFormViewModel) this.owner;
                String location = (String) this.value;
                Function2 onAction = (Function2) this.callback;


                SmartApplyFormViewKt.SmartApplyFormField(
                        dims,
                        vm,
                        location,
                        onAction,
                        c, flags);

                return Unit.INSTANCE;

            case 1:
                i_2 c3 = (i_2) composer;
                ((Integer) changed).getClass();
                int flags3 = OnboardingScreens.shuffleBits(1);
                // In this mode target, owner and value hold a modifier companion and two lists,
                // passed to renderTagFlow in that order.
                e_2.a_2 companion = (e_2.a_2) this.target;
                List tags = (List) this.owner;
                List selectedTags = (List) this.value;
                Function1 onChange = (Function1) this.callback;


                TagFlowKt.renderTagFlow(
                        companion,
                        tags,
                        selectedTags,
                        onChange,
                        c3, flags3);

                return Unit.INSTANCE;

            // Any mode other than 0 or 1 lands here, and target and owner are read as two
            // navigators.
            default:
                i_2 c1 = (i_2) composer;
                ((Integer) changed).getClass();
                int flags1 = OnboardingScreens.shuffleBits(1);
                NavController2 navigator = (NavController2) this.target;
                NavController2 parentNavigator = (NavController2) this.owner;
                l_2 hostState = (l_2) this.value;
                Function1 onResult = (Function1) this.callback;


                ApplyFormViewKt.ApplyForm
                        (navigator, parentNavigator, hostState, onResult, c1, flags1);

                return Unit.INSTANCE;
        }
    }
}
