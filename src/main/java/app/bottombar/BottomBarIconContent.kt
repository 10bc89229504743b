package app.bottombar

import V.w_2
import androidx.compose.runtime.Composer as i_2
import androidx.compose.runtime.MutableState as j0_2
import com.beldevan.android.ui.compose.main.bottombar.BottomBarDestination
import app.graphics.color.x_2

/**
 * Icon content composable for a bottom bar tab.
 */
internal class BottomBarIconContent(
    private val destination: BottomBarDestination,
    private val selected: Boolean,
    private val badgeCount: j0_2<Int>
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        if ((changed and 3) == 2 && composer.r()) {
            composer.v()
        } else {
            val count = badgeCount.value
            composer.J(-1569143104)
            // Order is selected with dot, selected, unselected with dot, then the plain icon. A
            // dot variant needs a non-null id and a count above zero. A count of zero or less
            // falls back to the icon without a dot.
            val painter: w0.b_2 = when {
                selected && destination.activeIconWithDotId != null && count > 0 -> {
                    composer.J(-1630260776)
                    // The condition above already checked this id for null. The property read is
                    // not smart-cast, hence the !!.
                    val resource = O0.b_2.a(destination.activeIconWithDotId!!, composer, 0)
                    composer.A()
                    resource
                }

                selected -> {
                    composer.J(-1630170721)
                    val resource = O0.b_2.a(destination.activeIconId, composer, 0)
                    composer.A()
                    resource
                }

                destination.iconWithDotId != null && count > 0 -> {
                    composer.J(-1630029826)
                    val resource = O0.b_2.a(destination.iconWithDotId!!, composer, 0)
                    composer.A()
                    resource
                }

                else -> {
                    composer.J(-1629961595)
                    val resource = O0.b_2.a(destination.iconId, composer, 0)
                    composer.A()
                    resource
                }
            }
            composer.A()
            w_2.a(
                painter,
                null,
                androidx.compose.foundation.layout.e_2.k(androidx.compose.ui.e_2.a_2.d, 24f),
                x_2.g,
                composer,
                3504,
                0
            )
        }
    }
}
