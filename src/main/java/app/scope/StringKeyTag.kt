/*
 * Declares a CreationExtras key for passing a String to view model creation.
 */
package app.scope

import androidx.lifecycle.viewmodel.CreationExtras

object StringKeyTag : CreationExtras.Key<String>
