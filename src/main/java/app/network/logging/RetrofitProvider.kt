/*
 * Exposes one retrofit value, built by ComposeSupport.createModule when the object first
 * initialises.
 */
package app.network.logging

import app.keyinput.ComposeSupport
import app.modules.ReferentialMapper

object RetrofitProvider {

    val retrofit = ComposeSupport.createModule(ReferentialMapper(1))

}
