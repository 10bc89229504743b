/*
 * A referential entry read from JSON by Gson that also serves as a ReferentialNode, giving label
 * as its name and a replaceable list of child nodes. Children, value and shortUri play no part in
 * equality or hashing, so replacing children leaves an item's place in sets and maps unchanged.
 */
package com.beldevan.android.core.models.referential

import app.referential.ReferentialNode
import com.google.gson.annotations.SerializedName

// Two items are equal when they share the same uri.
data class ReferentialItem(@SerializedName("uri") val uri: String,
                           @SerializedName("label") val label: String,
                           @SerializedName("value") val value: String? = null,
                           @SerializedName("shortURI") val shortUri: String = "",
                           @SerializedName("children") private var children: List<ReferentialNode> = ArrayList()): ReferentialNode {

    override fun getChildren(): List<ReferentialNode> {
        return children
    }

    override fun getName(): String {
        return label
    }

    /**
     * The only way to change children after construction; the given list itself is stored, not
     * duplicated.
     */
    override fun setItems(items: ArrayList<ReferentialNode>) {
        this.children = items
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ReferentialItem
        return uri == other.uri
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }

    /**
     * trimIndent drops the blank first and last lines and the shared 12-space indent, giving "{",
     * "    label: …", "    uri: …", "}"; value, shortUri and children are not printed.
     */
    override fun toString(): String {
        return ("\n            {" +
               "\n                label: $label" + "\n                uri: $uri" +
               "\n            }" +
               "\n        ").trimIndent()
    }
}
