/*
 * Models a result as no data, empty, or filled; dataOrNull yields the payload only for Filled.
 */
package app.milenia.summary

sealed class DataState<out T> {

    val dataOrNull: T?
        get() = (this as? Filled)?.data

    data object NoData : DataState<Nothing>()

    data object Empty : DataState<Nothing>()

    data class Filled<out T>(val data: T) : DataState<T>()
}
