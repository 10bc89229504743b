package app.startup2

import com.beldevan.android.R

// One of the app's background images, drawn at random for each splash.
fun randomSplashBackground(): Int =
    listOf(R.drawable.bg_offer_header_1, R.drawable.bg_offer_header_2, R.drawable.bg_offer_header_3).random()
