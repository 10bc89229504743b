/*
 * Holds the data for one contextual-menu entry: its enabled and loading flags, icon, label and
 * click callback. Equality and hashing are written out by hand over all five fields, so two items
 * match only when every field, including the callback, matches.
 */
package app.contextmenu

import androidx.compose.ui.graphics.painter.Painter

public class ContextualMenuItem(
    public val isEnabled: Boolean,
    public val isLoading: Boolean,
    public val icon: Painter,
    public val label: String,
    public val onItemClicked: () -> Unit,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ContextualMenuItem) {
            return false
        }

        if (this.isEnabled != other.isEnabled) {
            return false
        }
        if (this.isLoading != other.isLoading) {
            return false
        }
        if (this.icon != other.icon) {
            return false
        }
        if (this.label != other.label) {
            return false
        }
        // Function values are compared with equals; for lambdas that means the same instance, so
        // two items built with separate but identical lambdas are not equal.
        if (this.onItemClicked != other.onItemClicked) {
            return false
        }

        return true
    }

    /**
     * Folds the fields in declaration order as hash = hash * 31 + field, with Int overflow
     * wrapping silently; e.g. isEnabled true (1231) then isLoading false (1237) gives 1231 * 31 +
     * 1237 = 39398 before the icon is added.
     */
    public override fun hashCode(): Int {
        var _hash: Int = 0
        _hash = _hash * 31 + this.isEnabled.hashCode()
        _hash = _hash * 31 + this.isLoading.hashCode()
        _hash = _hash * 31 + this.icon.hashCode()
        _hash = _hash * 31 + this.label.hashCode()
        _hash = _hash * 31 + this.onItemClicked.hashCode()
        return _hash
    }

    public override fun toString(): String {
        return "HWContextualMenuItem(" + "isEnabled=" + this.isEnabled + ", isLoading=" + this.isLoading +
                ", icon=" + this.icon + ", label=" + this.label + ", onItemClicked=" + this.onItemClicked + ")"
    }
}
