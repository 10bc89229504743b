/*
 * Lists three field-less enum constants whose declaration order fixes their ordinals.
 */
package com.beldevan.android.ui.compose.profile.milenia.summary

enum class HelloworkResumeSectionType {
    INFO,
    EXPERIENCES,
    TRAININGS
}
