package com.beldevan.android.vm.startup

import com.beldevan.android.R

/**
 * The message under the splash's progress bar: none at first, then one after 3 and one after 8
 * seconds of loading (StartupViewModel.startApp).
 */
enum class SplashLoadingProgressionMessage(val messageId: Int?) {
    NONE(null),
    MESSAGE_3SEC(R.string.splash_loading_message_3sec),
    MESSAGE_8SEC(R.string.splash_loading_message_8sec),
}
