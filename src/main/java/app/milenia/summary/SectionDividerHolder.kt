/*
 * Holds SectionDividerContent as a Compose runtime lambda under a fixed key.
 */
package app.milenia.summary

import androidx.compose.runtime.internal.composableLambdaInstance

internal object SectionDividerHolder {

    val sectionDivider = composableLambdaInstance(-585469627, false, SectionDividerContent)
}
