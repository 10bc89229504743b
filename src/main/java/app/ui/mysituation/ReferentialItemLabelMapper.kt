/*
 * Implements the function type, so it can be passed wherever a ReferentialItem-to-label lambda is
 * expected.
 */
package app.ui.mysituation

import com.beldevan.android.core.models.referential.ReferentialItem

class ReferentialItemLabelMapper : (ReferentialItem) -> String {
    override fun invoke(item: ReferentialItem): String = item.label
}
