/*
 * Parcelable sealed result whose only case, OnLoggedIn, carries no data.
 */
package app.di.wiring

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AuthResult : Parcelable {
    @Parcelize
    data object OnLoggedIn : AuthResult()
}
