/*
 * Draws the dismiss icon that SnackbarView hands to AppIconButton: the error drawable and error
 * string in snackbarTheme.content.
 */
package snackbar

// Icon shown inside the snackbar's dismiss button
class SnackbarContentLambda (@JvmField val snackbarTheme: SnackbarTheme) : (Any?, Any?) -> Any? {
	override fun invoke (composer: Any?, changed: Any?): Any? {
		composer as Y.i_2
		// Drawing is skipped only when the low two bits of changed are 0b10 and r() is true.
		if (((changed as Number).toInt() and 0x3) == 0x2 && composer.r()) {
			composer.v()
		} else {
			V.w_2.a(O0.b_2.a(R.drawable.ic_error, composer, 6), D9.j_2.F(composer, R.string.error), androidx.compose.foundation.layout.e_2.k(androidx.compose.ui.e_2.a_2.d, 12f), snackbarTheme.content, composer, 0b110000000, 0)
		}
		return Unit
	}
}
