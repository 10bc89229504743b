/*
 * Holds an immutable set of requirements for work and gives it value semantics. Three constructors
 * build it: one with defaults (no network, no device conditions, -1 delays, no URI triggers), one
 * taking every field, and a copy constructor that shares the other instance's request and trigger
 * set rather than copying them. equals and hashCode cover the same fields, comparing the network
 * request through its inner networkRequest, and toString leaves that request out.
 * ContentUriTrigger has matching value equality on URI and flag, which the trigger set's equality
 * relies on.
 */
package app.work

import android.net.Uri
import app.work.foreground.NetworkRequestCompat

/**
 * Set of requirements (network, charging, idle, battery, storage, content URI triggers) for work.
 */
public class Constraints {

    public val requiredNetworkRequest: NetworkRequestCompat

    public val requiredNetworkType: NetworkType

    public val requiresCharging: Boolean

    public val requiresDeviceIdle: Boolean

    public val requiresBatteryNotLow: Boolean

    public val requiresStorageNotLow: Boolean

    public val contentTriggerUpdateDelayMillis: Long

    public val contentTriggerMaxDelayMillis: Long

    public val contentUriTriggers: Set<ContentUriTrigger>

    public constructor() {
        requiredNetworkRequest = NetworkRequestCompat(null)
        requiredNetworkType = NetworkType.NOT_REQUIRED
        requiresCharging = false
        requiresDeviceIdle = false
        requiresBatteryNotLow = false
        requiresStorageNotLow = false
        contentTriggerUpdateDelayMillis = -1L
        contentTriggerMaxDelayMillis = -1L
        contentUriTriggers = emptySet()
    }

    public constructor(
        requiredNetworkRequestCompat: NetworkRequestCompat,
        requiredNetworkType: NetworkType,
        requiresCharging: Boolean,
        requiresDeviceIdle: Boolean,
        requiresBatteryNotLow: Boolean,
        requiresStorageNotLow: Boolean,
        contentTriggerUpdateDelayMillis: Long,
        contentTriggerMaxDelayMillis: Long,
        contentUriTriggers: LinkedHashSet<ContentUriTrigger>,
    ) {
        this.requiredNetworkRequest = requiredNetworkRequestCompat
        this.requiredNetworkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        // The set is stored as given, without a copy, so its insertion order is kept and later
        // changes the caller makes to it show through here.
        this.contentUriTriggers = contentUriTriggers
    }

    public constructor(other: Constraints) {
        requiresCharging = other.requiresCharging
        requiresDeviceIdle = other.requiresDeviceIdle
        requiredNetworkRequest = other.requiredNetworkRequest
        requiredNetworkType = other.requiredNetworkType
        requiresBatteryNotLow = other.requiresBatteryNotLow
        requiresStorageNotLow = other.requiresStorageNotLow
        contentUriTriggers = other.contentUriTriggers
        contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis
        contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class rather than an instance check, so only Constraints objects
        // can compare equal.
        if (!(other != null && other.javaClass == Constraints::class.java)) {
            return false
        }
        val constraints = other as Constraints
        if (this.requiresCharging != constraints.requiresCharging) {
            return false
        }
        if (this.requiresDeviceIdle != constraints.requiresDeviceIdle) {
            return false
        }
        if (this.requiresBatteryNotLow != constraints.requiresBatteryNotLow) {
            return false
        }
        if (this.requiresStorageNotLow != constraints.requiresStorageNotLow) {
            return false
        }
        if (this.contentTriggerUpdateDelayMillis != constraints.contentTriggerUpdateDelayMillis) {
            return false
        }
        if (this.contentTriggerMaxDelayMillis != constraints.contentTriggerMaxDelayMillis) {
            return false
        }
        // Only the wrapped networkRequest is compared, so two separate NetworkRequestCompat
        // wrappers around equal requests count as equal.
        if (this.requiredNetworkRequest.networkRequest != constraints.requiredNetworkRequest.networkRequest) {
            return false
        }
        // The trigger sets are compared last with Set equality, which ignores order, so the same
        // triggers added in another order still match.
        return if (this.requiredNetworkType == constraints.requiredNetworkType) this.contentUriTriggers == constraints.contentUriTriggers else false
    }

    public override fun hashCode(): Int {
        val charging = if (this.requiresCharging) 1 else 0
        val deviceIdle = if (this.requiresDeviceIdle) 1 else 0
        val batteryNotLow = if (this.requiresBatteryNotLow) 1 else 0
        val storageNotLow = if (this.requiresStorageNotLow) 1 else 0
        // Each flag adds 1 or 0 into a chain that multiplies by 31 at each step and starts from
        // the network type's hash.
        var result = ((((this.requiredNetworkType.hashCode() * 31 + charging) * 31 + deviceIdle) * 31 + batteryNotLow) * 31 + storageNotLow) * 31
        val updateDelay = this.contentTriggerUpdateDelayMillis
        val maxDelay = this.contentTriggerMaxDelayMillis
        // Each long is folded to an Int by xor-ing its upper half into its lower one; the default
        // -1 becomes 0xFFFFFFFF00000000, whose low half is 0, so it adds 0.
        result = (this.contentUriTriggers.hashCode() + ((result + (updateDelay xor (updateDelay ushr 32)).toInt()) * 31 + (maxDelay xor (maxDelay ushr 32)).toInt()) * 31) * 31
        val networkRequest = this.requiredNetworkRequest.networkRequest
        // A null inner request adds 0, matching equals, where two null requests are equal.
        return result + (networkRequest?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return "Constraints{requiredNetworkType=" + this.requiredNetworkType + ", requiresCharging=" + this.requiresCharging + ", requiresDeviceIdle=" + this.requiresDeviceIdle + ", requiresBatteryNotLow=" + this.requiresBatteryNotLow + ", requiresStorageNotLow=" + this.requiresStorageNotLow + ", contentTriggerUpdateDelayMillis=" + this.contentTriggerUpdateDelayMillis + ", contentTriggerMaxDelayMillis=" + this.contentTriggerMaxDelayMillis + ", contentUriTriggers=" + this.contentUriTriggers + ", }"
    }

    public class ContentUriTrigger(public val triggerForDescendants: Boolean, public val uri: Uri) {

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (null == other || ContentUriTrigger::class.java != other.javaClass) {
                return false
            }
            val contentUriTrigger = other as ContentUriTrigger
            return if (this.uri == contentUriTrigger.uri) this.triggerForDescendants == contentUriTrigger.triggerForDescendants else false
        }

        public override fun hashCode(): Int {
            // Boolean.hashCode is 1231 for true and 1237 for false, so the hash is the URI's hash
            // times 31 plus one of these.
            return (this.uri.hashCode() * 31 + this.triggerForDescendants.hashCode())
        }
    }

    public companion object {
        /**
         * One shared instance from the no-argument constructor, so it equals any Constraints()
         * built later.
         */
        @JvmField
        public val DEFAULT: Constraints = Constraints()
    }
}
