/*
 * While showOverlay is true, runs a CtaLoadTrackingCoroutine through Y.M_2.d with Unit and shows
 * the action-icon button; when it is false, neither happens. The changed check is the same as in
 * TopBarContent.
 */
package app.milenia.summary

import Y.i_2
import Y.j0_2
import app.actions.TaggedAction
import app.ui.buttons.IconActionButton
import kotlin.jvm.internal.Ref

class TopBarOverlay(
    val showOverlay: j0_2<Boolean>,
    val selectedResumeSectionAction: Ref.ObjectRef<j0_2<ResumeAction>>
) : pb.n_2<C.j_2, i_2, Int, Unit> {
    override fun invoke(
        scope: C.j_2,
        composer: i_2,
        changed: Int
    ) {
        if ((changed and 17) == 16 && composer.r()) {
            composer.v()
        } else if (showOverlay.value) {
            composer.J(-134896988)
            var tracking = composer.f()
            // A new coroutine object is created and passed to composer.B only when composer.f()
            // returns i_2.a_2.a; otherwise the object f() returned is reused.
            if (tracking === i_2.a_2.a) {
                tracking = CtaLoadTrackingCoroutine()
                composer.B(tracking)
            }
            composer.A()
            Y.M_2.d(composer, Unit, tracking as suspend (Jc.F_2) -> Unit)
            IconActionButton(
                false,
                TaggedAction(2, selectedResumeSectionAction),
                null,
                false,
                null,
                ResumeTopBarIcons.actionIcon,
                composer,
                0x180000,
                61
            )
        }
    }
}
