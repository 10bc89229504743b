/*
 * Suspend lambda of arity two used by SettingsCache to apply one change to the a_2 value it is
 * handed. create copies the captured value, key and cache into a fresh instance and stores the
 * received argument in preferences. invoke goes through create and then runs invokeSuspend once
 * with a success result. invokeSuspend passes a non-null value to e or the key alone to d, then
 * calls SettingsCache.a and returns Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings.cache

import T1.a_2
import T1.d_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure

// Лямбда изменения настроек: записывает значение по ключу или удаляет ключ, если значение null
class UpdateConfigValueAction(
    val value: Any?,
    val key: d_2.a_2<Any>,
    val cache: SettingsCache,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Must be filled in by create before invokeSuspend runs, because invokeSuspend casts it to
     * a_2.
     */
    var preferences: Any? = null

    override fun create(preferences: Any?, completion: Continuation<*>): Continuation<Unit> {
        val action = UpdateConfigValueAction(this.value, this.key, this.cache, completion as Continuation<Any?>)
        action.preferences = preferences
        return action as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        // A failed resume rethrows here, before the a_2 instance is touched.
        result.throwOnFailure()
        val editor = this.preferences as a_2
        val valueToSet = this.value
        val keyToSet = this.key
        if (valueToSet != null) {
            editor.e(keyToSet, valueToSet)
        } else {
            editor.d(keyToSet)
        }
        // Runs only after the change, with the same a_2 instance that was just edited.
        SettingsCache.a(cache, editor)
        return Unit
    }

    override fun invoke(preferences: Any?, completion: Any?): Any? {
        return (create(preferences as a_2?, completion as Continuation<*>) as UpdateConfigValueAction).invokeSuspend(Result.success(Unit))
    }
}
