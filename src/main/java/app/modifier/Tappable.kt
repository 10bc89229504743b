package app.modifier

import androidx.compose.foundation.Indication
import androidx.compose.ui.Modifier

/** A click that fires once per cooldown ([clickableOnce]), with the given indication (null: none). */
fun Modifier.tappable(indication: Indication?, onClick: () -> Unit): Modifier =
    clickableOnce(indication = indication, onClick = onClick)
