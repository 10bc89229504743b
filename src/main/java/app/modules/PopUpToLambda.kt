/*
 * Maps an argument to a value by a kind fixed at construction: kinds 0 to 2 read a
 * ReferentialItem, 3 configures a navigation pop-up, and any other kind reads a CompanyLocation's
 * label.
 */
package app.modules

import androidx.navigation.PopUpToBuilder
import app.company.media2.CompanyLocation
import com.beldevan.android.core.models.referential.ReferentialItem

class PopUpToLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as ReferentialItem
                return p1.toString()
            }
            1-> {
                p1 as ReferentialItem
                return p1.name
            }
            2-> {p1 as ReferentialItem
                return p1.name }
            3-> {
                val builder = p1 as PopUpToBuilder
                // Inclusive pops the target destination itself as well as those above it.
                builder.inclusive = true
                return Unit
            }
            else -> {p1 as CompanyLocation
                return p1.label }
        }
    }
}
