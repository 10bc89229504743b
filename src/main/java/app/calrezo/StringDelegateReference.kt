/*
 * Adapts a PhoneMask into a String-to-Boolean function that returns matchesPrefix for the input.
 */
package app.calrezo

import app.phonemask.PhoneMask

class StringDelegateReference(private val receiver: PhoneMask) : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return receiver.matchesPrefix(p1)
    }
}
