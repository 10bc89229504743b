package app.referential

interface ReferentialNode {
    fun getName(): String
    fun getValue(): String
    /**
     * Nullable, so callers must handle a node with no child list.
     */
    fun getChildren(): MutableList<ReferentialNode>?
    fun setItems(items: ArrayList<ReferentialNode>)
}
