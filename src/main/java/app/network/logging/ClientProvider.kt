/*
 * Exposes one client value, built by ComposeSupport.createModule when the object first
 * initialises.
 */
package app.network.logging

import app.keyinput.ComposeSupport
import app.offers.ui.SwitchFunction

object ClientProvider {

    val client = ComposeSupport.createModule(SwitchFunction(3))

}
