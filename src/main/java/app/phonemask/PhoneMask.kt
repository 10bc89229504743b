package app.phonemask

/*
  Phone mask.
  Available symbols:
    9 - decimal
    + - literal
  For example: +999 999 99 99
 */
class PhoneMask(val mask: String = "9999999999") {

    /*
      Returns true if the str has the same beginning as the mask.
     */

    fun matchesPrefix(string: String?): Boolean {
        if (string == null) return false

        // A longer string can never match, and this check also keeps substring within bounds.
        if (string.length > mask.length) return false

        // mask.substring do not throw an exception.
        val pattern: String = mask
            .substring(0, string.length)
            .replace("+", "\\+")
            .replace("9", "[0-9]")

        // For the mask "+999", the input "+12" becomes the pattern \+[0-9][0-9], which must match
        // the whole input.
        return Regex(pattern).matches(string)
    }
}
