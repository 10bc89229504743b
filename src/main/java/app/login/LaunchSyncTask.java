/*
 * Function0 that, when invoked, passes the captured scope, two nulls, 3 and a new
 * ResetPasswordEffect to A.g_2.y. The effect gets the view model, the string, the Context, both
 * state objects and a trailing null.
 */
package app.login;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import account.PersonalInfoEditViewModel;

public final class LaunchSyncTask implements Function0 {
    public final String $query;
    public final Context $globalGoogleUrl;
    public final Oc.f_2 $scope;
    public final PersonalInfoEditViewModel $sink;
    public final W7.l_2 $source;
    public final k2.l_2 $state;

    /**
     * The String is stored as $query and the view model as $sink; the scope itself is not given to
     * ResetPasswordEffect.
     */
    public LaunchSyncTask(Oc.f_2 scope, PersonalInfoEditViewModel personalInfoEditViewModel, String str, Context context, W7.l_2 source, k2.l_2 state) {
        this.$scope = scope;
        this.$sink = personalInfoEditViewModel;
        this.$query = str;
        this.$globalGoogleUrl = context;
        this.$source = source;
        this.$state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        A.g_2.y(this.$scope, null, null, new ResetPasswordEffect(this.$sink, this.$query, this.$globalGoogleUrl, this.$source, this.$state, null), 3);
        return Unit.INSTANCE;
    }
}
