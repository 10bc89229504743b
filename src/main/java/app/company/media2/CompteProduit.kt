package app.company.media2

/**
 * Information du compte produit
 */
data class CompteProduit(
    val name: String,
    val slug: String,
    val logo: String,
    val sector: String,
    val city: String,
    val companyPageId: Int?
)
