/*
 * Lists each authentication action that can be loading, plus NONE for idle.
 */
package com.beldevan.android.vm

enum class AuthLoadingState {
    NONE,
    LOGIN,
    GOOGLE,
    WITHOUT_EMAIL
}
