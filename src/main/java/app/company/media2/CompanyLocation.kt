package app.company.media2

import app.referential.ReferentialNode

/** A place where a company has offers: a city or a department, with its offer count (-1 when unknown). */
data class CompanyLocation(
    val isDepartment: Boolean,
    val uri: String,
    val label: String,
    val count: Int,
    val departmentLocations: ArrayList<CompanyLocation>,
) : ReferentialNode {
    override fun getName(): String = label

    override fun getChildren(): List<ReferentialNode> = departmentLocations

    override fun setItems(items: ArrayList<ReferentialNode>) {
        departmentLocations.clear()
        items.forEach { departmentLocations.add(it as CompanyLocation) }
    }
}
