package app.work

/**
 * Combines a list of inputs into a single input.
 */
abstract class InputMerger {
    /**
     * Every input arrives in one list, and the result is a single value.
     */
    abstract fun merge(inputs: ArrayList<*>): androidx.work.c_2
}
