/*
 * Room database at schema version 2 that holds offer response notes and masked offers. Column
 * conversion goes through LocalDateTimeConverters, and callers reach the tables through the two
 * DAO getters.
 */
package com.beldevan.android.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.offers.dao.MaskedOfferDao
import app.offers.dao.OfferResponseNoteDao
import offer.db.MaskedOfferDbo
import offer.db.OfferResponseNoteDbo

/**
 * With exportSchema = false, no schema JSON is written at build time.
 */
@Database(entities = [OfferResponseNoteDbo::class, MaskedOfferDbo::class], version = 2, exportSchema = false)
@TypeConverters(LocalDateTimeConverters::class)
abstract class HWDatabase : RoomDatabase() {
    abstract fun getOfferResponseNoteDao(): OfferResponseNoteDao
    abstract fun getMaskedOfferDao(): MaskedOfferDao
}
