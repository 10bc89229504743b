/*
 * Holds SectionIconContent as a Compose runtime lambda under a fixed key.
 */
package app.milenia.summary

import androidx.compose.runtime.internal.composableLambdaInstance

internal object SectionIconHolder {

    val sectionIcon = composableLambdaInstance(790144653, false, SectionIconContent)
}
