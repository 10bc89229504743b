package ui.referential

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.buttons.HWButton
import app.analytics.ui.LinkText
import app.modifier.clickableWithoutRipple
import app.ui.util.AppUiHelper.currentColors
import app.ui.util.AppUiHelper.currentDimensions
import app.ui.util.AppUiHelper.currentTypography
import app.vitae.linkStyle

/**
 * Composable qui affiche un champ d'edition d'un element du referentiel.
 *
 * Si l'element du referentiel (item) est null, affiche un bouton avec le placeholder, sinon affiche le nom de l'element et propose un lien pour
 * l'editer.
 *
 * @param[title] Titre du champ
 * @param[placeholder] Placeholder si l'element du referentiel est null
 * @param[item] Element du referentiel a afficher
 * @param[onTapEdit] Action realisee au tap sur le champ ou sur le lien d'edition
 * @param[buttonStyle] Style du bouton affiche si l'element du referentiel est null
 * @param[titleColor] Couleur du titre
 * @param[editable] Indique si le champ est editable : change le style du titre et autorise l'affichage du sous-titre
 * @param[subtitle] Affiche un sous-titre si l'element est null pour informer l'utilisateur
 */
@Composable
fun showReferentialItemField(
    title: String,
    placeholder: String,
    item: ReferentialItem?,
    onTapEdit: () -> Unit,
    buttonStyle: HWButtonStyle,
    titleColor: Color,
    editable: Boolean,
    subtitle: String?
) {
    // Column parent
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(currentDimensions.spacingXxs),
        horizontalAlignment = Alignment.Start
    ) {
        // Titre
        Text(
            text = title,
            color = titleColor,
            style = if (editable) currentTypography.labelSmall else currentTypography.bodySmall
        )
        // The surrounding column and the edit link both call onTapEdit, so tapping the name or the
        // link edits the same item.
        if (item != null) {
            // Colonne sur laquelle l'utilisateur peut cliquer pour editer l'element du referentiel
            Column(
                modifier = Modifier.clickableWithoutRipple(null) { onTapEdit() },
                verticalArrangement = Arrangement.spacedBy(currentDimensions.spacingXxs)
            ) {
                // The bordered row keeps the name and the edit link on one line, with the name
                // taking all the width left over.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, currentColors.border, RoundedCornerShape(8.dp))
                        .padding(currentDimensions.spacingXs),
                    horizontalArrangement = Arrangement.spacedBy(currentDimensions.spacingXs),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Nom de l'element du referentiel
                    Text(
                        text = item.name,
                        modifier = Modifier.weight(1f, fill = true),
                        color = currentColors.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = currentTypography.bodyMedium
                    )
                    // The link keeps its own width while the name is weighted. A long name is
                    // therefore cut with an ellipsis and does not push the link off the row.
                    LinkText(
                        text = stringResource(R.string.edit),
                        modifier = null,
                        style = linkStyle(currentTypography.bodySmall),
                        onClick = onTapEdit
                    )
                }
            }
        } else {
            // Bouton avec le placeholder si l'element du referentiel est null
            HWButton(
                text = placeholder,
                trailingIcon = painterResource(2131165297),
                onClick = { onTapEdit() },
                style = buttonStyle,
                fillMaxWidth = true,
                isLoading = false
            )
            // Sous-titre
            if (editable && subtitle != null) {
                // The subtitle appears only when the item is null, the field is editable and a
                // subtitle is given. Editable alone shows nothing.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // This icon is decorative and has no content description, so screen readers
                    // skip it. The 5 dp padding around a 20 dp icon gives a 30 dp slot.
                    Image(
                        painter = painterResource(2131165401),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(5.dp)
                            .size(20.dp)
                    )
                    // The subtitle stays on a single line. A long subtitle is truncated with an
                    // ellipsis instead of wrapping under the icon.
                    Text(
                        text = subtitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = currentTypography.labelSmall
                    )
                }
            }
        }
    }
}
