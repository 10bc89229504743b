package app.ui.autocomplete

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

import k1.r_2

/**
 * Placement step that hands measurer.d the same list and sizes map from the measure pass.
 */
class PlacementLambda(
    val measurer: r_2,
    val list: List<Measurable>,
    val sizes: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.d(scope, list, sizes)
    }
}
