// Stands in for Emitter of the Konfetti confetti library (nl.dionsegijn:konfetti-core): how long a burst
// lasts and how many particles it sends.
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

class Emitter(val duration: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    fun max(amount: Int): EmitterConfig = EmitterConfig(timeUnit.toMillis(duration), amount)
}

data class EmitterConfig(val emittingTimeMillis: Long, val maxParticles: Int)
