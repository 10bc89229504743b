// Koin keeps its definition indexing API internal; definitions are registered here directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.modules

import app.definitions.IndexedDefinition
import app.di.KoinDefinitionFactory
import app.di.LambdaFactory
import app.di.core.QualifierFactory
import app.network.client.HttpClientBuilder
import network.interceptors.AcceptJsonInterceptor
import network.interceptors.MaintenanceInterceptor
import network.interceptors.UserAgentInterceptor
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.beldevan.android.core.models.referential.ReferentialItem
import app.logging.LogInterceptor
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Works as a one-argument function whose branch is fixed by the kind given at construction,
 * casting the argument to that branch's type so a mismatch throws. Kinds 0, 1, 7 and any unlisted
 * kind turn a ReferentialItem into a string, 2 space-groups a matched number, 4 fills a Koin
 * Module with HTTP client and interceptor factories, 5 accepts any String, and 3 and 6 leave a
 * Boolean or remote-config builder untouched.
 */
class FormatAndNetworkModuleLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as ReferentialItem
                return p1.toString()
            }
            1 -> {
                p1 as ReferentialItem
                return p1.name
            }

            // Groups the digits of the matched number by three from the right, separated by spaces
            2 -> {
                val m = p1 as MatchResult
                // toInt() drops leading zeros, so 0042 becomes 42, and throws
                // NumberFormatException when the match is not a valid Int.
                var formatted = m.value.toInt().toString()
                var index = formatted.length
                // Three characters or fewer come back unchanged.
                if (index > 3) {
                    var count = 0
                    // Walks leftward, inserting a space before every third character from the
                    // right; an insertion shifts only characters the walk has passed. For 1234567,
                    // spaces go in at index 4 then index 1, giving 1 234 567; the loop stops
                    // before index 0, so no space leads.
                    while (--index > 0) {
                        if (++count == 3) {
                            formatted = StringBuilder(formatted).insert(index, " ").toString()
                            count = 0
                        }
                    }
                }
                return formatted
            }
            3 -> {
                p1 as Boolean
                return Unit
            }
            4 -> {
                val m = p1 as Module
                // The definition runs with the resolving Koin Scope as receiver, so
                // HttpClientBuilder gets that Scope itself, and lookups must use the basicHttp
                // qualifier.
                m.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, HttpClientBuilder::class, QualifierFactory.named("basicHttp"), { HttpClientBuilder(this,)
            }, Kind.Factory, emptyList())))
                m.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LogInterceptor::class, null, {
                    LogInterceptor(get())
            }, Kind.Factory, emptyList())))
                m.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LogInterceptor.Options::class, null, IndexedDefinition(17), Kind.Factory, emptyList())))
                m.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AcceptJsonInterceptor::class, null, KoinDefinitionFactory(16), Kind.Factory, emptyList())))
                m.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MaintenanceInterceptor::class, null, LambdaFactory(16), Kind.Factory, emptyList())))
                m.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, UserAgentInterceptor::class,null , {
                    UserAgentInterceptor(
                        get(), get(), ) }, Kind.Factory, emptyList())))
                return Unit
            }
            5 -> {
                p1 as String
                // Any string, even an empty one, yields true.
                return true
            }
            6-> {
                p1 as FirebaseRemoteConfigSettings.Builder
                return Unit
            }
            7 -> {
                p1 as ReferentialItem
                return p1.name
            }
            else -> {
                p1 as ReferentialItem
                return p1.name
            }
        }
    }
}
