package app.repository

import Mc.X_2
import app.account.LogoutClearCoroutine

/**
 * Members return Any? or X_2<*>?, so callers must cast to the concrete type.
 */
interface ReferentialDataSource {


    fun getCount(): X_2<*>?


    suspend fun refresh(returnAllResults: Boolean): Any?

    suspend fun load(returnAllResults: Boolean): Any?


    fun observeUpdates(): X_2<*>?


    fun clear(context: LogoutClearCoroutine): Any?


    fun observeStatus(): X_2<*>?


    fun observeItems(): X_2<*>?


    fun observeState(): X_2<*>?


    suspend fun fetch(): Any?
}
