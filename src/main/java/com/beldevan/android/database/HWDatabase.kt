package com.beldevan.android.database

import androidx.room.RoomDatabase
import app.offers.dao.MaskedOfferDao
import app.offers.dao.OfferResponseNoteDao

/**
 * Room database exposing the two DAOs. Each abstract getter must have a matching override in
 * HWDatabase_Impl.
 */
abstract class HWDatabase : RoomDatabase() {
    abstract fun getOfferResponseNoteDao(): OfferResponseNoteDao
    abstract fun getMaskedOfferDao(): MaskedOfferDao
}
