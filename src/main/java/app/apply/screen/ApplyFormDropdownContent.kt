/*
 * Draws the rows of a dropdown column: every regular item first, then the optional footer, each
 * one through ResumeDropdown. Each row's click reports its item to the caller and then sets the
 * shared expanded state to false, so the menu closes after any choice.
 */
package app.apply.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import dropdown.DropdownFooterItem
import dropdown.DropdownItem

class ApplyFormDropdownContent(private val items:List<DropdownItem>,
                               private val footerItem:DropdownFooterItem?,
                               private val onItemSelected:(DropdownItem)->Unit,
                               private val expandedState:MutableState<Boolean>) {

    @Composable
    fun ColumnScope.invoke() {

        items.forEach { item ->

            ResumeDropdown(
                item = item,
                onClick = {
                    onItemSelected(item)
                    expandedState.value = false
                }
            )

        }

        // A null footer adds no row; otherwise the footer goes to onItemSelected like any other
        // item.
        footerItem?.let { item ->

            ResumeDropdown(
                item = item,
                onClick = {
                    onItemSelected(item)
                    expandedState.value = false
                }
            )

        }

    }

}
