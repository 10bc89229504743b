package app.mysearch

import com.beldevan.android.core.models.referential.ReferentialItem

/** Maps a referential item to its name; both kinds behave the same. */
internal class ReferentialLabelMapper(
    private val kind: Int,
) : (ReferentialItem) -> Any {
    /**
     * Kind has no effect; every value returns item.name.
     */
    override fun invoke(item: ReferentialItem): Any = when (kind) {
        0 -> item.name
        else -> item.name
    }
}
