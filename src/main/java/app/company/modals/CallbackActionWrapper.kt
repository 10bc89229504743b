/*
 * Makes a class instance callable by forwarding each invoke to the wrapped action.
 */
package app.company.modals

class CallbackActionWrapper(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
