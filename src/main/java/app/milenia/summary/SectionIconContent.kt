/*
 * A composable lambda that draws a 12dp right-arrow icon with no content description.
 * SectionWithTitle uses it as the add button's content, and SectionIconHolder wraps it.
 */
package app.milenia.summary

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R

internal val SectionIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right_black_24dp),
        contentDescription = null,
        modifier = Modifier.size(12.dp))
}
