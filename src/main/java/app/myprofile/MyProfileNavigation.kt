/*
 * NavController extensions that each call navigate with one fixed Destinations entry, so profile
 * screens open alerts, settings, profile pages and the city or country pickers without building
 * routes themselves.
 */
package app.myprofile

import androidx.navigation.NavController
import com.beldevan.android.ui.compose.navigation.Destinations

// The profile home's links, each opening its destination on the root controller.
fun NavController.navigateToAlerts() = navigate(Destinations.Alert.AlertsList)
/**
 * No NavOptions are given, so each call pushes a new back stack entry, and tapping the same link
 * twice stacks the destination twice.
 */
fun NavController.navigateToMySearch() = navigate(Destinations.Profile.MySearch)
fun NavController.navigateToBririMex() = navigate(Destinations.Profile.BririMex)
fun NavController.navigateToMySituation() = navigate(Destinations.Profile.MySituation)
fun NavController.navigateToMyCalreZo() = navigate(Destinations.Profile.MyCalreZo)
fun NavController.navigateToBookmarks() = navigate(Destinations.Profile.MyBookmarks)
fun NavController.navigateToSettings() = navigate(Destinations.Settings.SettingsPage)
fun NavController.navigateToResumeConsultations() = navigate(Destinations.Profile.ResumesConsultationList)

// The personal infos' pickers.
fun NavController.navigateToCityPicker() = navigate(Destinations.Profile.MyCalreZoAutocompleteCityModal)
fun NavController.navigateToCountryPicker() = navigate(Destinations.Profile.MyCalreZoAutocompleteCountryModal)
