/*
 * Lets an object hand out its Android View, typed as a View subclass.
 */
package app.view

import android.view.View

interface ViewSupplier<T : View> {
    fun getView(): T
}
