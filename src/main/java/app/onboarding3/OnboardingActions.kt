package app.onboarding3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.buttons.HWButton
import com.beldevan.android.vitae.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import designsystem.currentShapes
import designsystem.currentTypography
import labels.ClickableLabel

/**
 * Onboarding consent screen: a banner, explanatory texts, a policy label and two buttons. The
 * policy label triggers onTapSkip, and each button triggers only its own callback.
 */
@Composable
fun ActionButtons(
    onTapSkip: () -> Unit,
    onTapAccept: () -> Unit,
    onTapPersonalize: () -> Unit
) {
    // Scrolls vertically so the buttons stay reachable when the content is taller than the screen.
    // The bottom padding uses a different token from the other three sides.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(
                start = currentTypography().g,
                top = currentTypography().g,
                end = currentTypography().g,
                bottom = currentTypography().f
            )
    ) {
        // This image is decorative, so the null description lets accessibility services skip it.
        // Crop fills the full-width 64dp box without distortion, and the corners are clipped to
        // 8dp.
        Image(
            painter = painterResource(R.drawable._6),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(8.dp))
        )
        Spacer(Modifier.height(currentTypography().g))
        // This column centres its children, unlike the start-aligned outer column.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(id = R.string.language_prompt),
                style = currentShapes().o,
                modifier = Modifier.wrapContentHeight().fillMaxWidth(1f)
            )
            Spacer(Modifier.height(currentTypography().f))
            Text(
                stringResource(id = R.string.germs_native),
                style = currentShapes().j,
                modifier = Modifier.wrapContentHeight().fillMaxWidth(1f)
            )
            // Equal gaps between the three body paragraphs keep them reading as one block.
            Spacer(Modifier.size(currentTypography().d))
            Text(
                stringResource(id = R.string.netOpReq),
                style = currentShapes().j,
                modifier = Modifier.wrapContentHeight().fillMaxWidth(1f)
            )
            Spacer(Modifier.size(currentTypography().d))
            Text(
                stringResource(id = R.string.netOpRel),
                style = currentShapes().j,
                modifier = Modifier.wrapContentHeight().fillMaxWidth(1f)
            )

            Spacer(Modifier.size(currentTypography().g))
            // The second argument is passed as null, and the tap goes to onTapSkip.
            ClickableLabel(
                stringResource(id = R.string.policy),
                null,
                currentShapes().i,
                Modifier.wrapContentHeight(),
                onTapClick = onTapSkip
            )
            Spacer(Modifier.size(currentTypography().g))
            // The outlined style sets personalize apart from the primary accept button placed
            // last.
            HWButton(
                text = stringResource(id = R.string.personalize_label),
                style = HWButtonStyle.L_OUTLINE,
                modifier = Modifier.fillMaxWidth(1f),
                onClick = onTapPersonalize
            )
            Spacer(Modifier.size(currentTypography().f))
            HWButton(
                text = stringResource(id = R.string.agree),
                style = HWButtonStyle.L_PRIMARY,
                modifier = Modifier.fillMaxWidth(1f),
                onClick = onTapAccept
            )
        }
    }
}
