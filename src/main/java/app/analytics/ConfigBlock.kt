/*
 * Runs one of many setup or builder bodies, chosen by the integer kind it was built with, as a
 * single Function1 over an untyped receiver. Kinds 0, 2, 7, 8, 9, 10 and 15 fill a Koin Module
 * with singleton and factory definitions, and kinds 3 to 6 and 11 to 14 configure Ktor clients and
 * their serializers. Kinds 3 and 11 hand fresh ConfigBlock instances of other kinds to Ktor's
 * installers, giving the chains 3→4, 3→5→6 and 11→12, 11→13→14. The remaining kinds build an
 * AdView, build navigation transitions, set graphics-layer or pop-up options, or map a value. The
 * suppress and opt-in annotations let the module bodies touch Module members such as
 * _createdAtStart, eagerInstances, mappings and indexPrimaryType directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package app.analytics

import ads.AdController
import ads.AdManager
import android.content.Context
import android.view.ViewGroup
import app.config.ConfigModule
import app.connection.ConnectionModule
import app.connection.ConnectionRepository
import app.connection.ConnectionSource
import app.connection.Connector
import app.connection.Tracker
import app.connection.VpnConnector
import app.di.AnalyticsTracker
import app.di.CoreModule
import app.di.DiDefinitions
import app.home.HomeViewModel
import app.navigation.ScreenViewModel
import app.alretia.NetworkInfoProvider
import app.network.NetworkModule
import app.network.NetworkStatusRepository
import app.network.NetworkStatusSource
import app.onboarding.OnboardingViewModel
import app.premium.PremiumViewModel
import app.reports.ReportsModule
import app.review.TextConsumer
import app.session.SessionModule
import app.session.SessionRepository
import app.session.SessionSource
import app.speedtest.ServiceDefinition
import app.speedtest.SpeedTestModule
import app.speedtest.config.SpeedTestConfig
import app.speedtest2.SpeedTestViewModel
import app.storage.LocalStorage
import app.storage.Storage
import app.storage.StoragePreferences
import app.tracker.DefaultTracker
import app.ui.VpnViewModel
import app.ui.timer.TimerViewModel
import app.vpn.VpnManager
import app.vpn.servers.ServerRepository
import app.vpn.servers.ServersModule
import app.vpn.servers.VpnRepository
import app.vpn.servers.VpnServerGroup
import billing.BillingRepository
import billing.SubscriptionManager
import com.google.android.gms.ads.AdView
import credentials.CredentialsRepository
import credentials.CredentialsSource
import credentials.InlineCredentialsConverter
import credentials.OutlineAccessKeyFetcher
import credentials.RemoteCredentialsResolver
import nano.vpn.core.split.dao.SplitTunnelingDatabase
import net.galtator.IcmpPinger
import net.galtator.PingModule
import net.galtator.PingRepository
import net.galtator.PingService
import serverinfo.ServerInfoRepository
import serverinfo.ServerInfoSource
import servers.ServersState
import servers.ServersViewModel
import split.ui.SplitViewModel
import startup.AdLifecycleObserver
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.serialization
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nl.adaptivity.xmlutil.XmlDeclMode
import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.serialization.XmlConfig
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry
import U3.installTimeout
import V3.installContentNegotiation

// Module bodies and builder lambdas, selected by kind.
class ConfigBlock(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts the receiver to the one type it expects, so a receiver of another type
     * throws ClassCastException before anything is registered or set. Kinds 16 to 20, 26 and 27
     * return their own value, and every other kind falls through to the final return of Unit.
     */
    override fun invoke(receiver: Any?): Any? {
        // The root scope qualifier is read on every call, even for kinds that register nothing,
        // and every bean definition built below is given it as its scope.
        val scopeQualifier: Qualifier = ScopeRegistry.rootScopeQualifier
        // The kind field is the only state, so the same ConfigBlock gives the same effect on each
        // call with the same receiver.
        when (kind) {
            // Kind 0 includes CoreModule, then adds six singletons and nine view-model factories
            // to the module.
            0 -> {
                val m = receiver as Module
                val includes = arrayOf(CoreModule.module)
                // The included modules are added to m.includedModules before this module's own
                // definitions.
                m.includedModules.addAll(includes.asList())
                val singleton = Kind.Singleton
                // Every definition in this branch gets its own DefinitionBlock(2, n). Here n runs
                // from 0 to 14, and kinds 7 to 10 carry on from 15.
                val d0 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, FirebaseEventLogger::class, DefinitionBlock(2, 0), singleton), m)
                // m._createdAtStart is read once and reused for every definition in this branch.
                // Each singleton is also added to m.eagerInstances only while it is true.
                val createdAtStart = m._createdAtStart
                if (createdAtStart) {
                    // With _createdAtStart false, the singleton is only indexed and nothing is
                    // added to eagerInstances.
                    m.eagerInstances.add(d0)
                }
                // bind the secondary type and register its mapping
                val type0 = AnalyticsTracker::class
                val definition0 = d0.beanDefinition
                // The extra type is folded into definition0.secondaryTypes, and a key built from
                // that type and definition0.scopeQualifier is put into m.mappings. It points at the
                // same d0, so a lookup by AnalyticsTracker reaches the FirebaseEventLogger
                // definition. If this put is dropped, only the concrete class can be resolved.
                definition0.secondaryTypes = definition0.secondaryTypes + type0
                // The key is built with a null qualifier, so resolving AnalyticsTracker without a
                // qualifier finds this mapping.
                val mapping0 = indexKey(type0, null, definition0.scopeQualifier)
                // The mappings map is fetched once and reused for the later puts in this branch.
                val mappings = m.mappings
                mappings.put(mapping0, d0)
                // SubscriptionManager follows the same steps as FirebaseEventLogger: it is
                // indexed, made eager only when createdAtStart is true, and mapped a second time
                // under BillingRepository.
                val d1 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, SubscriptionManager::class, DefinitionBlock(2, 1), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d1)
                }
                val type1 = BillingRepository::class
                val definition1 = d1.beanDefinition
                definition1.secondaryTypes = definition1.secondaryTypes + type1
                val mapping1 = indexKey(type1, null, definition1.scopeQualifier)
                mappings.put(mapping1, d1)
                // DefaultTracker is also registered under Tracker, so code that asks for either
                // type shares one singleton.
                val d2 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, DefaultTracker::class, DefinitionBlock(2, 2), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d2)
                }
                val type2 = Tracker::class
                val definition2 = d2.beanDefinition
                definition2.secondaryTypes = definition2.secondaryTypes + type2
                val mapping2 = indexKey(type2, null, definition2.scopeQualifier)
                mappings.put(mapping2, d2)
                // TextConsumer and AdLifecycleObserver get no second type, so they are reachable
                // only by their own class.
                val d3 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, TextConsumer::class, DefinitionBlock(2, 3), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d3)
                }
                // AdManager is also reachable as AdController through the same mapping steps.
                val d4 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, AdManager::class, DefinitionBlock(2, 4), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d4)
                }
                val type4 = AdController::class
                val definition4 = d4.beanDefinition
                definition4.secondaryTypes = definition4.secondaryTypes + type4
                val mapping4 = indexKey(type4, null, definition4.scopeQualifier)
                mappings.put(mapping4, d4)
                val d5 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, AdLifecycleObserver::class, DefinitionBlock(2, 5), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d5)
                }
                // Factory definitions go through m.indexPrimaryType(FactoryInstanceFactory(...))
                // instead of y1.SingleFactories.indexed. They are never added to m.eagerInstances, whatever
                // m._createdAtStart holds.
                val factory = Kind.Factory
                // In Koin a factory definition makes a new instance on each resolution. None of
                // these nine view models gets a second type, so each is found only by its own
                // class.
                m.indexPrimaryType(FactoryInstanceFactory(J6.beanDefinition(scopeQualifier, OnboardingViewModel::class, DefinitionBlock(2, 6), factory)))
                m.indexPrimaryType(FactoryInstanceFactory(J6.beanDefinition(scopeQualifier, HomeViewModel::class, DefinitionBlock(2, 7), factory)))
                m.indexPrimaryType(FactoryInstanceFactory(J6.beanDefinition(scopeQualifier, VpnViewModel::class, DefinitionBlock(2, 8), factory)))
                m.indexPrimaryType(FactoryInstanceFactory(J6.beanDefinition(scopeQualifier, ServersViewModel::class, DefinitionBlock(2, 9), factory)))
                m.indexPrimaryType(FactoryInstanceFactory(J6.beanDefinition(scopeQualifier, ScreenViewModel::class, DefinitionBlock(2, 10), factory)))
                m.indexPrimaryType(FactoryInstanceFactory(J6.beanDefinition(scopeQualifier, TimerViewModel::class, DefinitionBlock(2, 11), factory)))
                m.indexPrimaryType(FactoryInstanceFactory(J6.beanDefinition(scopeQualifier, SplitViewModel::class, DefinitionBlock(2, 12), factory)))
                m.indexPrimaryType(FactoryInstanceFactory(J6.beanDefinition(scopeQualifier, SpeedTestViewModel::class, DefinitionBlock(2, 13), factory)))
                m.indexPrimaryType(FactoryInstanceFactory(J6.beanDefinition(scopeQualifier, PremiumViewModel::class, DefinitionBlock(2, 14), factory)))
            }
            // Kind 1 only checks that the receiver is a Boolean. A Boolean gives Unit, and
            // anything else throws.
            1 -> {
                receiver as Boolean
            }
            // Kind 2 registers one HttpClient singleton built from DiDefinitions(0, 0), then
            // includes eight feature modules. This is the reverse of kind 0's order, which
            // includes its modules first.
            2 -> {
                val m = receiver as Module
                val definitions = DiDefinitions(0, 0.toShort())
                val singleton = Kind.Singleton
                val d0 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, HttpClient::class, definitions, singleton), m)
                // Here _createdAtStart is read directly rather than cached, since only one
                // definition follows.
                if (m._createdAtStart) {
                    m.eagerInstances.add(d0)
                }
                val includes = arrayOf(
                    ConfigModule.module,
                    PingModule.module,
                    ServersModule.module,
                    ConnectionModule.module,
                    NetworkModule.module,
                    SessionModule.module,
                    ReportsModule.module,
                    SpeedTestModule.module
                )
                // The include order follows the array, from ConfigModule first to SpeedTestModule
                // last.
                m.includedModules.addAll(includes.asList())
            }
            3 -> {
                // Kind 3 installs timeouts first and then content negotiation, each with its own
                // new ConfigBlock of the matching builder kind.
                val b = receiver as HttpClientConfig<*>
                b.installTimeout(HttpTimeoutCapability, ConfigBlock(4))
                b.installContentNegotiation(ContentNegotiation, ConfigBlock(5))
            }
            4 -> {
                val b = receiver as HttpTimeoutConfig
                // The same value goes to both timeouts: 15000 here and 6000 in kind 12.
                val timeout: Long = 15000L
                // With 15000 ms, a connect or socket wait longer than 15 seconds ends the request
                // with a timeout.
                b.connectTimeoutMillis = timeout
                b.socketTimeoutMillis = timeout
            }
            5 -> {
                val bb = receiver as ContentNegotiationConfig
                // Kind 6 is the builder lambda passed here. It only sets ignoreUnknownKeys = true on
                // its receiver.
                val json = k6.Formats.json(ConfigBlock(6))
                // The format built just above is registered for application/json, so only bodies
                // of that type are decoded with it.
                val contentType = ContentType.Application.Json
                Json.Default
                bb.serialization(contentType, json)
            }
            // With ignoreUnknownKeys set, a JSON field that the target class lacks is skipped
            // during decoding instead of failing it.
            6 -> {
                (receiver as JsonBuilder).ignoreUnknownKeys = true
            }
            // Kind 7 adds a VpnManager singleton reachable only by its own class, and a
            // SessionRepository singleton that is also mapped under SessionSource.
            7 -> {
                val m = receiver as Module
                val singleton = Kind.Singleton
                val d0 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, VpnManager::class, DefinitionBlock(2, 15), singleton), m)
                val createdAtStart = m._createdAtStart
                if (createdAtStart) {
                    m.eagerInstances.add(d0)
                }
                val d1 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, SessionRepository::class, DefinitionBlock(2, 16), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d1)
                }
                val type1 = SessionSource::class
                val definition1 = d1.beanDefinition
                definition1.secondaryTypes = definition1.secondaryTypes + type1
                val mapping1 = indexKey(type1, null, definition1.scopeQualifier)
                m.mappings.put(mapping1, d1)
            }
            // Kind 8 maps IcmpPinger under PingRepository as well. PingService, indexed second,
            // has no extra type.
            8 -> {
                val m = receiver as Module
                val singleton = Kind.Singleton
                val d0 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, IcmpPinger::class, DefinitionBlock(2, 17), singleton), m)
                val createdAtStart = m._createdAtStart
                if (createdAtStart) {
                    m.eagerInstances.add(d0)
                }
                val type0 = PingRepository::class
                val definition0 = d0.beanDefinition
                definition0.secondaryTypes = definition0.secondaryTypes + type0
                val mapping0 = indexKey(type0, null, definition0.scopeQualifier)
                m.mappings.put(mapping0, d0)
                // PingService reuses the createdAtStart value read for IcmpPinger, so both
                // singletons become eager or neither does.
                val d1 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, PingService::class, DefinitionBlock(2, 18), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d1)
                }
            }
            // Kind 9 registers two singletons, each with one extra type: ConnectionRepository as
            // ConnectionSource, and VpnConnector as Connector.
            9 -> {
                val m = receiver as Module
                val singleton = Kind.Singleton
                val d0 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, ConnectionRepository::class, DefinitionBlock(2, 20), singleton), m)
                val createdAtStart = m._createdAtStart
                if (createdAtStart) {
                    m.eagerInstances.add(d0)
                }
                val type0 = ConnectionSource::class
                val definition0 = d0.beanDefinition
                definition0.secondaryTypes = definition0.secondaryTypes + type0
                val mapping0 = indexKey(type0, null, definition0.scopeQualifier)
                val mappings = m.mappings
                mappings.put(mapping0, d0)
                val d1 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, VpnConnector::class, DefinitionBlock(2, 21), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d1)
                }
                val type1 = Connector::class
                val definition1 = d1.beanDefinition
                definition1.secondaryTypes = definition1.secondaryTypes + type1
                val mapping1 = indexKey(type1, null, definition1.scopeQualifier)
                mappings.put(mapping1, d1)
            }
            // Kind 10 registers eight singletons. LocalStorage, ServerInfoRepository,
            // ServerRepository and CredentialsRepository each gain a second type, and the other
            // four are reachable only by their own class.
            10 -> {
                val m = receiver as Module
                val singleton = Kind.Singleton
                val d0 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, LocalStorage::class, DefinitionBlock(2, 22), singleton), m)
                val createdAtStart = m._createdAtStart
                if (createdAtStart) {
                    m.eagerInstances.add(d0)
                }
                val type0 = Storage::class
                val definition0 = d0.beanDefinition
                definition0.secondaryTypes = definition0.secondaryTypes + type0
                val mapping0 = indexKey(type0, null, definition0.scopeQualifier)
                val mappings = m.mappings
                mappings.put(mapping0, d0)
                // StoragePreferences is made eager or not by the same cached flag, but it is not
                // added to mappings.
                val d1 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, StoragePreferences::class, DefinitionBlock(2, 23), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d1)
                }
                val d3 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, ServerInfoRepository::class, DefinitionBlock(2, 24), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d3)
                }
                val type3 = ServerInfoSource::class
                val definition3 = d3.beanDefinition
                definition3.secondaryTypes = definition3.secondaryTypes + type3
                val mapping3 = indexKey(type3, null, definition3.scopeQualifier)
                mappings.put(mapping3, d3)
                val d4 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, ServerRepository::class, DefinitionBlock(2, 25), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d4)
                }
                val type4 = VpnRepository::class
                val definition4 = d4.beanDefinition
                definition4.secondaryTypes = definition4.secondaryTypes + type4
                val mapping4 = indexKey(type4, null, definition4.scopeQualifier)
                mappings.put(mapping4, d4)
                // The three credential helpers at this point are plain singletons with no second
                // type, registered before CredentialsRepository.
                val d5 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, InlineCredentialsConverter::class, DefinitionBlock(2, 26), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d5)
                }
                val d6 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, RemoteCredentialsResolver::class, DefinitionBlock(2, 27), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d6)
                }
                val d7 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, OutlineAccessKeyFetcher::class, DefinitionBlock(2, 28), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d7)
                }
                val d8 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, CredentialsRepository::class, DefinitionBlock(2, 29), singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d8)
                }
                val type8 = CredentialsSource::class
                val definition8 = d8.beanDefinition
                definition8.secondaryTypes = definition8.secondaryTypes + type8
                val mapping8 = indexKey(type8, null, definition8.scopeQualifier)
                mappings.put(mapping8, d8)
            }
            11 -> {
                // Kind 11 has the same shape as kind 3 but points at kinds 12 and 13, so a client
                // built with it gets the shorter timeout and the XML format.
                val b = receiver as HttpClientConfig<*>
                b.installTimeout(HttpTimeoutCapability, ConfigBlock(12))
                b.installContentNegotiation(ContentNegotiation, ConfigBlock(13))
            }
            12 -> {
                val b = receiver as HttpTimeoutConfig
                // 6000 ms is applied to both connect and socket timeouts, so either wait is cut
                // off after 6 seconds.
                val timeout: Long = 6000L
                b.connectTimeoutMillis = timeout
                b.socketTimeoutMillis = timeout
            }
            13 -> {
                val bb = receiver as ContentNegotiationConfig
                // This is the counterpart of kind 5, built with o6.xmlFormat and the kind 14 builder
                // instead of k6.Formats.json and kind 6.
                val xml = o6.xmlFormat(ConfigBlock(14))
                val contentType = ContentType.Application.Json
                XML.defaultInstance
                bb.serialization(contentType, xml)
            }
            // Kind 14 is the XML builder used by kind 13. Charset mode makes the serializer write
            // an XML declaration that names the encoding.
            14 -> {
                (receiver as XmlConfig.Builder).xmlDeclMode = XmlDeclMode.Charset
            }
            // Kind 15 registers four singletons: a split tunneling database, a speed test config,
            // a network info provider and a network status repository.
            15 -> {
                val m = receiver as Module
                // The database and config definitions come from DiDefinitions(1, 0) and (2, 0).
                // The next two come from ServiceDefinition(2, 1) and (2, 2).
                val databaseDefinition = DiDefinitions(1, 0.toShort())
                val singleton = Kind.Singleton
                val d0 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, SplitTunnelingDatabase::class, databaseDefinition, singleton), m)
                val createdAtStart = m._createdAtStart
                if (createdAtStart) {
                    m.eagerInstances.add(d0)
                }
                val configDefinition = DiDefinitions(2, 0.toShort())
                val d1 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, SpeedTestConfig::class, configDefinition, singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d1)
                }
                val infoDefinition = ServiceDefinition(2, 1)
                val d2 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, NetworkInfoProvider::class, infoDefinition, singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d2)
                }
                val statusDefinition = ServiceDefinition(2, 2)
                // Only NetworkStatusRepository gets a second type in this branch. The other three
                // are reachable only by their own class.
                val d3 = y1.SingleFactories.indexed(J6.beanDefinition(scopeQualifier, NetworkStatusRepository::class, statusDefinition, singleton), m)
                if (createdAtStart) {
                    m.eagerInstances.add(d3)
                }
                val type3 = NetworkStatusSource::class
                val definition3 = d3.beanDefinition
                definition3.secondaryTypes = definition3.secondaryTypes + type3
                val mapping3 = indexKey(type3, null, definition3.scopeQualifier)
                m.mappings.put(mapping3, d3)
            }
            // Kind 16 builds a new AdView for the given Context on each call and returns it.
            16 -> {
                val ctx = receiver as Context
                val adView = AdView(ctx)
                // A value of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the banner fills its
                // parent in both width and height.
                adView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                adView.setAdUnitId("YOUR_AD_UNIT_ID")
                return adView
            }
            // Kinds 17 to 20 all pass the same t.TransitionAnimations.tween(300, null, 6) value. 17 and 19 call g,
            // while 18 and 20 call h. The second argument is 0 for 17 and 18 and 1 for 19 and 20.
            17 -> return s.NavTransition.slideIn(receiver as s.NavTransition, 0, t.TransitionAnimations.tween(300, null, 6))
            // Kinds 17 to 20 return the transition they build directly, so they never reach the
            // final return of Unit.
            18 -> return s.NavTransition.slideOut(receiver as s.NavTransition, 0, t.TransitionAnimations.tween(300, null, 6))
            19 -> return s.NavTransition.slideIn(receiver as s.NavTransition, 1, t.TransitionAnimations.tween(300, null, 6))
            20 -> return s.NavTransition.slideOut(receiver as s.NavTransition, 1, t.TransitionAnimations.tween(300, null, 6))
            // Kinds 21, 23 and 25 are identical: each sets alpha to 0.0f.
            21 -> {
                (receiver as GraphicsLayerScope).alpha = 0.0f
            }
            // Kinds 22, 24 and 28 write all four fields on each call, so nothing left from an
            // earlier use of the options object survives.
            22 -> {
                val o = receiver as v1.PopUpToOptions
                // Kinds 22, 24 and 28 differ only in the string put into route ("agreement",
                // "premium_start", "splash"). Each sets destinationId = -1, inclusive = true and saveState = false.
                o.route = "agreement"
                // With a route set, destinationId is set to -1, so the target is found by route
                // and not by id.
                o.destinationId = -1
                o.inclusive = true
                o.saveState = false
            }
            23 -> {
                (receiver as GraphicsLayerScope).alpha = 0.0f
            }
            24 -> {
                val o = receiver as v1.PopUpToOptions
                o.route = "premium_start"
                o.destinationId = -1
                o.inclusive = true
                o.saveState = false
            }
            25 -> {
                (receiver as GraphicsLayerScope).alpha = 0.0f
            }
            // Kind 26 returns the group's countryCode as it is, with no null check or change.
            26 -> return (receiver as VpnServerGroup).countryCode
            // Kind 27 returns the result of copy with only loading set to false, and every other
            // copy argument is left at its default.
            27 -> return (receiver as ServersState).copy(loading = false)
            28 -> {
                val o = receiver as v1.PopUpToOptions
                o.route = "splash"
                o.destinationId = -1
                o.inclusive = true
                o.saveState = false
            }
            else -> {
                // Any kind not listed above, including a negative one, only casts the receiver to
                // Any? and then returns Unit.
                receiver as Any?
            }
        }
        // Kinds 0 to 15, 21 to 25, 28 and any kind not listed end here and return Unit to the
        // caller.
        return Unit
    }
}
