package app.ui.autocomplete2

import app.referential.ReferentialNode

/** Content type of an autocomplete item: none. */
object DiscardLambda : Function1<ReferentialNode, Any?> {
    /**
     * Ignores the item, so every item gets the same null result.
     */
    override fun invoke(item: ReferentialNode): Any? = null
}
