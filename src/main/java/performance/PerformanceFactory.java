/*
 * Assembles a new PerformanceComponents on every get call from seven injected providers. Each call
 * fetches every provider's value afresh and casts it to the type the constructor needs. No value
 * is kept between calls, so whether the parts are shared depends on the providers themselves.
 */
package performance;

import A4.f_2;

import providers.FirebaseAppProvider;

import app.analytics.AnalyticsDelegate;
import app.analytics.ConfigProvider;
import app.analytics.FlowUtils;
import app.analytics.VectorBuffer;
import app.mapper.Placeholder;
import app.telemetry.TelemetrySettings;
import app.update.AppUtils;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import events.Event;
import perfconfig.PerfConfig;

public final class PerformanceFactory implements cb.a_2 {
    public final FirebaseAppProvider firebaseApp;
    public final VectorBuffer sessionProvider;
    public final ConfigProvider configProvider;
    public final AnalyticsDelegate metricsProvider;
    public final Placeholder remoteConfigProvider;
    public final AppUtils settingsProvider;
    public final FlowUtils sessionManagerProvider;

    public PerformanceFactory(FirebaseAppProvider firebaseAppProvider, VectorBuffer vectorBuffer, ConfigProvider configProvider2, AnalyticsDelegate analyticsDelegate, Placeholder placeholder, AppUtils appUtils, FlowUtils flowUtils) {
        this.firebaseApp = firebaseAppProvider;
        this.sessionProvider = vectorBuffer;
        this.configProvider = configProvider2;
        this.metricsProvider = analyticsDelegate;
        this.remoteConfigProvider = placeholder;
        this.settingsProvider = appUtils;
        this.sessionManagerProvider = flowUtils;
    }

    @Override
    public final Object get() {
        // Each provider result is cast before use, so a provider that returns another type fails
        // here with ClassCastException. sessionProvider and metricsProvider are both cast to
        // Event, so swapping those two would not be caught by a cast.
        return new PerformanceComponents((f_2) this.firebaseApp.get(), (Event) this.sessionProvider.get(), (PerfConfig) this.configProvider.get(), (Event) this.metricsProvider.get(), (RemoteConfigManager) this.remoteConfigProvider.get(), (TelemetrySettings) this.settingsProvider.get(), (SessionManager) this.sessionManagerProvider.get());
    }
}
