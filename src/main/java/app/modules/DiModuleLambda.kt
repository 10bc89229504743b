// Koin keeps its definition indexing API internal; definitions are registered here directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.modules

import Q0.w_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import alerts.ModuleDefinitions
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStore
import app.datastore.DataStorage
import app.datastore.SearchStorage
import app.di2.KoinDefinitionDispatcher
import app.di.core.QualifierFactory
import app.di.ext.TypeNameFormatter
import app.di.wiring.DiDefinition
import app.offers.dao.MaskedOfferDao
import app.offers.dao.OfferResponseNoteDao
import app.onboarding.ui.OnboardingScreens
import app.pages.PageLoader
import app.pages.PageRequest
import app.services.RuntimeTasks
import app.services.WorkScheduler
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.database.HWDatabase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Acts as a one-argument function whose branch is fixed by the kind given at construction; each
 * call casts the argument to that branch's type, so a wrong type or null throws. Kinds 0, 3, 7 and
 * any unlisted kind turn a ReferentialItem into a string, 2 and 6 ignore a Boolean, 1 passes a
 * semantics receiver on, and 4 and 5 fill a Koin Module with root-scope singleton and factory
 * definitions.
 */
class DiModuleLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Only this branch returns toString(); the other ReferentialItem branches return its
            // name.
            0 -> { p1 as ReferentialItem
                return p1.toString()
            }
            1 -> {
                val sr = p1 as SemanticsPropertyReceiver
                w_2.f(sr, 1)
                return Unit
            }
            2 -> {
                // The cast only checks the argument's type; its value never changes the result.
                p1 as Boolean
                return Unit
            }
            3 -> {
                val string = p1 as ReferentialItem
                return string.name
            }
            4 -> {val m = p1 as Module
                // SingleInstanceFactory builds the object on first resolution and hands back that
                // same object afterwards.
                m.indexPrimaryType(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, HWDatabase::class, null,
                    DiDefinition(1) , Kind.Singleton, emptyList())))
                // The DAOs are read from the resolved HWDatabase, so they resolve only if the
                // database definition can be built, and each is fetched from it once.
                m.indexPrimaryType(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, OfferResponseNoteDao::class, null, { get<HWDatabase>().offerResponseNoteDao }, Kind.Singleton, emptyList())))
                m.indexPrimaryType(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MaskedOfferDao::class, null, {
                        get<HWDatabase>().maskedOfferDao() }, Kind.Singleton, emptyList())))

                return Unit
            }
            5-> { p1 as Module
                // PageLoader is found only under a name qualifier made from PageRequest's full
                // type name; as a factory, its fifteen constructor arguments are resolved by type
                // again on every request.
                p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PageLoader::class, QualifierFactory.named(TypeNameFormatter.fullName(PageRequest::class)), { PageLoader(get(), get(), get(), get(),
                    get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }, Kind.Factory, emptyList())))
                p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, OnboardingScreens::class, null, { OnboardingScreens() }, Kind.Factory, emptyList())))
                p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CoroutineDispatcherProvider::class, null, { CoroutineDispatcherProvider() }, Kind.Factory, emptyList())))
                // One DataStoreImpl class is bound under three types as factories, so DataStorage,
                // DataStore and SearchStorage each resolve to a new, separate instance.
                p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DataStorage::class, null, { app.datastore.DataStoreImpl(
                    get(), get(), ) }, Kind.Factory, emptyList())))
                p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DataStore::class, null, { app.datastore.DataStoreImpl(
                    get(), get(), ) }, Kind.Factory, emptyList())))
                p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchStorage::class, null, { app.datastore.DataStoreImpl(
                    get(), get(), ) }, Kind.Factory, emptyList())))

                p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, WorkScheduler::class, null, ModuleDefinitions(13), Kind.Factory, emptyList())))
                // Unlike the WorkScheduler factory above, RuntimeTasks is a singleton, built once
                // and then reused.
                p1.indexPrimaryType(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, RuntimeTasks::class, null, KoinDefinitionDispatcher(12), Kind.Singleton, emptyList())))
                return Unit
            }
            6 -> {
                p1 as Boolean
                return Unit
            }
            7 -> { p1 as ReferentialItem
                return p1.name
            }
            else -> { p1 as ReferentialItem
                return p1.name
            }
        }
    }
}
