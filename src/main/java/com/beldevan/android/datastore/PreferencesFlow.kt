package com.beldevan.android.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** The storage's preferences snapshots, as DataStorageImpl.getPreferencesFlow hands them out. */
class PreferencesFlow(source: Flow<Preferences>) : Flow<Preferences> by source
