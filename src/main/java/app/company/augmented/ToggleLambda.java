/*
 * Nine captured values go back unchanged each time invoke runs; invoke needs a Y.i_2 first
 * argument and a Number second, and returns Unit.INSTANCE.
 */
package app.company.augmented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes CompanyHeader with the captured arguments.
public final class ToggleLambda implements Function2 {
    public final int titleRes;
    public final boolean isBookmarked;
    public final Function0 onBookmarkClick;
    public final G.b_2 pagerState;
    public final Function1 onTabSelected;
    public final String companyName;
    public final Function2 onAction;
    public final String logoUrl;
    public final String location;

    /**
     * Three String parameters sit next to each other, so passing companyName, logoUrl and location
     * out of order compiles but shows the wrong text.
     */
    public ToggleLambda(boolean isBookmarked, String companyName, String logoUrl, String location, int titleRes, Function0 onBookmarkClick, G.b_2 pagerState, Function1 onTabSelected, Function2 onAction, int changed) {
        this.isBookmarked = isBookmarked;
        this.companyName = companyName;
        this.logoUrl = logoUrl;
        this.location = location;
        this.titleRes = titleRes;
        this.onBookmarkClick = onBookmarkClick;
        this.pagerState = pagerState;
        this.onTabSelected = onTabSelected;
        this.onAction = onAction;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Number)obj2).getClass();
        // The last argument is the constant S9.a_2.z(196609) on every call.
        int composerChanged = S9.a_2.z(196609);
        // Arguments go back in constructor order, with the composer and the flags appended after
        // onAction.
        CompanyHeaderKt.CompanyHeader(isBookmarked, companyName, logoUrl,
                location, titleRes, onBookmarkClick, pagerState,
                onTabSelected, onAction, composer, composerChanged);
        return Unit.INSTANCE;
    }
}
