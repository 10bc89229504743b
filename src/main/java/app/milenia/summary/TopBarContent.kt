/*
 * Shows an IconActionButton with the navigation icon that calls onClick. When the changed flags
 * and composer.r() both match, it calls composer.v() instead.
 */
package app.milenia.summary

import Y.i_2
import app.ui.buttons.IconActionButton

class TopBarContent(
    val onClick: Function0<Unit>
) : pb.n_2<C.j_2, i_2, Int, Unit> {
    override fun invoke(
        scope: C.j_2,
        composer: i_2,
        changed: Int
    ) {
        // Example: changed 16 masks to 16 and then checks r(), while changed 17 or 0 always shows
        // the button.
        if ((changed and 17) == 16 && composer.r()) {
            composer.v()
        } else {
            IconActionButton(
                false,
                onClick,
                null,
                false,
                null,
                ResumeTopBarIcons.navigationIcon,
                composer,
                0x180000,
                61
            )
        }
    }
}
