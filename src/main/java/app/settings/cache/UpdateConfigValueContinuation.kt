/*
 * Resumption state for SettingsCache.updateConfigValue. When resumed, it keeps the incoming
 * result, sets the sign bit of stateLabel and re-enters updateConfigValue with null arguments and
 * itself. That function can then read its saved progress from this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings.cache

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Продолжение suspend-функции SettingsCache.updateConfigValue
class UpdateConfigValueContinuation<T>(
    val cache: SettingsCache,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var savedResult: Result<Any?> = Result.success(null)
    var stateLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result
        this.stateLabel = this.stateLabel or Int.MIN_VALUE
        val booleanKey = SettingsCache.c
        return cache.updateConfigValue(null, null, this)
    }
}
