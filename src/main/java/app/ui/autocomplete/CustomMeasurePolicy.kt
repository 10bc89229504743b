/*
 * Implements a Compose MeasurePolicy that sends measurement to the measurer's e and placement to a
 * PlacementLambda. Both phases share one LinkedHashMap of children to placeables. The map is built
 * fresh on every measure pass, so placement gets the map from the same pass that produced the
 * layout size.
 */
package app.ui.autocomplete

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

import k1.m_2
import k1.r_2

class CustomMeasurePolicy(
    val firstState: MutableState<*>,
    val measurer: r_2,
    val measureContext: m_2,
    val lastState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        list: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new empty map is made on each call and handed to e. The same instance then goes to the
        // placement lambda.
        val sizes = LinkedHashMap<Measurable, Placeable>()
        // States are read only so that measurement observes them
        firstState.value
        val measureResult =
            measurer.e(constraints, layoutDirection, measureContext, list, sizes)
        lastState.value
        // The layout size is taken as is from the measurer's result. Placement is deferred until
        // Compose runs the lambda.
        return layout(
            measureResult.width,
            measureResult.height,
            placementBlock = PlacementLambda(measurer, list, sizes)
        )
    }
}
