/*
 * Renders SuperRecruiterSheet for the given variant, forwarding the close callback unchanged.
 */
package app.offers.detail

import androidx.compose.runtime.Composable
import app.offer.sheets.SuperRecruiterSheet

@Composable
fun AlternateBottomSheetContent(variant:Int, onClose: () -> Unit){
    SuperRecruiterSheet(onClose, variant)
}
