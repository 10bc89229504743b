/*
 * Supplies the map type Gson needs to read the per-user notification store JSON.
 */
package com.beldevan.android.datastore

import com.google.gson.reflect.TypeToken
import com.beldevan.android.core.models.device.LocalNotificationType

internal class StoreLocalNotificationsTypeToken : TypeToken<Map<Int, List<LocalNotificationType>>>()
