/*
 * One class plays one of three roles chosen by classId (name wrapper, corruption handler or
 * transport provider), and delegate holds that role's object. Each interface method casts delegate
 * to the type it needs, so calling a method meant for another role throws ClassCastException.
 */
package app.analytics

import A4.h_2
import A5.y_2
import H3.k
import R5.w_2
import X3.j_2
import X3.n_2
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import androidx.datastore.core.CorruptionException
import app.compat.A3_2
import app.compat.P0_2
import app.compat.m3_2
import app.compat.n0_2
import app.compat.s3_2
import app.events2.i_2
import l4.g_2

/**
 * [classId] selects the role of the instance: 1 wraps a name, 2 a corruption handler function,
 * 3 a transport factory provider.
 */
class AnalyticsDelegate(@JvmField val classId: Int, @JvmField val delegate: Any?) : cb.a_2, Q1.a_2, k, A3_2 {

    constructor(produceNewData: (CorruptionException) -> Any?) : this(2, produceNewData)

    constructor(name: String) : this(1, name)

    constructor(transportFactoryProvider: p5.b_2) : this(3, transportFactoryProvider)

    /**
     * Only role 1 prints as its wrapped name; other roles fall back to the default identity
     * string.
     */
    override fun toString(): String {
        when (this.classId) {
            1 -> return this.delegate as String
            else -> return super.toString()
        }
    }

    /**
     * A null or empty appId stops here: a warning is logged only when measurement.z is present,
     * and nothing is scheduled either way.
     */
    override fun b(appId: String?, eventName: String?, bundle: Bundle?) {
        val measurement = this.delegate as m3_2
        if (TextUtils.isEmpty(appId)) {
            val services: P0_2? = measurement.z
            if (services != null) {
                val logger: n0_2 = services.w
                P0_2.h(logger)
                logger.u.b(eventName, "AppId not known when logging event")
                return
            }
            return
        }
        measurement.k().s(s3_2(this, appId, eventName, bundle))
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(corruptionException: CorruptionException?): Any? {
        return (this.delegate as (CorruptionException?) -> Any?).invoke(corruptionException)
    }

    /**
     * The callback binder must be written before request.k, since a Parcel is read back in the
     * order it was written.
     */
    override fun d(client: Any?, source: Any?) {
        val gmsClient = client as j_2
        val request = this.delegate as X3.i_2
        val callback = X3.g_2(source as g_2)
        val service: X3.a_2 = gmsClient.w() as X3.y_2
        val parcel: Parcel = service.f()
        val i = n_2.a
        parcel.writeStrongBinder(callback)
        parcel.writeString(request.k)
        service.g(parcel, 2)
    }

    override fun get(): Any? {
        val provider = (this.delegate as B5.a_2).r as p5.b_2
        A4.b_2.t(provider)
        return provider
    }

    /**
     * This needs a delegate of type p5.b_2, as set by the transport provider constructor.
     */
    fun sendSessionEvent(sessionEvent: w_2) {
        ((this.delegate as p5.b_2).get() as i_2).a("FIREBASE_APPQUALITY_SESSION", k3.c_2("json"), y_2(3, this))
            .a(k3.a_2(sessionEvent, k3.e_2.DEFAULT, null), h_2())
    }
}
