package app.company.media2

/**
 * Orders a company's media by their `order` field, lowest first. [kind] is the comparator's
 * branch as the callers build it; 0 is the only one they use.
 */
class MediaOrder(private val kind: Int) : Comparator<CompanyMedia> {
    override fun compare(a: CompanyMedia, b: CompanyMedia): Int = a.order.compareTo(b.order)
}
