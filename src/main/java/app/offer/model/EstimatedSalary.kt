/*
 * Salary estimates for three periods; an estimate counts only when a period's median is above
 * zero.
 */
package app.offer.model

data class EstimatedSalary(
        val yearlySalary: EstimatedSalaryRange = EstimatedSalaryRange(),
        val monthlySalary: EstimatedSalaryRange = EstimatedSalaryRange(),
        val hourlySalary: EstimatedSalaryRange = EstimatedSalaryRange()
) {

	fun hasAnySalary(): Boolean = yearlySalary.hasPercent50 || monthlySalary.hasPercent50 || hourlySalary.hasPercent50

}
