/*
 * Holds two untyped fields whose meaning is fixed by the constructor used, and each method casts
 * them to match one constructor. Items and an event feed PlacementCache, a database and its insert
 * adapter back the preference queries, a compute function and a concurrent map back the two
 * caches, and a trigger URI and its registrar back the error handling. A method called on a holder
 * built by another constructor fails at its first cast.
 */
package placement

import android.os.Bundle
import android.view.MotionEvent
import androidx.work.impl.WorkDatabase_Impl
import app.work.WorkLogger
import classes.ClassMapping
import dbutil.QueryRunner
import measurement.FeatureFlags
import measurement.MeasurementHost
import measurement.MeasurementLog
import measurement.RetryTask
import measurement.TriggerRegistrar
import measurement.TriggerUri
import pools.Pool
import preferences.Preference
import preferences.PreferenceDao
import preferences.PreferenceInsertAdapter
import serialization.ValueSerializer
import sqlite.Database
import sqlite.SqlQuery
import typecache.ParameterizedCache
import typecache.ParameterizedCacheEntry
import typecache.TypeDescriptorKey
import types.TypeClass
import types.TypeDescriptor
import java.util.concurrent.ConcurrentHashMap

class ServiceHolder : PreferenceDao, ParameterizedCache {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(registrar: TriggerRegistrar, uri: TriggerUri) {
        first = uri
        second = registrar
    }

    constructor(items: ArrayList<*>, event: MotionEvent) {
        first = items
        second = event
    }

    /**
     * second records the thread that ran the constructor.
     */
    constructor(value: Any?) {
        first = value
        second = Thread.currentThread()
    }

    constructor(database: WorkDatabase_Impl) {
        first = database
        second = PreferenceInsertAdapter(database)
    }

    /**
     * Delegating with kind 6 keeps the init branch from creating a logger and a pool that this
     * body would replace.
     */
    constructor(compute: (Class<*>) -> Any?) : this(6) {
        first = compute
        second = ConcurrentHashMap<Any, Any>()
    }

    constructor(compute: (TypeClass, ArrayList<TypeDescriptor>) -> Any?) {
        first = compute
        second = ConcurrentHashMap<Any, Any>()
    }

    constructor(kind: Int) {
        // Kind 6 leaves both fields for the delegating constructor to set.
        when (kind) {
            6 -> {
            }
            else -> {
                first = WorkLogger(13)
                second = Pool<Any>(16)
            }
        }
    }

    /**
     * This is a two-level memo: the outer map is keyed by the Java class of key, and the inner map
     * by the list of descriptor keys. Failures are stored as Result.failure as well, so a throwing
     * factory isn't called again for the same class and descriptors, and callers unwrap the
     * Result.
     */
    override fun resolveCached(key: TypeClass, types: ArrayList<TypeDescriptor>): Result<ValueSerializer<*>?> {
        val cache = second as ConcurrentHashMap<Class<*>, ParameterizedCacheEntry<ValueSerializer<*>?>>
        val entry = cache.getOrPut(ClassMapping.javaClassOf(key)) { ParameterizedCacheEntry() }
        val keys = types.map { TypeDescriptorKey(it) }
        return entry.serializers.getOrPut(keys) {
            try {
                Result.success(
                    (first as (TypeClass, ArrayList<TypeDescriptor>) -> Any?).invoke(key, types) as ValueSerializer<*>?
                )
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    override fun getLongValue(s: String): Long? {
        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, s)
        val database: Database = first as WorkDatabase_Impl
        database.assertNotMainThread()
        val cursor = QueryRunner.query(database, query, false)
        try {
            // Null covers both the case of no matching row and a stored NULL in long_value.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun insert(preference: Preference) {
        val database: Database = first as WorkDatabase_Impl
        database.assertNotMainThread()
        // setTransactionSuccessful is reached only when insert returns normally. endTransaction in
        // the finally block then runs either way, ending without the success mark if insert threw.
        database.beginTransaction()
        try {
            (second as PreferenceInsertAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun getOrCompute(key: Class<*>): Any? {
        val cache = second as ConcurrentHashMap<Class<*>, Any?>
        // Under concurrent calls, compute may run more than once for a key, and the first stored
        // value is kept. A null result can't be stored, since ConcurrentHashMap rejects null
        // values.
        return cache.getOrPut(key) { (first as (Class<*>) -> Any?).invoke(key) }
    }

    fun handleTriggerError(e: Throwable) {
        val registrar = second as TriggerRegistrar
        // registering is cleared before any branch runs, including the early return in kind 2.
        registrar.checkThread()
        registrar.registering = false
        val host = registrar.host as MeasurementHost
        // 1: retry later, 2: retry with growing delay, 3: drop the URI
        val errorKind = if (host.config.isEnabled(null, FeatureFlags.TRIGGER_ERROR_CLASSIFICATION)) {
            val message = e.message
            // backgroundRestricted is reset only when classification runs, so with the flag off it
            // keeps its earlier value.
            registrar.backgroundRestricted = false
            if (message != null) {
                if (e is IllegalStateException || message.contains("garbage collected")
                    || e.javaClass.simpleName == "ServiceUnavailableException"
                ) {
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true
                    }
                    1
                } else if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    3
                } else {
                    2
                }
            } else {
                2
            }
        } else {
            2
        }
        val uri = first as TriggerUri
        when (errorKind) {
            1 -> {
                registrar.logger().warning.log(
                    MeasurementLog.safeArg(host.identity().appId()),
                    MeasurementLog.safeArg(e.toString()),
                    "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
                )
                // Kind 1 resets the backoff and requeues the URI without scheduling a retry here.
                registrar.retryDelaySeconds = 1
                registrar.pendingTriggers().add(uri)
            }
            2 -> {
                registrar.pendingTriggers().add(uri)
                // The backoff doubles: starting at 1, retries are scheduled after 1, 2, 4 and 8
                // seconds and so on. Once the delay exceeds the configured maximum, it resets to 1
                // and the method returns with the URI queued but no retry scheduled.
                if (registrar.retryDelaySeconds > FeatureFlags.MAX_TRIGGER_RETRY_DELAY.get(null)) {
                    registrar.retryDelaySeconds = 1
                    registrar.logger().warning.log(
                        MeasurementLog.safeArg(host.identity().appId()),
                        MeasurementLog.safeArg(e.toString()),
                        "registerTriggerAsync failed. May try later. App ID, throwable"
                    )
                    return
                }
                registrar.logger().warning.logWithThreeArgs(
                    "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    MeasurementLog.safeArg(host.identity().appId()),
                    MeasurementLog.safeArg(registrar.retryDelaySeconds.toString()),
                    MeasurementLog.safeArg(e.toString())
                )
                val delay = registrar.retryDelaySeconds
                if (registrar.retryTask == null) {
                    registrar.retryTask = RetryTask(registrar, host)
                }
                registrar.retryTask!!.schedule(delay * 1000L)
                registrar.retryDelaySeconds = registrar.retryDelaySeconds shl 1
            }
            3 -> {
                registrar.logger().error.log(
                    MeasurementLog.safeArg(host.identity().appId()),
                    e,
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable"
                )
                // Dropping the URI still records its source timestamp, then resets the backoff and
                // calls processQueue for the rest of the queue.
                saveUriTriggers()
                registrar.retryDelaySeconds = 1
                registrar.processQueue()
            }
        }
    }

    fun saveUriTriggers() {
        val registrar = second as TriggerRegistrar
        val sparseArray = registrar.preferences().triggerUriTimestamps()
        val uri = first as TriggerUri
        // A later trigger from the same source overwrites the earlier timestamp.
        sparseArray.put(uri.source, uri.timestamp)
        val prefs = registrar.preferences()
        val iArr = IntArray(sparseArray.size())
        val jArr = LongArray(sparseArray.size())
        // Keys and values are copied into parallel arrays, so index i of uriSources and
        // uriTimestamps describes the same entry.
        for (i in 0 until sparseArray.size()) {
            iArr[i] = sparseArray.keyAt(i)
            jArr[i] = sparseArray.valueAt(i)
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", iArr)
        bundle.putLongArray("uriTimestamps", jArr)
        prefs.triggerUris.store(bundle)
    }
}
