/*
 * Four fixed text slots for a section card: three single texts in the body medium style, and a
 * column pairing a label with a larger description colored informal green. Each slot is a
 * ColumnScope extension, so it can only be placed inside a column. The private holder objects are
 * reachable only through the public vals.
 */
package app.offers.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import com.beldevan.android.R

/** Content slots passed to SectionCardView. */
object SectionCardComposables {

    private object SectionCardTitleContent {
        @Composable
        fun ColumnScope.Content() = Text(
            text = stringResource(R.string.label_similar_job_offers),
            style = LocalTypography.current.bodyMedium
        )
    }

    private object SectionCardSubtitleContent {
        @Composable
        fun ColumnScope.Content() = Text(
            text = stringResource(R.string.label_date_relay),
            style = LocalTypography.current.bodyMedium
        )
    }

    private object SectionCardSummaryContent {
        @Composable
        fun ColumnScope.Content() = Text(
            text = stringResource(R.string.hint_simple_company_usage),
            style = LocalTypography.current.bodyMedium
        )
    }

    /**
     * Nests its own Column with top arrangement and start alignment, so the two texts stack in the
     * given order inside the caller's column.
     */
    private object SectionCardDetailsContent {
        @Composable
        fun ColumnScope.Content() = Column(
            modifier            = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text  = stringResource(R.string.label_intitule),
                style = LocalTypography.current.bodyMedium
            )
            Text(
                text  = stringResource(R.string.label_description),
                color = AppColorsLocal.current.informalGreen,
                style = LocalTypography.current.bodyLarge
            )
        }
    }

    /**
     * Each val holds one lambda that brings its holder object into scope with run and calls its
     * Content extension. The lambda is created once, so every card gets the same instance.
     */
    val titleSection: @Composable ColumnScope.() -> Unit =
        { SectionCardTitleContent.run { Content() } }

    val subtitleSection: @Composable ColumnScope.() -> Unit =
        { SectionCardSubtitleContent.run { Content() } }

    val summarySection: @Composable ColumnScope.() -> Unit =
        { SectionCardSummaryContent.run { Content() } }

    val detailsSection: @Composable ColumnScope.() -> Unit =
        { SectionCardDetailsContent.run { Content() } }
}
