/*
 * Holds a single length cap, defaulting to Int.MAX_VALUE when none is given.
 */
package app.phonemask

class LengthLimit(val length: Int = Int.MAX_VALUE)
