/*
 * Tree node contract: a named node with child nodes and a setter taking an item list.
 */
package app.referential

interface ReferentialNode {
    fun getName(): String
    fun getChildren(): List<ReferentialNode>
    fun setItems(items: ArrayList<ReferentialNode>)
}
