/*
 * Static helpers reached through the companion serve Compose, Retrofit and error-reporting
 * callers, while the class itself acts as a Firebase deferred handler and component factory. The
 * helpers share no state and each works only on its arguments.
 */
package app.service

import B0.d_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import dc.c_2
import dc.f_2
import retrofit2.Retrofit
import java.util.ArrayDeque
import java.util.Collections

class ServiceFactory : Deferred.DeferredHandler<Any?>, ComponentFactory<Any> {
    companion object {
        @JvmStatic
        fun createStateHolder(composer: Composer, key: Int): AnnotatedString.Builder {
            // Opens a replace group under the given key; the caller must close it with a matching
            // endReplaceGroup after using the returned builder, or the composer's group structure
            // is left unbalanced.
            composer.startReplaceGroup(key)
            return AnnotatedString.Builder()
        }

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun resolveFuture(future: c_2, message: String, otherFuture: c_2, resultMessage: String): f_2 {
            val result = otherFuture.f()
            return result
        }

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun createServiceProxy(client: Retrofit, clientMessage: String, service: Class<*>, resultMessage: String): Any {
            client.javaClass
            if (!service.isInterface) throw IllegalArgumentException("API declarations must be interfaces.")
            val deque = ArrayDeque<Class<*>>(1)
            deque.add(service)
            // Breadth-first walk over the service and every interface it extends, directly or
            // indirectly; for Api extending Base<T>, Api passes, Base is queued and then fails
            // with a message naming it as an interface of Api.
            while (!deque.isEmpty()) {
                val candidate = deque.removeFirst()
                if (candidate.typeParameters.isNotEmpty()) {
                    var detail = "Type parameters are unsupported on " + candidate.name
                    if (candidate != service) detail += " which is an interface of " + service.name
                    throw IllegalArgumentException(detail)
                }
                Collections.addAll(deque, *candidate.interfaces)
            }
            val proxy = client.create(service)
            return proxy
        }

        @JvmStatic
        fun failWithMessage(builder: StringBuilder, value: Int, first: String, second: String, third: String) {
            builder.append(value).append(first).append(second).append(third)
            d_2.K(builder.toString())
        }
    }

    /**
     * Ignores the provider, so no work follows when the deferred dependency becomes available.
     */
    override fun handle(provider: Provider<Any?>) {}

    override fun create(container: ComponentContainer): Any = ExecutorsRegistrar.a.get()
}
