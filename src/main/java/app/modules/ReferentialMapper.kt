/*
 * Uses the same kind dispatch: kind 0 renders an item with toString, and kind 1 registers three
 * bean definitions into a module. Every other kind returns the item's name.
 */
package app.modules

import alerts.AlertsModuleDefinitions
import api.AuthApi
import app.di2.ServiceDefinitions
import app.di2.ViewModelDefinitions
import com.beldevan.android.core.models.referential.ReferentialItem

class ReferentialMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val item = input as ReferentialItem
                return item.toString()
            }
            1 -> {
                val module = input as Kd.a_2
                // The first two definitions carry the "authApi" qualifier. The third, for AuthApi,
                // has a null qualifier.
                val qualifier = P3.a_2.q("authApi")
                val clientFactory = ServiceDefinitions(15, 0.toByte())
                val rootQualifier = Nd.b_2.c
                // This Factory kind is reused by the first and third definitions, while the second
                // is declared Singleton.
                val factoryKind = Hd.b_2.Factory
                val beanDefinition = Hd.a_2(rootQualifier, fd.v_2::class, qualifier, clientFactory, factoryKind, emptyList())
                // Factory-kind definitions are wrapped with Id.a_2 and the Singleton one with
                // Id.d_2 before module.a receives them. Each wrapper is given the definition and
                // 0.
                module.a(Id.a_2(beanDefinition, 0))
                val qualifier2 = P3.a_2.q("authApi")
                val apiFactory = ViewModelDefinitions(14)
                val beanDefinition2 = Hd.a_2(rootQualifier, Rd.A_2::class, qualifier2, apiFactory, Hd.b_2.Singleton, emptyList())
                module.a(Id.d_2(beanDefinition2, 0))
                val authApiFactory = AlertsModuleDefinitions(16)
                val beanDefinition3 = Hd.a_2(rootQualifier, AuthApi::class, null, authApiFactory, factoryKind, emptyList())
                module.a(Id.a_2(beanDefinition3, 0))
                // The registrations happen as side effects on the module, so the branch returns
                // Unit.
                return Unit
            }
            else -> {
                val item = input as ReferentialItem
                return item.name
            }
        }
    }
}
