/*
 * Runs one of several unrelated one-argument actions chosen by kind, casting the argument and the
 * two stored values to what that action needs. The actions cover calling a function with an index
 * and that index's list element, filling a selection menu, updating a font cache under its lock,
 * and calling two functions in turn.
 */
package app.offers.ui

import actions.SelectionAction
import caching.LruStore
import concurrent.LockObject
import fonts.FontLoadResult
import fonts.FontRequest
import menu.MenuScope
import menu.MenuState
import selection.SelectionCommand
import selection.SelectionManager
import textui.MenuItemKey
import uibase.RequestCache

internal class SwitchLambda1(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> {
                // The argument is used as an index into second, and its element goes to first with
                // the index; an out-of-range index throws.
                val index = (p1 as Number).toInt()
                (first as Function2<Int, Any?, Any?>).invoke(index, (second as List<*>)[index])
            }
            1 -> {
                val composer = p1 as MenuScope
                val end = second as SelectionManager
                // The first item is enabled only while there is a selection, and the second only
                // while the selection is not collapsed.
                val isEnd = end.hasSelection()
                val base = first as MenuState
                composer.addItem(MenuItemKey(2), isEnd, SelectionAction(3, base, end))
                val needsLtrContext = !end.isCollapsed()
                composer.addItem(MenuItemKey(4), needsLtrContext, SelectionCommand(0, base, end))
                listOf(Unit, Unit)
                Unit
            }
            2 -> {
                val groupIndex = (p1 as Number).toInt()
                @Suppress("UNUSED_VARIABLE")
                val key = (second as List<*>)[groupIndex]
                null
            }
            3 -> {
                val span = p1 as FontLoadResult
                val writer = first as RequestCache
                val kClass = writer.lock as LockObject
                val selection = second as FontRequest
                // Holding the cache's lock keeps the put or remove from interleaving with other
                // users of the same lock.
                synchronized(kClass) {
                    // A cacheable result is stored under its request. Otherwise the request's
                    // entry is removed, so a non-cacheable result leaves no old entry behind.
                    if (span.isCacheable()) (writer.cache as LruStore).put(selection, span)
                    else (writer.cache as LruStore).remove(selection)
                }
                Unit
            }
            else -> {
                (first as Function1<Any, Any?>).invoke(p1)
                (second as Function1<Any, Any?>).invoke(p1)
                // Calls first and then second with the same argument and returns Unit; if first
                // throws, second is not called.
                Unit
            }
        }
    }
}
