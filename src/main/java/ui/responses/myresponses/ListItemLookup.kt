/*
 * Maps an index to a content type by passing items[idx] through nullFunction.
 */
package ui.responses.myresponses

class ListItemLookup(
    private val nullFunction: NullFunction,
    private val items: List<Any>,
): (Int) -> Any? {
    override fun invoke(idx: Int): Any? = nullFunction(items[idx])
}
