/*
 * Wraps SheetIconContent in a composable lambda so it can be passed as a content slot, as
 * MigratePasswordSheet does.
 */
package app.rating

import androidx.compose.runtime.Composable

val SheetIcon: @Composable () -> Unit = {
    SheetIconContent()
}
