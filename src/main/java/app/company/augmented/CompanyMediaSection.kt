/*
 * Lays out a company's media block in a fixed vertical order: videos at indices 0–1, the first
 * text media, the image preview row, the second and third text medias, then videos at indices 2–3.
 * Each text media is shown only when pickMediaTitle maps its sub-type to a title and its content
 * is non-null. Positions missing from either list are skipped through getOrNull and the range
 * guard in renderMediaRow.
 */
package app.company.augmented

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.company.media2.CompanyMedia
import app.company.media2.CompanyMediaTitles
import app.company.media2.CompanyMediaVideo
import app.ui.util.ImagePreviewRow
import app.vitae.LocalDimensions as LocalDimens
import app.vitae.LocalTypography
import com.beldevan.android.core.models.company.CompanyMediaSubType

@Composable
internal fun renderMediaSection(
    textMedias: List<CompanyMedia>,
    imagesUrls: List<String>,
    videos: ArrayList<CompanyMediaVideo>?,
    titles: CompanyMediaTitles,
    onTapImage: (String) -> Unit,
    onTapOnVideo: (id: Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing3xl)
    ) {
        // Shows up to the first two videos; with three videos, indices 0 and 1 appear here and
        // index 2 in the bottom row.
        renderMediaRow(videos, onTapOnVideo, 0..1)
        // A media whose sub-type has no title is dropped entirely, even when it has content.
        textMedias.firstOrNull()?.let { media ->
            val title: String? = pickMediaTitle(media, titles)
            val content = media.content
            if (title != null && content != null) {
                renderTitledText(title, content)
            }
        }
        // The image row always sits between the first and second text medias, whatever the image
        // count.
        ImagePreviewRow(imagesUrls = imagesUrls, onTapImage = onTapImage)
        textMedias.getOrNull(1)?.let { media ->
            val title: String? = pickMediaTitle(media, titles)
            val content = media.content
            if (title != null && content != null) {
                renderTitledText(title, content)
            }
        }
        textMedias.getOrNull(2)?.let { media ->
            val title: String? = pickMediaTitle(media, titles)
            val content = media.content
            if (title != null && content != null) {
                renderTitledText(title, content)
            }
        }
        // Only indices 2 and 3 are drawn here, so with five videos index 4 is never shown.
        renderMediaRow(videos, onTapOnVideo, 2..3)
    }
}

@Composable
private fun renderMediaRow(
    videos: ArrayList<CompanyMediaVideo>?,
    onTapOnVideo: (id: Int) -> Unit,
    range: IntRange
) {
    // Nothing is drawn unless the first index of the range exists in the list.
    if (videos != null && videos.isNotEmpty() && range.first >= 0 && range.first < videos.size) {
        Column(
            modifier = Modifier.padding(horizontal = LocalDimens.current.spacing2xl),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingL),
        ) {
            // The range end may exceed the list, so getOrNull skips absent indices; with three
            // videos, range 2..3 draws only index 2.
            for (index in range) {
                videos.getOrNull(index)?.let { video ->
                    MediaSection(
                        video = video,
                        onTapOnVideo = onTapOnVideo
                    )
                }
            }
        }
    }
}

@Composable
private fun renderTitledText(title: String, content: String) {
    Column(
        modifier = Modifier.padding(horizontal = LocalDimens.current.spacing2xl),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingL)
    ) {
        Text(
            text = title,
            style = LocalTypography.current.title
        )
        // Only the content is trimmed; the title is shown as given.
        Text(
            text = content.trim(),
            style = LocalTypography.current.body
        )
    }
}

/**
 * Returns one of three titles for the NOUS_REJOINDRE sub-types and null for any other, which makes
 * renderMediaSection skip that text block.
 */
private fun pickMediaTitle(
    media: CompanyMedia,
    titles: CompanyMediaTitles
): String? = when (media.idSubTypeMedia) {
    CompanyMediaSubType.NOUS_REJOINDRE_1 -> titles.joinUs1
    CompanyMediaSubType.NOUS_REJOINDRE_2 -> titles.joinUs2
    CompanyMediaSubType.NOUS_REJOINDRE_3 -> titles.joinUs3
    else -> null
}
