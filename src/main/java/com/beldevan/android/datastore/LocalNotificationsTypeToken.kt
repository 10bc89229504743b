/*
 * Captures the generic type of a map from integer keys to notification type lists for Gson.
 */
package com.beldevan.android.datastore

import com.google.gson.reflect.TypeToken
import com.beldevan.android.core.models.device.LocalNotificationType

internal class LocalNotificationsTypeToken : TypeToken<Map<Int, List<LocalNotificationType>>>()
