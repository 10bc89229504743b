/*
 * A ViewModel with no state or behaviour of its own yet.
 */
package ui.promo

import androidx.lifecycle.ViewModel

class AutoPromoViewModel : ViewModel() {

}
