/*
 * Lays out a vertical list of text steps, each row pairing a marker column with its label.
 * StepList fixes the dot size at 12, reads the dot padding from LocalDimensions and calls StepItem
 * once per entry, with first and last flags taken from the index. StepItem calls StepIndicator
 * between a call above the marker and, for all but the last row, a call below it. Each function
 * packs per-argument bits into an Int named changed, and each call down the chain remaps those
 * bits to the callee's argument order with shifts and masks. When composerImpl.V() returns a
 * scope, each function stores a lambda there that re-invokes it with the same arguments and bit 0
 * of changed set.
 */
package app.labels

import C.g0_2
import C.q_2
import C.x0_2
import E2.M_2
import V.n1_2
import V.o_2
import theme.Dimensions
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import theme.Typography

/**
 * Round step marker: a circle of [size] filled with [color] and padded by [padding],
 * centred in an outer box.
 */
fun StepIndicator(color: Long, size: Float, padding: Float, composer: Y.i_2, changed: Int) {
    val composerImpl = composer.o(1283703153)
    var dirty: Int
    // Each argument owns a 3-bit slot in dirty: color bits 1-3, the null-argument slot bits 4-6,
    // size 7-9, padding 10-12. A slot is computed only when changed leaves it zero, and the check
    // result picks the higher value (4, 32, 256, 2048) or the lower one (2, 16, 128, 1024).
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.i(color)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.k(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(size)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(padding)) 2048 else 1024)
    }
    // 0x493 is bit 0 plus bits 1, 4, 7 and 10, and 1170 is 0x492, so this branch needs bit 0 clear
    // and every slot at its lower value. For example, changed 0 with all four checks false gives
    // 2|16|128|1024 = 1170; composerImpl.r() must also return true.
    if ((dirty and 0x493) == 1170 && composerImpl.r()) {
        composerImpl.v()
    } else {
        // The outer node gets the centre alignment from k0.b_2.a_2.e and the bare modifier
        // companion. Its measure policy, locals, key hash and materialized modifier are applied in
        // that order, and the inner node repeats this order with the same setters.
        val center = k0.b_2.a_2.e
        val modifierCompanion = androidx.compose.ui.e_2.a_2.d
        val outerPolicy = C.h_2.e(center, false)
        val outerKey = composerImpl.P
        val outerLocals = composerImpl.P()
        val outerMaterialized = androidx.compose.ui.c_2.c(composerImpl, modifierCompanion)
        val nodeFactory = J0.g_2.a_2.b_4
        composerImpl.q()
        if (composerImpl.O) {
            composerImpl.t(nodeFactory)
        } else {
            composerImpl.z()
        }
        val setMeasurePolicy = J0.g_2.a_2.g_5
        M_2.v(composerImpl, outerPolicy, setMeasurePolicy)
        val setLocals = J0.g_2.a_2.f_4
        M_2.v(composerImpl, outerLocals, setLocals)
        val setKeyHash = J0.g_2.a_2.j
        if (composerImpl.O || composerImpl.f() != outerKey) {
            I5.a_2.e(outerKey, composerImpl, outerKey, setKeyHash)
        }
        val setModifier = J0.g_2.a_2.d_4
        M_2.v(composerImpl, outerMaterialized, setModifier)
        // Size is the innermost argument and padding the outermost wrapper, so the color call
        // receives a modifier that already carries size and J.f_2.a.
        val dotModifier = androidx.compose.foundation.layout.d_2.e(
            androidx.compose.foundation.a_2.b(
                app.compat.Q_2.g(androidx.compose.foundation.layout.e_2.k(modifierCompanion, size), J.f_2.a),
                color,
                app.graphics.color.Q_2.a
            ),
            padding
        )
        // The inner node takes dotModifier, so size, color and padding all sit on this node and
        // not on the outer one.
        val innerPolicy = C.h_2.e(k0.b_2.a_2.a, false)
        val innerKey = composerImpl.P
        val innerLocals = composerImpl.P()
        val innerMaterialized = androidx.compose.ui.c_2.c(composerImpl, dotModifier)
        composerImpl.q()
        if (composerImpl.O) {
            composerImpl.t(nodeFactory)
        } else {
            composerImpl.z()
        }
        M_2.v(composerImpl, innerPolicy, setMeasurePolicy)
        M_2.v(composerImpl, innerLocals, setLocals)
        if (composerImpl.O || composerImpl.f() != innerKey) {
            I5.a_2.e(innerKey, composerImpl, innerKey, setKeyHash)
        }
        M_2.v(composerImpl, innerMaterialized, setModifier)
        composerImpl.J(264416318)
        composerImpl.T(false)
        composerImpl.T(true)
        composerImpl.T(true)
    }
    // The lambda passes changed or 1. With bit 0 set, (dirty and 0x493) can never equal 1170, so
    // the re-invoked call always takes the else branch.
    val scope = composerImpl.V()
    if (scope != null) {
        scope.d = { nextComposer: Y.i_2, _: Int ->
            StepIndicator(color, size, padding, nextComposer, changed or 1)
        }
    }
}

/**
 * One step row: a column with the marker and its connecting lines, followed by the step [text].
 * The first step starts with a spacer instead of a line; the last step has no line below.
 */
fun StepItem(
    color: Long,
    text: String,
    size: Float,
    padding: Float,
    isFirst: Boolean,
    isLast: Boolean,
    composer: Y.i_2,
    changed: Int
) {
    val composerImpl = composer.o(1660934910)
    var dirty: Int
    // There are seven slots: null bits 1-3, color 4-6, text 7-9, size 10-12, padding 13-15,
    // isFirst 16-18 and isLast 19-21.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.k(null)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(color)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.I(text)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(size)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.g(padding)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.c(isFirst)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.c(isLast)) 1048576 else 524288)
    }
    // 0x92493 is bit 0 plus the low bit of each slot's upper pair, and 599186 is that mask without
    // bit 0. As in StepIndicator, the branch needs bit 0 clear and every slot at its lower value.
    if ((0x92493 and dirty) == 599186 && composerImpl.r()) {
        composerImpl.v()
    } else {
        val centerVertically = k0.b_2.a_2.j
        val arrangementStart = C.c_2.a
        val localDimensions = LocalDimensions
        val rowArrangement = C.c_2.g((composerImpl.w(localDimensions) as Dimensions).paddingMedium)
        val modifierCompanion = androidx.compose.ui.e_2.a_2.d
        val rowModifier = androidx.compose.foundation.layout.b_2.a(
            androidx.compose.foundation.layout.e_2.c(modifierCompanion, 1.0f),
            g0_2.Min
        )
        val rowPolicy = x0_2.b(rowArrangement, centerVertically, composerImpl, 48)
        val rowKey = composerImpl.P
        val rowLocals = composerImpl.P()
        val rowMaterialized = androidx.compose.ui.c_2.c(composerImpl, rowModifier)
        val nodeFactory = J0.g_2.a_2.b_4
        composerImpl.q()
        if (composerImpl.O) {
            composerImpl.t(nodeFactory)
        } else {
            composerImpl.z()
        }
        val setMeasurePolicy = J0.g_2.a_2.g_5
        M_2.v(composerImpl, rowPolicy, setMeasurePolicy)
        val setLocals = J0.g_2.a_2.f_4
        M_2.v(composerImpl, rowLocals, setLocals)
        val setKeyHash = J0.g_2.a_2.j
        if (composerImpl.O || composerImpl.f() != rowKey) {
            I5.a_2.e(rowKey, composerImpl, rowKey, setKeyHash)
        }
        val setModifier = J0.g_2.a_2.d_4
        M_2.v(composerImpl, rowMaterialized, setModifier)
        val centerHorizontally = k0.b_2.a_2.n
        val columnPolicy = q_2.a(C.c_2.c, centerHorizontally, composerImpl, 48)
        val columnKey = composerImpl.P
        val columnLocals = composerImpl.P()
        val columnMaterialized = androidx.compose.ui.c_2.c(composerImpl, modifierCompanion)
        composerImpl.q()
        if (composerImpl.O) {
            composerImpl.t(nodeFactory)
        } else {
            composerImpl.z()
        }
        M_2.v(composerImpl, columnPolicy, setMeasurePolicy)
        M_2.v(composerImpl, columnLocals, setLocals)
        if (composerImpl.O || composerImpl.f() != columnKey) {
            I5.a_2.e(columnKey, composerImpl, columnKey, setKeyHash)
        }
        M_2.v(composerImpl, columnMaterialized, setModifier)
        // Both branches build the same paddingSmall modifier. Only the call differs: B0.d_2.d for
        // the first row and o_2.b with color for later rows.
        if (isFirst) {
            composerImpl.J(665097237)
            B0.d_2.d(
                composerImpl,
                androidx.compose.foundation.layout.e_2.e(
                    modifierCompanion,
                    (composerImpl.w(localDimensions) as Dimensions).paddingSmall
                )
            )
            composerImpl.T(false)
        } else {
            composerImpl.J(665196313)
            // Shifting dirty left by 3 and masking with 0x380 moves color from bits 4-6 to bits
            // 7-9, the slot of o_2.b's third argument. 0x30 fills the second slot, for the
            // constant 2.
            o_2.b(
                androidx.compose.foundation.layout.e_2.e(
                    modifierCompanion,
                    (composerImpl.w(localDimensions) as Dimensions).paddingSmall
                ),
                2,
                color,
                composerImpl,
                ((dirty shl 3) and 0x380) or 0x30
            )
            composerImpl.T(false)
        }
        // Remap for StepIndicator: shifting right by 3 moves color from bits 4-6 to 1-3, size from
        // 10-12 to 7-9 and padding from 13-15 to 10-12. Shifting left by 3 moves the null slot
        // from 1-3 to 4-6. Each mask keeps one target slot, so the text, isFirst and isLast bits
        // are dropped.
        val shiftedRight = dirty shr 3
        val shiftedLeft = dirty shl 3
        StepIndicator(
            color,
            size,
            padding,
            composerImpl,
            (shiftedRight and 0xe) or (shiftedLeft and 0x70) or (shiftedRight and 0x380) or (shiftedRight and 0x1c00)
        )
        composerImpl.J(-532716661)
        // Only non-last rows make this call. Color reaches its third slot through shiftedLeft and
        // 0x380, and 0x36 sets the first two slots.
        if (!isLast) {
            o_2.b(
                androidx.compose.foundation.layout.e_2.b(modifierCompanion, 1.0f),
                2,
                color,
                composerImpl,
                (shiftedLeft and 0x380) or 0x36
            )
        }
        composerImpl.T(false)
        composerImpl.T(true)
        composerImpl.J(1824494679)
        // Non-last rows pass paddingLarge as the fourth float value; the last row uses the bare
        // companion.
        val textModifier = if (!isLast) {
            androidx.compose.foundation.layout.d_2.i(
                modifierCompanion,
                0.0f,
                0.0f,
                0.0f,
                (composerImpl.w(localDimensions) as Dimensions).paddingLarge,
                7
            )
        } else {
            modifierCompanion
        }
        composerImpl.T(false)
        // Shifting dirty right by 6 and masking with 0xe moves text from bits 7-9 to bits 1-3, the
        // slot of the first argument.
        n1_2.a(
            text, textModifier, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composerImpl.w(LocalTypography) as Typography).body,
            composerImpl,
            (dirty shr 6) and 0xe,
            0,
            65532
        )
        composerImpl.T(true)
    }
    val scope = composerImpl.V()
    if (scope != null) {
        scope.d = { nextComposer: Y.i_2, _: Int ->
            StepItem(color, text, size, padding, isFirst, isLast, nextComposer, changed or 1)
        }
    }
}

/** Vertical list of [listSteps], each drawn with a 12-unit marker in [color]. */
fun StepList(listSteps: List<String>, color: Long, modifier: androidx.compose.ui.Modifier, composer: Y.i_2, changed: Int) {
    val composerImpl = composer.o(-597624209)
    // 0xc00 is always set, so bit 10 is on and that slot never stops the skip at the 1170 check.
    val dirty = changed or (if (composerImpl.k(listSteps)) 4 else 2) or
        (if (composerImpl.k(modifier)) 32 else 16) or
        (if (composerImpl.i(color)) 256 else 128) or 0xc00
    // Both paths set this to modifier, and it is the value the restart lambda passes back in.
    val appliedModifier: androidx.compose.ui.Modifier
    if ((dirty and 0x493) == 1170 && composerImpl.r()) {
        composerImpl.v()
        appliedModifier = modifier
    } else {
        // Every marker uses this fixed 12f size and the paddingTiny value read once before the
        // loop.
        val dotSize = 12f
        composerImpl.J(473192667)
        val dotPadding = (composerImpl.w(LocalDimensions) as Dimensions).paddingTiny
        composerImpl.T(false)
        val columnPolicy = q_2.a(C.c_2.c, k0.b_2.a_2.m, composerImpl, 0)
        val columnKey = composerImpl.P
        val columnLocals = composerImpl.P()
        val columnMaterialized = androidx.compose.ui.c_2.c(composerImpl, modifier)
        val nodeFactory = J0.g_2.a_2.b_4
        composerImpl.q()
        if (composerImpl.O) {
            composerImpl.t(nodeFactory)
        } else {
            composerImpl.z()
        }
        M_2.v(composerImpl, columnPolicy, J0.g_2.a_2.g_5)
        M_2.v(composerImpl, columnLocals, J0.g_2.a_2.f_4)
        val setKeyHash = J0.g_2.a_2.j
        if (composerImpl.O || composerImpl.f() != columnKey) {
            I5.a_2.e(columnKey, composerImpl, columnKey, setKeyHash)
        }
        M_2.v(composerImpl, columnMaterialized, J0.g_2.a_2.d_4)
        composerImpl.J(-35995667)
        // An empty list emits no rows, and a single entry gets isFirst and isLast both true.
        // Shifting dirty right by 3 and masking with 0x7e moves the modifier bits into StepItem's
        // first slot and the color bits into its color slot, leaving the other slots zero.
        listSteps.forEachIndexed { index, step ->
            StepItem(
                color,
                step,
                dotSize,
                dotPadding,
                index == 0,
                index == listSteps.size - 1,
                composerImpl,
                (dirty shr 3) and 0x7e
            )
        }
        composerImpl.T(false)
        composerImpl.T(true)
        appliedModifier = modifier
    }
    val scope = composerImpl.V()
    if (scope != null) {
        scope.d = { nextComposer: Y.i_2, _: Int ->
            StepList(listSteps, color, appliedModifier, nextComposer, changed or 1)
        }
    }
}
