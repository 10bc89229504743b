/*
 * Lists three rating outcomes: show a sheet, start an in-app review, or NONE.
 */
package com.beldevan.android.vm.apply

enum class AppRatingEvent { SHOW_RATING_SHEET, START_IN_APP_REVIEW, NONE }
