/*
 * Builds the bodies of the offer detail cards from string resources through one private layout
 * that shows a strong title with an optional smaller line beneath.
 */
package app.offers.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.vitae.LocalTypography
import com.beldevan.android.R

// The contents of the offer detail's section cards (ContentView): each card's title and line.

@Composable
fun HiringProcessCardContent() = CardContent(stringResource(R.string.company_hiring_process_title), stringResource(R.string.hiring_process_description))

/**
 * A null text leaves the card with its title only. Of these four cards, only the hiring process
 * card has a second line.
 */
@Composable
fun TravelTimeCardContent() = CardContent(stringResource(R.string.offer_travel_time), null)

@Composable
fun PerksCardContent() = CardContent(stringResource(R.string.META_company_who_we_are_planification_assume), null)

@Composable
fun SuperRecruiterCardContent() = CardContent(stringResource(R.string.super_recruiter_tag), null)

@Composable
private fun CardContent(title: String, text: String?) {
    Column {
        Text(title, style = LocalTypography.current.bodyStrong)
        // A null text emits nothing here, so the Column holds just the title.
        if (text != null) Text(text, style = LocalTypography.current.bodySmall)
    }
}
