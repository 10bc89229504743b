package app.auth

/** The onboarding's name for the sign-in view models' base. */
typealias AuthViewModel = viewmodel.BaseViewModel
