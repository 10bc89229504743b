package mysituation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.buttons.HWIconButton
import app.modifiers.screenContainer
import app.profile.MySituationViewModel
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import org.koin.androidx.compose.koinViewModel
import topbar.TopBarView

/**
 * The sectors of my situation, several at once: each tap adds or removes a sector from the
 * situation being edited; the situation screen saves it.
 */
@Composable
fun MySituationSectorsMultipleReferentialItemPicker(rootNavController: NavController) {
    val viewModel = koinViewModel<MySituationViewModel>()
    val sectors by viewModel.referentialRepository.getJobTypes().collectAsState(emptyList())
    val situation by viewModel.situationState.collectAsState()
    Column(Modifier.screenContainer()) {
        TopBarView(
            title = stringResource(R.string.sector),
            navigationIcon = {
                HWIconButton(onClick = { rootNavController.popBackStack() }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            },
        )
        LazyColumn(Modifier.fillMaxSize()) {
            items(sectors) { sector ->
                val checked = sector in situation.sectors
                val toggle = {
                    viewModel.mySituationRepository.setSectors(
                        if (checked) situation.sectors - sector else situation.sectors + sector,
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = toggle).padding(horizontal = LocalDimensions.current.spacingL),
                ) {
                    Checkbox(checked = checked, onCheckedChange = { toggle() })
                    Text(sector.label, style = LocalTypography.current.body)
                }
            }
        }
    }
}
