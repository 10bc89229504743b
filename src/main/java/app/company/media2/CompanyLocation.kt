package app.company.media2

/** A place where a company has offers: a city or a department, with its offer count (-1 when unknown). */
data class CompanyLocation(
    val isDepartment: Boolean,
    val uri: String,
    val label: String,
    val count: Int,
    val departmentLocations: ArrayList<CompanyLocation>,
)
