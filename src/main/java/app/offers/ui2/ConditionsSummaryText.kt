/*
 * Joins up to three condition notices, one per line, taken from the Context's string resources;
 * when no condition matches, the result is an empty string.
 */
package app.offers.ui2

import android.content.Context

/**
 * Builds the notices matching the given states, one per line.
 */
class ConditionsSummaryText(
    val isPending: Boolean,
    val context: Context,
    val isAvailable: Boolean,
    val hasNote: Boolean,
    val isFavorite: Boolean,
    val isRemoved: Boolean,
    val isVisible: Boolean,
) : Function0<String> {
    /**
     * isPending wins over !isAvailable, and isFavorite wins over !isRemoved && isVisible; e.g.
     * isPending=true, hasNote=false gives two lines.
     */
    override operator fun invoke(): String {
        val cl = ArrayList<String>()
        if (isPending) {
            cl.add(context.getString(2131756089))
        } else if (!isAvailable) {
            cl.add(context.getString(2131756092))
        }
        if (!hasNote) {
            cl.add(context.getString(2131756091))
        }
        if (isFavorite) {
            cl.add(context.getString(2131756093))
        } else if (!isRemoved && isVisible) {
            cl.add(context.getString(2131756090))
        }
        return cl.joinToString(/* separator = */ "\n")
    }
}
