/*
 * Adapts selectSection to a Function1, so the caller supplies the section type at invoke time
 * while the three stored callbacks pass through unchanged.
 */
package app.milenia.summary

import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType

class SectionTypeHandler(
    val onDone: Function0<Unit>,
    val primaryHandler: Function1<Any?, Unit>,
    val secondaryHandler: Function1<Any?, Unit>
) : Function1<HelloworkResumeSectionType, Unit> {
    override operator fun invoke(type: HelloworkResumeSectionType) {
        selectSection(onDone, primaryHandler, secondaryHandler, type)
    }
}
