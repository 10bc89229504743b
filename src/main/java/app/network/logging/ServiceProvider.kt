/*
 * Exposes one service value, built by ComposeSupport.createModule when the object first
 * initialises.
 */
package app.network.logging

import app.keyinput.ComposeSupport
import app.modules.FormatAndNetworkModuleLambda

object ServiceProvider {
    val service = ComposeSupport.createModule(FormatAndNetworkModuleLambda(4))
}
