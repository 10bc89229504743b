/*
 * Renders PerksSheet for the given variant, forwarding the close callback unchanged.
 */
package app.offers.detail

import androidx.compose.runtime.Composable
import app.offer.sheets.PerksSheet

@Composable
fun BottomSheetContent2(variant:Int, onClose: () -> Unit){
    PerksSheet(onClose, variant)
}
