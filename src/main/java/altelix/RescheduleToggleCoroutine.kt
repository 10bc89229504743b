/*
 * Forwards the application context, the RescheduleReceiver class and the enable flag to m_2.a,
 * returning its result.
 */
package altelix

import N2.m_2
import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver

suspend fun rescheduleToggle(applicationContext: Context, enable: Boolean) = m_2.a(
    applicationContext,
    RescheduleReceiver::class.java,
    enable,
)
