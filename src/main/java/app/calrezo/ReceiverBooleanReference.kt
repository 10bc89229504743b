/*
 * Passes the received Boolean unchanged to the repository's setFlag on the held view model.
 */
package app.calrezo

import app.profile.MyCalreZoViewModel

class ReceiverBooleanReference(private val receiver: MyCalreZoViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.myCalreZoRepository.setFlag(p1)
    }
}
