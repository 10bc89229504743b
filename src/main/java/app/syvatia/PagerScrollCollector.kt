/*
 * Turns each collected value into an Int page and passes it to pagerState.f.
 */
package app.syvatia

import Mc.h_2
import u.l_2

public class PagerScrollCollector<T>
public constructor(val pagerState: G.b_2) : h_2<T> {
    override suspend fun a(value: T) {
        val page: Int = (value as Number).toInt()
        pagerState.f(page, l_2.c(7, null))
    }
}
