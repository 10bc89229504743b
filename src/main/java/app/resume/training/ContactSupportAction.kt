/*
 * Runs one of two no-argument actions chosen by $switch, and each case casts the same fields to
 * different types. Case 0 treats $this as a TrainingEditionViewModel: when it has changes, it
 * writes a LeaveConfirmation into the j0_2 state; otherwise it calls q() on $context. Any other
 * case reads a DialogChoice from that state and calls $this as a callback, in one branch after
 * first opening a mail chooser.
 */
package app.resume.training

import Y.j0_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.dialog.DialogChoice
import java.util.Locale

public class ContactSupportAction
public constructor(val `$switch`: Int,

val `$confirmLeaveState$delegate`: j0_2<Any?>,

val `$this`: Any?,

val `$context`: Any?) : () -> Any? {
    public override fun invoke(): Any? {
        when (`$switch`) {
            0 -> {
                val confirmLeaveState: j0_2<Any?> = `$confirmLeaveState$delegate`
                val `this`: TrainingEditionViewModel = `$this` as TrainingEditionViewModel
                if (`this`.hasChanges.getValue() as Boolean) {
                    // Incompleteness wins: isComplete false gives NOT_COMPLETE, and only a
                    // complete form with changes gives NOT_SAVED.
                    confirmLeaveState.setValue(if (!(`this`.isComplete.getValue() as Boolean)) LeaveConfirmation.NOT_COMPLETE else LeaveConfirmation.NOT_SAVED)
                } else {
                    (`$context` as k2.l_2).q()
                }

            }
            else -> {
                val confirmLeaveState: j0_2<Any?> = `$confirmLeaveState$delegate`
                // Only ordinals 0 and 1 are handled; any other ordinal reaches the throw below.
                val ordinal: Int = (confirmLeaveState.getValue() as DialogChoice).ordinal
                val onNavigateBack: () -> Unit = `$this` as () -> Unit
                when (ordinal) {
                    0 -> {
                        onNavigateBack.invoke()
                    }
                    1 -> {
                        // Opens a mail chooser addressed to support, with the device and app version in the body.
                        val context: Context = `$context` as Context
                        val recipient: String = context.getString(2131755305)
                        val subject: String = context.getString(2131755079)
                        var manufacturer: String = Build.MANUFACTURER
                        var model: String = Build.MODEL
                        val lowerModel: String = model.lowercase(Locale.getDefault())
                        val lowerManufacturer: String = manufacturer.lowercase(Locale.getDefault())
                        // Avoids naming the maker twice, comparing case-insensitively in the
                        // default locale: manufacturer "maker" with model "maker m1" gives "Maker
                        // m1", while model "M1" gives "Maker M1". Only the first character is
                        // title-cased.
                        if (lowerModel.startsWith(lowerManufacturer, false)) {
                            model = model.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                        } else {
                            manufacturer = manufacturer.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                            model = manufacturer + " " + model
                        }
                        // The body resource is filled with the SDK level as text, the literal
                        // 9.5.0 and the formatted device name, in that order.
                        val body: String = context.getString(2131755075, Build.VERSION.SDK_INT.toString(), "9.5.0", model)
                        val intent = Intent("android.intent.action.SENDTO")
                        intent.setData(Uri.parse("mailto:"))
                        intent.putExtra("android.intent.extra.EMAIL", arrayOf(recipient))
                        intent.putExtra("android.intent.extra.SUBJECT", subject)
                        intent.putExtra("android.intent.extra.TEXT", body)
                        // onNavigateBack runs as soon as startActivity returns, without waiting
                        // for a choice in the chooser.
                        context.startActivity(Intent.createChooser(intent, context.getString(2131755076)), null)
                        onNavigateBack.invoke()
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
        return Unit
    }
}
