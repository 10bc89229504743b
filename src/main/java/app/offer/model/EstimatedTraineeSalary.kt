/*
 * Trainee salary estimate as two already-formatted strings, low and high.
 */
package app.offer.model

data class EstimatedTraineeSalary(
	val estimateLow: String,
	val estimateHigh: String
)
