/*
 * Maps each of four bottom bar tabs to a navigation destination, a title string and drawable icons
 * for the idle and active states. The two dot icon ids are optional and default to null.
 */
package com.beldevan.android.ui.compose.main.bottombar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.beldevan.android.R
import com.beldevan.android.ui.compose.navigation.Destinations

enum class BottomBarDestination(
	val direction: Destinations,
	@param:StringRes val resourceId: Int,
	@param:DrawableRes val iconId: Int,
	@param:DrawableRes val activeIconId: Int,
	@param:DrawableRes val iconWithDotId: Int? = null,
	@param:DrawableRes val activeIconWithDotId: Int? = null
	) {
	Home(Destinations.Main.HomeScreen, R.string.nav_title_home, R.drawable.ic_jobs, R.drawable.ic_jobs_filled),
	/**
	 * Notifs is the only entry given all six arguments, so only it has non-null dot icons.
	 */
	Notifs(
		Destinations.Main.NotificationCenter,
		R.string.nav_title_my_alerts,
		R.drawable.ic_bell,
		R.drawable.ic_bell_filled,
		R.drawable.ic_bell_with_dot,
		R.drawable.ic_bell_filled_with_dot
	),
	Responses(Destinations.Main.MyResponses, R.string.nav_title_my_responses, R.drawable.ic_activity, R.drawable.ic_activity_filled),
	Profile(Destinations.Main.MyProfile, R.string.nav_title_my_profile, R.drawable.ic_profile, R.drawable.ic_profile_filled)
}
