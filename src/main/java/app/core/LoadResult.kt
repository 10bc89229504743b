package app.core

/**
 * Represents the result state of a loading operation on data of type [T],
 * which holds an asynchronous operation state for data loading operations.
 * It can be in one of several states:
 * [Idle] - No loading operation,
 * [Loading] - Transitional state during loading, possibly holding previous data if any,
 * [Success] - Successful completion of the loading operation and contains result data,
 * [Failure] - Operation failed (contains an optional throwable and an optional model type id).
 *
 * ### Usage Example:
 * Defining a composable function that represents a field
 * whose content is based on the current loading state with an action to reload it :
 *
 * ```
 * import androidx.compose.material3.Button
 * import androidx.compose.material3.Text
 * import androidx.compose.runtime.*
 *
 * enum class Fruit {
 *     Pear,
 *     Banana,
 *     Kiwi
 * }
 *
 * @Composable
 * fun FruitSelector(
 *     loadFruitsslState: LoadResult<List<Fruit>>,
 *     forceReloadFruits: () -> Unit
 * ) {
 *     val rememberedFruitsLoadState = rememberSaveable(loadFruitsslState){ mutableStateOf(loadFruitsslState) }
 *
 *     when (val loadState = rememberedFruitsLoadState.value) {
 *         is LoadResult.Failure -> {
 *             Button(onClick = forceReloadFruits) {
 *                 Text("Try again (${loadState.throwable?.message})")
 *             }
 *         }
 *         is LoadResult.Loading -> {
 *             CircularProgressIndicator()
 *         }
 *         is LoadResult.Success -> {
 *             FruitList(items = loadState.model)
 *         }
 *         is LoadResult.Idle -> Unit // Waiting...
 *     }
 * }
 *
 * @Composable
 * fun FruitList(
 *     items: List<Fruit>
 * ) {
 *     Column(modifier = Modifier.fillMaxWidth()) {
 *         for (item in items) {
 *             Text(
 *                 modifier = Modifier.fillMaxWidth(),
 *                 text = item.name
 *             )
 *         }
 *     }
 * }
 * ```
 */
sealed class LoadResult<T> {

    data class Loading<T>(val previousModel: T?) : LoadResult<T>() {
        /**
         * Every Loading instance has the same hash. Equality still compares previousModel, and
         * equal values always hash equal, so the contract holds.
         */
        override fun hashCode(): Int = javaClass.hashCode()
    }

    data class Success<T>(
        val model: T
    ) : LoadResult<T>() {
        override fun hashCode(): Int = javaClass.hashCode()
    }

    data class Failure<T>(
        val throwable: Throwable? = null,
        val modelTypeId: Int? = null,
    ) : LoadResult<T>() {
        override fun hashCode(): Int = javaClass.hashCode()
    }

    class Idle<T> : LoadResult<T>() {
        /**
         * Idle has no fields, so any two Idle instances are equal.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Idle<*>

        override fun hashCode(): Int = javaClass.hashCode()
    }

    /**
     * Loading still returns the data it kept from before. Failure and Idle always return null.
     */
    fun valueOrNull(): T? {
        return when (this) {
            is Failure -> null
            is Idle -> null
            is Loading -> previousModel
            is Success -> model
        }
    }

    /**
     * Only Success carries its model over. Calling this on Loading, Failure or Idle gives a
     * Loading with a null previousModel.
     */
    fun toLoading(): Loading<T> {
        return Loading(
            previousModel = if (this is Success) model else null
        )
    }

    /**
     * The result always has a null modelTypeId.
     */
    fun failure(throwable: Throwable): Failure<T> {
        return Failure(throwable)
    }
}
