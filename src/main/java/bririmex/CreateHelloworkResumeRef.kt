/*
 * Zero-argument function reference that navigates the captured controller to the resume summary
 * destination when invoked. The superclass arguments only carry the reference's arity, name and
 * signature.
 */
package bririmex

import androidx.navigation.NavController
import com.beldevan.android.ui.compose.navigation.Destinations

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class CreateHelloworkResumeRef(
    private val navController: NavController
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "onTapCreateHelloworkResume",
    "BririMexView\$onTapCreateHelloworkResume(Landroidx/navigation/NavController;)V",
    0,
), Function0<Unit> {
    override fun invoke() {
        navController.navigate(Destinations.HelloworkResume.Summary)
    }
}
