/*
 * Shows a dialog with an info icon whose title joins the descriptions of the given offer infos
 * with " & " and whose body lists each one on its own row. The close action and the full-width OK
 * button in the footer both call the same dismiss callback. AdditionalInfoSheet is a ColumnScope
 * entry point that passes straight through to showAdditionalInfoSheet.
 */
package app.offers.detail

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.dialog.DialogFrame
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.offers.OfferAdditionalInfo

/**
 * Bottom sheet listing the additional information of an offer; the title joins all of them.
 */
@Composable
fun showAdditionalInfoSheet(additionalInfoList: List<com.beldevan.android.vm.offers.OfferAdditionalInfo>, dismiss: () -> Unit) {
    // The title is built inside a joinToString lambda, which is not composable, so stringResource
    // cannot be used there and the captured context resolves each descriptionId instead. For
    // descriptions "Remote" and "Full time" the title reads "Remote & Full time"; an empty list
    // gives an empty title and an empty body.
    val applicationContext: Context = LocalContext.current
    DialogFrame(
        icon = { Icon(painterResource(R.drawable.ic_info), null) },
        title = additionalInfoList.joinToString(" & ") { info: OfferAdditionalInfo ->
            applicationContext.getString(info.descriptionId)
        },
        onTapClose = dismiss,
        body = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(VitaeDefaults.defaultLocal.current.spacingM),
                horizontalAlignment = Alignment.Start,
                content = {
                    for (info in additionalInfoList) {
                        // One row per info, in list order, with rows spaced by spacingM.
                        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, content = {
                            if (additionalInfoList.size > 1) {
                                // The bullet appears only when there are two or more entries, so a
                                // single info reads as plain text; with two, each row starts with
                                // " • " padded by spacingS.
                                Text(
                                    text = " • ",
                                    modifier = Modifier.padding(horizontal = VitaeDefaults.defaultLocal.current.spacingS),
                                    style = LocalTypography.current.body
                                )
                            }
                            Text(
                                text = stringResource(info.descriptionId),
                                style = LocalTypography.current.body
                            )
                        })
                    }
                })
        },
        footer = {
            HWButton(
                modifier = Modifier.fillMaxWidth(1.0f),
                text = stringResource(R.string.vitae_ok),
                trailingIcon = null,
                leadingIcon = null,
                onClick = dismiss,
                style = HWButtonStyle.L_PRIMARY,
            )
        }
    )
}

/**
 * The ColumnScope receiver is not passed on; this renders the same dialog as calling
 * showAdditionalInfoSheet directly with the list and close callback.
 */
@Composable
fun ColumnScope.AdditionalInfoSheet(infos: List<OfferAdditionalInfo>, onClose: () -> Unit) {
    showAdditionalInfoSheet(infos, onClose)
}
