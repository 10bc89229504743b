/*
 * Renders a snackbar with Compose UI, passing an explicit composer and change bitmasks through
 * every call. show first folds per-parameter change bits into dirty. It then either skips the
 * body, or fills in defaults and emits an outer box. That box holds a row with an optional icon, a
 * message column with up to two action buttons, and a dismiss button. The defaults mask marks
 * which of shape, the two labels and the two actions the caller left out. At the end show
 * registers a lambda that calls it again with the resolved values.
 */
@file:JvmName("SnackbarView")

package snackbar

import components.ActionButton
import components.AppIconButton
import app.modifier.NoOpClickableModifier
import app.vitae.AppTypography
import theme.Dimensions
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

// This is the main part of the SnackbarView
fun show (
	painter: w0.b_2?,
	text: S0.b_2,
	snackbarTheme: SnackbarTheme,
	withInset: Boolean,
	shape: C.q0_2?,
	actionLabel: String?,
	onAction: (() -> Unit)?,
	secondaryActionLabel: String?,
	onSecondaryAction: (() -> Unit)?,
	onTapDismiss: () -> Unit,
	parentComposer: Y.i_2,
	changed: Int,
	defaults: Int
) {
	val composer = parentComposer.o(1230157450)
	// Each parameter owns a three-bit slot in dirty: painter starts at bit 1, text at 4,
	// snackbarTheme at 7, shape at 13, actionLabel at 16, onAction at 19, secondaryActionLabel at
	// 22, onSecondaryAction at 25 and onTapDismiss at 28. The higher bit is set when the composer
	// check returns true, and the lower bit otherwise.
	var dirty = changed or (if (composer.k(painter)) 4 else 2) or (if (composer.I(text)) 32 else 16) or (if (composer.I(snackbarTheme)) 256 else 128)
	var padding = shape
	// A defaulted shape still gets the lower bit 8192, and its whole slot 0xe000 is cleared once
	// the default is resolved.
	dirty = dirty or (if ((defaults and 0x10) == 0 && composer.I(shape)) 16384 else 8192)
	val actionLabelDefault = defaults and 0x20
	var primaryLabel = actionLabel
	// A defaulted parameter sets both bits of its slot, e.g. 0x30000 for actionLabel, so it never
	// blocks the skip test.
	dirty = dirty or (if (actionLabelDefault != 0) 0x30000 else if (composer.I(actionLabel)) 131072 else 65536)
	val onActionDefault = defaults and 0x40
	var primaryAction = onAction
	dirty = dirty or (if (onActionDefault != 0) 0x180000 else if (composer.k(onAction)) 1048576 else 524288)
	val secondaryLabelDefault = defaults and 0x80
	var secondaryLabel = secondaryActionLabel
	dirty = dirty or (if (secondaryLabelDefault != 0) 0xc00000 else if (composer.I(secondaryActionLabel)) 8388608 else 4194304)
	val onSecondaryActionDefault = defaults and 0x100
	dirty = dirty or (if (onSecondaryActionDefault != 0) 0x6000000 else if (composer.k(onSecondaryAction)) 67108864 else 33554432)
	// onTapDismiss is checked only when the caller has not already put bits into 0x30000000.
	if ((changed and 0x30000000) == 0) {
		dirty = dirty or (if (composer.k(onTapDismiss)) 536870912 else 268435456)
	}
	// This is assigned on every branch so that the restart lambda captures whichever action was
	// actually used.
	val secondaryAction: (() -> Unit)?
	// Skip when nothing relevant changed
	if ((dirty and 0x12492493) == 306783378 && composer.r()) {
		composer.v()
		secondaryAction = onSecondaryAction
	} else {
		composer.o0()
		// Bit 0 of changed comes from the restart lambda, which passes already-resolved values, so
		// when a0() is false the defaults are not filled in again.
		if ((changed and 1) != 0 && !composer.a0()) {
			composer.v()
			secondaryAction = onSecondaryAction
			if ((defaults and 0x10) != 0) {
				dirty = dirty and 0xe000.inv()
			}
		} else {
			// Fill in defaults for the parameters the caller left out
			if ((defaults and 0x10) != 0) {
				// The default applies LocalDimensions.padding equally to all four sides.
				val all = (composer.w(LocalDimensions) as Dimensions).padding
				padding = C.q0_2(all, all, all, all)
				dirty = dirty and 0xe000.inv()
			}
			if (actionLabelDefault != 0) {
				primaryLabel = null
			}
			val empty = Y.i_2.a_2.a
			if (onActionDefault != 0) {
				composer.J(-310767114)
				// The stored value is reused unless it equals empty. Only then is a new no-op
				// lambda created and handed to B, so the default action keeps one instance across
				// runs.
				var cached = composer.f()
				if (cached == empty) {
					cached = {}
					composer.B(cached)
				}
				@Suppress("UNCHECKED_CAST")
				primaryAction = cached as () -> Unit
				composer.T(false)
			}
			if (secondaryLabelDefault != 0) {
				secondaryLabel = null
			}
			if (onSecondaryActionDefault != 0) {
				// This uses the same caching as the primary action, under its own group key.
				composer.J(-310764618)
				var cached = composer.f()
				if (cached == empty) {
					cached = {}
					composer.B(cached)
				}
				@Suppress("UNCHECKED_CAST")
				secondaryAction = cached as () -> Unit
				composer.T(false)
			} else {
				secondaryAction = onSecondaryAction
			}
		}
		composer.U()
		val modifierCompanion = androidx.compose.ui.e_2.a_2.d
		// NoOpClickableModifier is applied before the resolved padding, which comes last in the
		// chain.
		val outerModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.e_2.c(Bb.e_2.G(Bb.e_2.A(androidx.compose.ui.c_2.a(modifierCompanion,
			K0.Q0_2.a_5, NoOpClickableModifier))), 1.0f), padding)
		val topStart = k0.b_2.a_2.a

		// Outer box
		val outerPolicy = C.h_2.e(topStart, false)
		val outerHash = composer.P
		val outerLocals = composer.P()
		val outerMaterialized = androidx.compose.ui.c_2.c(composer, outerModifier)
		val nodeConstructor = J0.g_2.a_2.b_4
		// Every layout below repeats this sequence: q(); then t(nodeConstructor) when O is true,
		// or z() otherwise; then the policy and locals via E2.M_2.v; the hash only when O is true
		// or f() differs from it; and finally the materialized modifier.
		composer.q()
		if (composer.O) {
			composer.t(nodeConstructor)
		} else {
			composer.z()
		}
		val setMeasurePolicy = J0.g_2.a_2.g_5
		E2.M_2.v(composer, outerPolicy, setMeasurePolicy)
		val setLocals = J0.g_2.a_2.f_4
		E2.M_2.v(composer, outerLocals, setLocals)
		val setHash = J0.g_2.a_2.j
		if (composer.O || composer.f() != outerHash) {
			I5.a_2.e(outerHash, composer, outerHash, setHash)
		}
		val setModifier = J0.g_2.a_2.d_4
		E2.M_2.v(composer, outerMaterialized, setModifier)

		// Row with icon, message column and dismiss button
		val centerVertically = k0.b_2.a_2.k
		val fullWidth = androidx.compose.foundation.layout.e_2.c(modifierCompanion, 1.0f)
		// The same 48f also sizes the dismiss button at the end.
		val minHeight = 48f
		var rowModifier = androidx.compose.foundation.layout.e_2.g(fullWidth, minHeight, 0.0f, 2)
		if (withInset) {
			// The inset call builds its own 8f shape, and rowShape builds another for the
			// background.
			rowModifier = Jc.J_2.B(rowModifier, 6f, J.f_2.b(8f), true, 24)
		}
		val rowShape = J.f_2.b(8f)
		val rowBackground = androidx.compose.foundation.a_2.b(rowModifier, snackbarTheme.background, rowShape)
		val dimensionsLocal = LocalDimensions
		// Only the first of the four values is the theme gap; the other three are 0.0f.
		val rowPadded = androidx.compose.foundation.layout.d_2.i(rowBackground, (composer.w(dimensionsLocal) as Dimensions).gap, 0.0f,
			0.0f, 0.0f, 14)
		val rowPolicy = C.x0_2.b(C.c_2.a, centerVertically, composer, 48)
		val rowHash = composer.P
		val rowLocals = composer.P()
		val rowMaterialized = androidx.compose.ui.c_2.c(composer, rowPadded)
		composer.q()
		if (composer.O) {
			composer.t(nodeConstructor)
		} else {
			composer.z()
		}
		E2.M_2.v(composer, rowPolicy, setMeasurePolicy)
		E2.M_2.v(composer, rowLocals, setLocals)
		if (composer.O || composer.f() != rowHash) {
			I5.a_2.e(rowHash, composer, rowHash, setHash)
		}
		E2.M_2.v(composer, rowMaterialized, setModifier)
		val rowScope = C.B0_2.a
		composer.J(1441031791)
		// The icon is emitted only for a non-null painter, with white passed alongside it and
		// painter's bits (dirty and 0xe) forwarded.
		if (painter != null) {
			val white = r0.x_2.g
			V.w_2.a(painter, null, androidx.compose.foundation.layout.e_2.k(modifierCompanion, 24f), white, composer, (dirty and 0xe) or 0xdb0, 0)
		}
		composer.T(false)
		// This gap-based element is emitted whether or not an icon was drawn.
		B0.d_2.d(composer, androidx.compose.foundation.layout.e_2.o(modifierCompanion, (composer.w(dimensionsLocal) as Dimensions).gap))

		// Column with the message and the action buttons
		val columnArrangement = C.c_2.h((composer.w(dimensionsLocal) as Dimensions).spacing)
		val columnModifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.e_2.q(rowScope.a(modifierCompanion,
			1.0f, true)), 0.0f, (composer.w(dimensionsLocal) as Dimensions).gap, 1)
		val columnPolicy = C.q_2.a(columnArrangement, k0.b_2.a_2.m, composer, 0)
		val columnHash = composer.P
		val columnLocals = composer.P()
		val columnMaterialized = androidx.compose.ui.c_2.c(composer, columnModifier)
		composer.q()
		if (composer.O) {
			composer.t(nodeConstructor)
		} else {
			composer.z()
		}
		E2.M_2.v(composer, columnPolicy, setMeasurePolicy)
		E2.M_2.v(composer, columnLocals, setLocals)
		if (composer.O || composer.f() != columnHash) {
			I5.a_2.e(columnHash, composer, columnHash, setHash)
		}
		E2.M_2.v(composer, columnMaterialized, setModifier)
		val textStyle = (composer.w(LocalTypography) as AppTypography).body
		// (dirty shr 3) and 0xe moves text's slot from bits 4-6 down to 1-3.
		V.n1_2.b(text, androidx.compose.foundation.layout.e_2.c(androidx.compose.foundation.layout.e_2.q(modifierCompanion), 1.0f),
			snackbarTheme.content, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, textStyle, composer, ((dirty shr 3) and 0xe) or 0x30, 0,
			131064)
		composer.J(-1798652799)
		// The button row exists only when at least one label is non-null. Both boxes get the same
		// rowScope.a(…, 1.0f, true) modifier even when their label is null, so with only a primary
		// label the second box stays empty.
		if (primaryLabel != null || secondaryLabel != null) {
			// Row of action buttons
			val buttonsArrangement = C.c_2.g((composer.w(dimensionsLocal) as Dimensions).spacing)
			val buttonsModifier = androidx.compose.foundation.layout.e_2.c(modifierCompanion, 1.0f)
			val buttonsPolicy = C.x0_2.b(buttonsArrangement, centerVertically, composer, 48)
			val buttonsHash = composer.P
			val buttonsLocals = composer.P()
			val buttonsMaterialized = androidx.compose.ui.c_2.c(composer, buttonsModifier)
			composer.q()
			if (composer.O) {
				composer.t(nodeConstructor)
			} else {
				composer.z()
			}
			E2.M_2.v(composer, buttonsPolicy, setMeasurePolicy)
			E2.M_2.v(composer, buttonsLocals, setLocals)
			if (composer.O || composer.f() != buttonsHash) {
				I5.a_2.e(buttonsHash, composer, buttonsHash, setHash)
			}
			E2.M_2.v(composer, buttonsMaterialized, setModifier)

			val primaryModifier = rowScope.a(modifierCompanion, 1.0f, true)
			val primaryPolicy = C.h_2.e(topStart, false)
			val primaryHash = composer.P
			val primaryLocals = composer.P()
			val primaryMaterialized = androidx.compose.ui.c_2.c(composer, primaryModifier)
			composer.q()
			if (composer.O) {
				composer.t(nodeConstructor)
			} else {
				composer.z()
			}
			E2.M_2.v(composer, primaryPolicy, setMeasurePolicy)
			E2.M_2.v(composer, primaryLocals, setLocals)
			if (composer.O || composer.f() != primaryHash) {
				I5.a_2.e(primaryHash, composer, primaryHash, setHash)
			}
			E2.M_2.v(composer, primaryMaterialized, setModifier)
			composer.J(1592065270)
			if (primaryLabel != null) {
				// (dirty shr 6) and 0xe000 moves onAction's slot from bits 19-21 to 13-15.
				ActionButton(androidx.compose.foundation.layout.e_2.c(modifierCompanion, 1.0f), primaryLabel, null, null, primaryAction,
					snackbarTheme.action, false, false, composer, ((dirty shr 6) and 0xe000) or 6, 204)
			}
			composer.T(false)
			composer.T(true)

			val secondaryModifier = rowScope.a(modifierCompanion, 1.0f, true)
			val secondaryPolicy = C.h_2.e(topStart, false)
			val secondaryHash = composer.P
			val secondaryLocals = composer.P()
			val secondaryMaterialized = androidx.compose.ui.c_2.c(composer, secondaryModifier)
			composer.q()
			if (composer.O) {
				composer.t(nodeConstructor)
			} else {
				composer.z()
			}
			E2.M_2.v(composer, secondaryPolicy, setMeasurePolicy)
			E2.M_2.v(composer, secondaryLocals, setLocals)
			if (composer.O || composer.f() != secondaryHash) {
				I5.a_2.e(secondaryHash, composer, secondaryHash, setHash)
			}
			E2.M_2.v(composer, secondaryMaterialized, setModifier)
			composer.J(1592081111)
			if (secondaryLabel != null) {
				// (dirty shr 12) and 0xe000 moves onSecondaryAction's slot from bits 25-27 to
				// 13-15.
				ActionButton(androidx.compose.foundation.layout.e_2.c(modifierCompanion, 1.0f), secondaryLabel, null, null, secondaryAction,
					snackbarTheme.action, false, false, composer, ((dirty shr 12) and 0xe000) or 6, 204)
			}
			I5.a_2.f(composer, false, true, true)
		}
		composer.T(false)
		composer.T(true)
		// (dirty shr 24) and 0x70 moves onTapDismiss's slot from bits 28-30 to 4-6. The icon is a
		// SnackbarContentLambda bound to the same snackbarTheme.
		AppIconButton(false, onTapDismiss, androidx.compose.foundation.layout.e_2.k(modifierCompanion, minHeight), false, null,
			g0.b_2.b(-219731757, SnackbarContentLambda(snackbarTheme), composer), composer, ((dirty shr 24) and 0x70) or 0x180180, 57)
		composer.T(true)
		composer.T(true)
	}
	// Re-run with the same arguments on recomposition
	val scope = composer.V()
	// When V() returns null, no restart lambda is registered.
	if (scope != null) {
		// The restart call passes padding, primaryLabel and the resolved actions rather than the
		// raw arguments, and changed or 1 routes it into the branch that keeps them as given.
		scope.d = { nextComposer, _ ->
			show(painter, text, snackbarTheme, withInset, padding, primaryLabel, primaryAction, secondaryLabel, secondaryAction,
				onTapDismiss, nextComposer as Y.i_2, changed or 1, defaults)
		}
	}
}
