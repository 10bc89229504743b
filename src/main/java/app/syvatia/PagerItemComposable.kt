/*
 * p2 is the page index used to pick the item, so an index at or beyond items.size throws.
 * viewBuilder gets the item, the index, the current value of itemWidth and changed masked with
 * 0x70. The PagerScrollSuspend block is rebuilt only when pagerState changes or the slot holds the
 * marker, and it is passed to M_2.d with the state.
 */
package app.syvatia

import Jc.F_2
import Y.M_2
import Y.i_2
import Y.j0_2
import pb.o_2

// Content of a single pager page: renders the item and keeps the pager scrolled to the current page.
public class PagerItemComposable
public constructor(val viewBuilder: g0.a_2,

val items: List<Any?>,

val pagerState: G.b_2,

val itemWidth: j0_2<e1.e_2>) : o_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val page: Int = (p2 as Number).toInt()
        val composer: i_2 = p3 as i_2
        val changed: Int = (p4 as Number).toInt()
        val item: Any? = items[page]
        viewBuilder.invoke(item, page, e1.e_2(itemWidth.getValue().d), composer, (changed and 0x70))
        composer.J(505187792)
        val state: G.b_2 = pagerState
        val stateChanged: Boolean = composer.I(state)
        var effect: Any? = composer.f()
        if (stateChanged || effect === i_2.a_2.a) {
            effect = PagerScrollSuspend(state)
            composer.B(effect)
        }
        val block = effect as suspend (F_2) -> Unit
        composer.A()
        M_2.d(composer, state, block)
        return Unit
    }
}
