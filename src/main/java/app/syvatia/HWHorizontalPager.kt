/*
 * Shows items in a pager whose pages use the theme spacing as side padding and page gap. The
 * composer's slots, read through f() and written through B(...), hold several values: the
 * page-count provider, the page-change block, the page size, the item-width holder and the size
 * callback. Each is rebuilt only when its key changes or the slot holds the i_2.a_2.a marker. The
 * current page and the change block go to M_2.d, and PagerItemComposable draws every page. On
 * exit, a HWHorizontalPagerRestart with the same arguments is set on the scope returned by V().
 */
package app.syvatia

import C.q0_2
import G.B_2
import G.b0_2
import G.o_2
import Jc.F_2
import K0.x0_2
import Y.M_2
import Y.i1_2
import Y.i_2
import Y.j0_2
import Y.j_2
import Y.z0_2
import android.content.res.Configuration
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.callbacks.SwitchProvider
import app.layout.SizeCallback
import app.vitae.VitaeDefaults
import app.vitae.VitaeDimensions

// Horizontal pager with pages 83 % of the screen width wide; reports page changes to onPageChange.
public fun HWHorizontalPager(
    items: List<Any?>,

    modifier: androidx.compose.ui.e_2?,

    viewBuilder: g0.a_2,

    onPageChange: ((Any?, Int) -> Unit)?,

    composer: i_2,

    changed: Int,

    defaults: Int) {
    val composerImpl: j_2 = composer.o(878263567)
    // Change flags per argument. items adds 4 when k(items) is true, else 2. onPageChange adds
    // 2048 or 1024 in the same way. 0x30 is always set for modifier.
    val dirtyItems: Int = changed or (if (composerImpl.k(items)) 4 else 2)
    val dirtyModifier: Int = dirtyItems or 0x30
    val onPageChangeDefault: Int = defaults and 8
    var dirty: Int
    var pageChange: ((Any?, Int) -> Unit)?
    if (onPageChangeDefault != 0) {
        dirty = dirtyItems or 0xc30
        pageChange = onPageChange
    } else {
        pageChange = onPageChange
        dirty = dirtyModifier or (if (composerImpl.k(onPageChange)) 2048 else 1024)
    }

    val usedModifier: androidx.compose.ui.e_2?
    if ((dirty and 0x493) == 1170 && composerImpl.r()) {
        composerImpl.v()
        usedModifier = modifier
    } else {
        val defaultModifier: androidx.compose.ui.e_2.a_2 = androidx.compose.ui.e_2.a_2.d
        if (onPageChangeDefault != 0) {
            pageChange = null
        }

        val density: e1.b_2 = composerImpl.w(x0_2.f_4) as e1.b_2
        composerImpl.J(-1806481881)
        val itemsChanged: Boolean = composerImpl.k(items)
        var pageCount: Any? = composerImpl.f()
        val empty = i_2.a_2.a
        if (itemsChanged || pageCount === empty) {
            pageCount = SwitchProvider(4, items)
            composerImpl.B(pageCount)
        }
        val pageCountProvider: Function0<*> = pageCount as Function0<*>
        composerImpl.T(false)
        val pagerState: G.b_2 = b0_2.b(pageCountProvider, composerImpl, 0)
        val currentPage: Int = pagerState.i()
        composerImpl.J(-1806479823)
        // (dirty and 0x1c00) equal to 2048 means onPageChange was flagged as changed. That, or a
        // change in items or pagerState, rebuilds the block, so it never holds an old list or
        // listener.
        val effectChanged: Boolean = ((dirty and 0x1c00) == 2048) or composerImpl.k(items) or composerImpl.I(pagerState)
        var pageChangeEffect: Any? = composerImpl.f()
        if (effectChanged || pageChangeEffect === empty) {
            pageChangeEffect = PagerItemInvokeLambda(pageChange, items, pagerState)
            composerImpl.B(pageChangeEffect)
        }
        val pageChangeBlock = pageChangeEffect as suspend (F_2) -> Unit
        composerImpl.T(false)
        M_2.d(composerImpl, currentPage, pageChangeBlock)
        val configuration: Configuration = composerImpl.w(AndroidCompositionLocals_androidKt.a_5) as Configuration
        composerImpl.J(-1806474603)
        var rememberedPageSize: Any? = composerImpl.f()
        if (rememberedPageSize === empty) {
            // Computed only when the slot holds the marker and not keyed on configuration. A 360
            // dp wide screen gives 298.8 dp pages.
            rememberedPageSize = e1.e_2(configuration.screenWidthDp * 0.83f)
            composerImpl.B(rememberedPageSize)
        }
        val pageSize: Float = (rememberedPageSize as e1.e_2).d
        var rememberedItemWidth: Any? = B0.a_2.g(composerImpl, false, -1806471869)
        if (rememberedItemWidth === empty) {
            // Starts at zero width. SizeCallback receives this holder and the density, and it is
            // rebuilt when the density changes.
            rememberedItemWidth = B0.d_2.C(e1.e_2(0f))
            composerImpl.B(rememberedItemWidth)
        }
        val itemWidth: j0_2<e1.e_2> = rememberedItemWidth as j0_2<e1.e_2>
        composerImpl.T(false)
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.e_2.c
        composerImpl.J(-1806466074)
        val densityChanged: Boolean = composerImpl.I(density)
        var sizeCallback: Any? = composerImpl.f()
        if (densityChanged || sizeCallback === empty) {
            sizeCallback = SizeCallback(1, density, itemWidth)
            composerImpl.B(sizeCallback)
        }
        val onSizeChanged: Function1<*, *> = sizeCallback as Function1<*, *>
        composerImpl.T(false)
        val pagerModifier: androidx.compose.ui.e_2 = androidx.compose.ui.layout.d_2.a(fillMaxSize, onSizeChanged)
        val dimensionsLocal: i1_2 = VitaeDefaults.localDimensions
        val spacing: Float = (composerImpl.w(dimensionsLocal) as VitaeDimensions).spacing
        val vertical: Float = 0f
        val contentPadding = q0_2(spacing, vertical, spacing, vertical)
        val pageSpacing: Float = (composerImpl.w(dimensionsLocal) as VitaeDimensions).spacing
        val size: Int = items.size
        val fixedPageSize = o_2.b_2(pageSize)
        val verticalAlignment: k0.d_2.b_2 = k0.b_2.a_2.j
        B_2.a(pageSpacing, size, 1572864, 8064, null, contentPadding, null, pagerState, fixedPageSize, composerImpl, pagerModifier,
                g0.b_2.b(220921649, PagerItemComposable(viewBuilder, items, pagerState, itemWidth), composerImpl), verticalAlignment, null, false)
        usedModifier = defaultModifier
    }

    val scopeUpdate: z0_2? = composerImpl.V()
    if (scopeUpdate != null) {
        // The stored restart receives pageChange, which is null when defaults has bit 8 set, along
        // with the original changed and defaults values.
        scopeUpdate.d = HWHorizontalPagerRestart(items, usedModifier, viewBuilder, pageChange, changed, defaults)
    }

}
