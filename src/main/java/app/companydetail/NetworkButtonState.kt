/*
 * Describes one network button: icon and label resource ids, plus the URL it opens.
 */
package app.companydetail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CompanyDetailNetworkButtonState(
    @DrawableRes val iconId: Int,
    @StringRes val labelId: Int,
    val url: String
)
