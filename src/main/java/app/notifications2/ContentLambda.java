/*
 * Adapts a fixed set of captured values to a two-argument Kotlin function. Each invoke passes all
 * seven fields, the first argument cast to Y.i_2, and the value from S9.a_2.z(1) to
 * NotificationListKt.NotificationList, then returns Unit.
 */
package app.notifications2;

import companydetail.CompanyDetailViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final androidx.compose.ui.e_2.a_2 state;
    public final List items;
    public final CompanyDetailViewModel header;
    public final Function2 content;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onChange;

    public ContentLambda(androidx.compose.ui.e_2.a_2 modifierCompanion, List list, CompanyDetailViewModel companyDetailViewModel, Function2 function2, boolean enabled, Function0 function0, Function1 function1, int i) {
        this.state = modifierCompanion;
        this.items = list;
        this.header = companyDetailViewModel;
        this.content = function2;
        this.enabled = enabled;
        this.onClick = function0;
        this.onChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags;
        // The first argument must be a Y.i_2 and the second a non-null Integer, or the cast or the
        // getClass call throws. The Integer's value is never read, and the flags come from
        // S9.a_2.z(1) instead.
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        changedFlags = S9.a_2.z(1);
        NotificationListKt.NotificationList(this.state, this.items, this.header, this.content, this.enabled, this.onClick, this.onChange, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
