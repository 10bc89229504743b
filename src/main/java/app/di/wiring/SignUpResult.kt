/*
 * Parcelable sealed result whose only case, OnSignUp, carries an email.
 */
package app.di.wiring

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SignUpResult : Parcelable {
    @Parcelize
    data class OnSignUp(val email: String) : SignUpResult()
}
