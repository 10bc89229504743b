/*
 * Checks the e-mail and password rules behind the sign-in and password forms, through both the
 * StringValidators functions and the String extension.
 */
package app.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The checks behind the sign-in and password forms' messages (invalid e-mail, password rules). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StringValidatorsTest {
    @Test
    fun emptyOrMalformedEmailIsRejected() {
        // The extension is called on null too and must return false rather than throw.
        assertFalse("".isValidEmail())
        assertFalse(null.isValidEmail())
        assertFalse(StringValidators.isValidEmail("camille.martin"))
        // A domain without a dot is refused, as is an address without @.
        assertFalse(StringValidators.isValidEmail("camille@example"))
        // Spaces around a well-formed address don't make it invalid.
        assertTrue(" camille.martin@example.com ".isValidEmail())
    }

    @Test
    fun weakPasswordIsRejected() {
        assertFalse(StringValidators.isStrongPassword(""))
        // Seven characters fail even with letters and digits; eight digits fail without a letter,
        // and a long word fails without a digit.
        assertFalse(StringValidators.isStrongPassword("Cam2026"))      // 7 characters
        assertFalse(StringValidators.isStrongPassword("CamilleMartin")) // no digit
        assertFalse(StringValidators.isStrongPassword("20262026"))      // no letter
        assertTrue(StringValidators.isStrongPassword("Camille2026"))
    }
}
