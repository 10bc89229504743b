/*
 * Keeps one renderMediaSection call's arguments, including its changed flags, and passes them back
 * on each invoke with the given composer, returning Unit.INSTANCE.
 */
package app.company.augmented;

import app.company.media2.CompanyMediaTitles;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes renderMediaSection with the captured arguments.
public final class ListLambda implements Function2 {

    public final List photos;
    public final List videos;
    public final ArrayList items;
    public final CompanyMediaTitles titles;
    public final Function1 onPhotoClick;
    public final Function1 onVideoClick;
    /**
     * changed is kept so that every call to invoke can derive its flags from it.
     */
    public final int changed;

    public ListLambda(List photos, List videos, ArrayList items, CompanyMediaTitles titles, Function1 onPhotoClick, Function1 onVideoClick, int changed) {
        this.photos = photos;
        this.videos = videos;
        this.items = items;
        this.titles = titles;
        this.onPhotoClick = onPhotoClick;
        this.onVideoClick = onVideoClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Y.i_2 composer = (Y.i_2) obj;
        ((Number) obj2).intValue();
        // Or-ing with 1 sets the lowest bit and keeps the rest: changed 6 gives z(7), and changed
        // 7 stays z(7).
        int composerChanged = S9.a_2.z(this.changed | 1);
        // photos, videos and items are the stored references, so changes made to the ArrayList
        // after construction are visible when invoke runs.
        CompanyMediaSection.renderMediaSection(this.photos, this.videos, this.items,
                this.titles, this.onPhotoClick, this.onVideoClick, composer, composerChanged);
        return Unit.INSTANCE;
    }
}
