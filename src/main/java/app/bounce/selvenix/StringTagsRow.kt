package app.bounce.selvenix

import app.tags.drawSelectableTagWithDefaults
import com.beldevan.android.vitae.components.tags.HWTagStyle

/**
 * Draws one primary-style tag per string, in list order; an empty list draws nothing and
 * duplicates each get their own tag.
 */
internal class StringTagsRow(
    private val tags: List<String>
) : pb.n_2<C.Y_2, Y.i_2, Int, Unit> {
    override operator fun invoke(
        scope: C.Y_2,
        composer: Y.i_2,
        changed: Int
    ) {
        if ((changed and 17) == 16 &&
            composer.r()
        ) {
            composer.v()
        } else {
            for (tag in tags) {
                drawSelectableTagWithDefaults(
                    tag,
                    null,
                    false,
                    false,
                    null,
                    null,
                    HWTagStyle.S_PRIMARY,
                    null,
                    composer,
                    1575936,
                    182
                )
            }
        }
    }
}
