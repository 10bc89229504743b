package app.bounce.selvenix

import app.bounce.BounceCreateAlert
import app.tags.drawSelectableTagWithDefaults
import bounce.viewmodel.BounceCreateAlertViewModel
import com.beldevan.android.vitae.components.tags.HWTagStyle

internal class ReferentialTagsRow(
    private val referentialViewModel: BounceCreateAlertViewModel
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
            // alertState.value is cast to BounceCreateAlert on every pass, so any other state type
            // throws ClassCastException here.
            val items = (referentialViewModel.alertState.value as BounceCreateAlert).alert.items
            // Each item contributes its name as the tag text; an empty item list draws no tags.
            for (item in items) {
                drawSelectableTagWithDefaults(
                    item.name,
                    null,
                    false,
                    false,
                    null,
                    null,
                    HWTagStyle.S_PRIMARY,
                    null,
                    composer,
                    1572864,
                    190
                )
            }
        }
    }
}
