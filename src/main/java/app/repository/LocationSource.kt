/*
 * Exposes loading, enabled, active and connected flags, an updates value, and refresh and reset
 * actions.
 */
package app.repository

import Jc.N_2

interface LocationSource {


    val isLoading: Boolean


    val updates: N_2


    val isEnabled: Boolean


    val isActive: Boolean


    val isConnected: Boolean


    fun refresh()

    fun reset()
}
