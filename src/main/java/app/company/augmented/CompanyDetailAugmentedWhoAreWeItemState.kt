/*
 * Immutable data holder pairing two integer ids with one string value.
 */
package app.company.augmented

data class CompanyDetailAugmentedWhoAreWeItemState(
    val iconId: Int,
    val labelId: Int,
    val value: String
)
