package app.network.calls

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type

/**
 * Adapts only Call<Result<X>> return types; any other type gets null so Retrofit asks the next
 * factory.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    class ResultCallAdapter(
        private val type: ParameterizedType,
    ) : CallAdapter<Any, Call<Result<*>>> {

        /**
         * For Result<User> this yields User, so the converter parses the body as User.
         */
        override fun responseType(): Type = getParameterUpperBound(0, type)

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<Any>): Call<Result<*>> = CallDelegate(call) as Call<Result<*>>

    }

    override fun get(
        returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val isNotCall = getRawType(returnType) != Call::class.java
        var adapter: ResultCallAdapter? = null
        if (returnType is ParameterizedType && !isNotCall) {
            // For Call<Result<User>> the upper bound is Result<User>.
            val upperBound = getParameterUpperBound(0, returnType)
            if (upperBound is ParameterizedType) {
                val rawType = upperBound.rawType
                if (rawType == Result::class.java) {
                    adapter = ResultCallAdapter(upperBound)
                }
            }
        }
        return adapter

    }

}

/**
 * Retrofit.create for APIs whose suspend functions return Result. Retrofit hands over the boxed
 * Result whether the caller suspended or the call ended first; in the second case the compiled
 * caller reads the return value as the unboxed Result, so there it gets the Result's own value.
 */
inline fun <reified T> Retrofit.create(): T = unboxingResults(T::class.java, create(T::class.java))

private val resultValue = Result::class.java.getDeclaredField("value").apply { isAccessible = true }

fun <T> unboxingResults(type: Class<T>, api: T): T = type.cast(
    Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        val value = try {
            method.invoke(api, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        if (value is Result<*>) resultValue.get(value) else value
    }
)
