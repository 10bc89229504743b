/*
 * Puts four composable calls behind one two-argument callback whose branch is set by the stored
 * kind. invoke casts its first argument to Composer and its second to Integer, then passes value,
 * a computed int and the stored target to the selected screen function and returns Unit. Kinds 0
 * to 2 treat target as a NavController2; the default branch treats it as a NotificationItem.
 */
package app.lambdas;

import compose.Composer;
import app.company.modals.HiringProcessListScreen;
import app.company.modals.LocationFilterKt;
import app.notifications3.NotificationItemsKt;
import app.onboarding.ui.OnboardingScreens;
import navigation.NavController2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import notifications.NotificationItem;

public final class StepAction implements Function2 {
    // kind selects which composable content is rendered for the target
    @Override
    public final Object invoke(Object composable, Object presentation) {
        int i = this.kind;
        Composer composer = (Composer) composable;
        Integer integerValue = (Integer) presentation;
        switch (i) {
            case 0: {
                // getClass throws NullPointerException when the second argument is null; cases 1
                // and 2 repeat the same check.
                integerValue.getClass();
                int shuffled = OnboardingScreens.shuffleBits(1);
                SimilarsOffersViewKt.SimilarsOffersCount(value, shuffled, composer, (NavController2) this.target);
                return Unit.INSTANCE;
            }
            case 1: {
                integerValue.getClass();
                int shuffled = OnboardingScreens.shuffleBits(1);
                NavController2 navController = (NavController2) this.target;
                HiringProcessListScreen.Content(value, shuffled, composer, navController);
                return Unit.INSTANCE;
            }
            case 2: {
                integerValue.getClass();
                int shuffled = OnboardingScreens.shuffleBits(1);
                NavController2 navController = (NavController2) this.target;
                LocationFilterKt.LocationFilterRoute(value, shuffled, composer, navController);
                return Unit.INSTANCE;
            }
            default: {
                // Here value is bit-ORed with 1 before shuffleBits, so value 4 gives 5 and value 5
                // stays 5.
                integerValue.intValue();
                int shuffled = OnboardingScreens.shuffleBits(value | 1);
                NotificationItem notificationItem = (NotificationItem) this.target;
                NotificationItemsKt.NotificationItem(notificationItem, composer, shuffled);
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;

    public final int value;
    public final Object target;

    /**
     * kind must be 0, 1 or 2 with this constructor, because any other value reaches the default
     * branch, which casts target to NotificationItem.
     */
    public StepAction(NavController2 target, int value, int extra,int kind) {
        this.kind=kind;
        this.target = target;
        this.value = value;
    }
    /**
     * Fixes kind at 3, so invoke takes the notification branch.
     */
    public StepAction(NotificationItem target, int value) {
        this.kind=3;
        this.target = target;
        this.value = value;
    }

    public StepAction(int value, int Kind,NavController2 target) {
        this.kind=0;
        this.value = value;
        this.target = target;
    }
}
