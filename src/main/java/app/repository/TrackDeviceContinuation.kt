/*
 * Calls the device repository's trackDevice with null and returns its result as Any?.
 */
package app.repository

internal suspend fun DeviceRepositoryImpl.trackDevice(): Any? =
    trackDevice(null)
