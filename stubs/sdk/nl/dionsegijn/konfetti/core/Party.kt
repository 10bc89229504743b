// Stands in for Party and Position of the Konfetti confetti library (nl.dionsegijn:konfetti-core): the
// settings of one confetti burst.
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig

data class Party(
    val colors: List<Int>,
    val emitter: EmitterConfig,
    val position: Position = Position.Relative(0.5, 0.5),
)

sealed class Position {
    data class Relative(val x: Double, val y: Double) : Position()
}
