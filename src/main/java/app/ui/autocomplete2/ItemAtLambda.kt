/*
 * Maps an index to a content type through DiscardLambda, so every in-range index yields null.
 */
package app.ui.autocomplete2

import app.referential.ReferentialNode

class ItemAtLambda(
    private val discardLambda: DiscardLambda,
    private val items: List<ReferentialNode>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return discardLambda.invoke(items[index])
    }
}
