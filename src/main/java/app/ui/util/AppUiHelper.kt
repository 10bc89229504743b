package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import app.vitae.VitaeColors
import app.vitae.VitaeDimensions
import app.vitae.VitaeTypography
import com.beldevan.android.api.response.referential.ReferentialItemDto
import com.beldevan.android.core.models.referential.ReferentialItem
import java.io.IOException

/** Shortcuts to the theme's values in composition. */
object AppUiHelper {
    val currentColors: VitaeColors
        @Composable @ReadOnlyComposable get() = AppColorsLocal.current

    val currentTypography: VitaeTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val currentDimensions: VitaeDimensions
        @Composable @ReadOnlyComposable get() = LocalDimensions.current

    /** Whether [throwable] comes from the network (no connection, timeout, lost connection). */
    fun isNetworkError(throwable: Throwable?): Boolean = throwable is IOException

    /** A referential item read from the API; a missing label or short uri reads as "". */
    fun toReferentialItem(dto: ReferentialItemDto): ReferentialItem =
        ReferentialItem(dto.uri, dto.label ?: "", dto.value, dto.shortUri ?: "")

    fun toReferentialItemDto(item: ReferentialItem): ReferentialItemDto =
        ReferentialItemDto(item.uri, item.label, item.value, item.shortUri)
}
