/*
 * Holds a yearly salary set from a slider and derives three cold flows from it through
 * hand-written collectors. The yearly amount is rounded to a thousand, a twelfth of that gives the
 * monthly amount, and dividing by 151.67 hours gives the hourly amount. Each collection of a
 * derived flow starts its own collection of salary, which, being a StateFlow, never completes. A
 * separate flag holds the switch state.
 */
package app.search.filters

import androidx.lifecycle.ViewModel
import kotlin.math.round
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SalaryFilterViewModel : ViewModel() {
    /**
     * Starts at 21000, the same default that setSalary falls back to on null.
     */
    val salary: MutableStateFlow<Int> = MutableStateFlow(21000)
    private val roundedSalary = SalaryRoundedFlow(salary)
    private val monthlySalary = SalaryTwelfthsFlow(roundedSalary)
    val hourlySalary: Flow<Float> = SalaryHourlyFlow(monthlySalary)

    /**
     * What SalaryFilterView's three columns show: the yearly amount rounded to the thousand, the
     * monthly one and the hourly one.
     */
    val salaryMin: Flow<Int> = roundedSalary
    val salaryMax: Flow<Int> = monthlySalary
    val salaryStep: Flow<Float> = hourlySalary

    /**
     * The caller's salary (null: none) sets the slider, as setSalary does.
     */
    fun setInitialSalary(salary: Int?) = setSalary(salary)

    fun setSwitchChecked(checked: Boolean) {
        salarySwitchChecked.update { checked }
    }

    fun setSalary(salary: Int?) {
        // A StateFlow ignores a value equal to its current one, so setting the same salary again
        // emits nothing downstream.
        this.salary.update { salary ?: 21000 }
    }

    private class SalaryHourlyFlow(private val monthlySalary: SalaryTwelfthsFlow) : Flow<Float> {
        override suspend fun collect(collector: FlowCollector<Float>) {
            val hourCollector = SalaryHourlyCollector(collector)
            monthlySalary.collect(hourCollector)
        }

        private class SalaryHourlyCollector(private val collector: FlowCollector<Float>) : FlowCollector<Int> {
            // Monthly amount spread over 151.67 hours, rounded to two decimals
            override suspend fun emit(value: Int) {
                // Example: a monthly 1750 gives 1750 / 151.67 ≈ 11.538; times 100 that rounds to
                // 1154, so 11.54 is emitted.
                collector.emit(round((value / 151.67f) * 100) / 100)
            }
        }
    }

    private class SalaryTwelfthsFlow(private val roundedSalary: SalaryRoundedFlow) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            val monthCollector = SalaryTwelfthsCollector(collector)
            roundedSalary.collect(monthCollector)
        }

        private class SalaryTwelfthsCollector(private val collector: FlowCollector<Int>) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // Integer division truncates, so a rounded 22000 yields 1833.
                collector.emit(value / 12)
            }
        }
    }

    private class SalaryRoundedFlow(private val salary: MutableStateFlow<Int>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            val rSalaryCollector = SalaryRoundedCollector(collector)
            salary.collect(rSalaryCollector)
        }

        private class SalaryRoundedCollector(private val collector: FlowCollector<Int>) : FlowCollector<Int> {
            // Rounds the yearly salary to the nearest thousand
            override suspend fun emit(value: Int) {
                // round sends ties to the even integer, so 21500 becomes 22000 and 22500 also
                // becomes 22000; 21200 and 21400 both emit 21000, with nothing downstream dropping
                // repeats.
                val result = (round(value / 1000f) * 1000).toInt()

                collector.emit(result)
            }
        }
    }

    val salarySwitchChecked = MutableStateFlow(false)
}
