/*
 * Holds four separate helpers. reportNull builds and throws the null-check error for a
 * type-checking procedure, using one index to choose the message format, the parameter name and
 * the method name. showOfferDetailSheet resolves an OfferDetailSheetViewModel for an offer id and
 * records a screen view. It then passes the offer's title, company, location and salary estimates
 * to SalaryBottomSheet, along with remembered close and saved-state callbacks. classifierErasure
 * and typeErasure call each other to reduce a classifier or type to the KClass it erases to, and
 * mixHash stands alone.
 */
package app.offer.sheets

import androidx.lifecycle.Q_2
import androidx.lifecycle.V_2
import app.account.ComposeHelpers
import app.actions.ValueChangeLambda
import app.lambdas.IntValueSupplier
import app.navigation.CloseActionLambda
import app.offer.model.EstimatedSalary
import app.offer.model.EstimatedTraineeSalary
import app.offer.ui.ClickActionLambda
import app.salary.SalaryBottomSheet
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingScreen
import kotlin.jvm.internal.Reflection
import vb.KClass
import vb.KClassifier
import vb.KType
import vb.KTypeParameter
import viewmodel.sheets.OfferDetailSheetViewModel
import reflect.KTypeImpl

/**
 * Throws the error for a null argument (or a null return value for indexes 7 and 10)
 * of the type checking procedure.
 */
fun reportNull(index: Int) {
    // Indexes 7 and 10 report a null return value and every other index reports a null argument.
    // For example, index 5 produces "Argument for @NotNull parameter 'parameter' of
    // …/TypeCheckingProcedure.getOutType must not be null".
    val format = if (index != 7 && index != 10) {
        "Argument for @NotNull parameter '%s' of %s.%s must not be null"
    } else {
        "@NotNull method %s.%s must not return null"
    }
    // The array length matches the number of placeholders in the chosen format: two for return
    // errors and three otherwise.
    val args = arrayOfNulls<Any>(if (index != 7 && index != 10) 3 else 2)
    // Any index that is not listed, such as 0, 2, 17 or 19, names the parameter "subtype".
    args[0] = when (index) {
        1, 3, 18, 20 -> "supertype"
        4 -> "typeCheckingProcedureCallbacks"
        5, 8, 23 -> "parameter"
        6, 9 -> "argument"
        7, 10 -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
        11 -> "type1"
        12 -> "type2"
        13 -> "typeParameter"
        14 -> "typeArgument"
        15 -> "typeParameterVariance"
        16 -> "typeArgumentVariance"
        21 -> "subtypeArgumentProjection"
        22 -> "supertypeArgumentProjection"
        else -> "subtype"
    }
    args[1] = when (index) {
        7 -> "getOutType"
        10 -> "getInType"
        else -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
    }
    when (index) {
        5, 6 -> args[2] = "getOutType"
        // Slot 2 stays unwritten for indexes 7 and 10 because their array has only two slots, and
        // writing it would throw ArrayIndexOutOfBoundsException. Indexes 0 to 4 and anything above
        // 23 fall through to findCorrespondingSupertype.
        7, 10 -> {}
        8, 9 -> args[2] = "getInType"
        11, 12 -> args[2] = "equalTypes"
        13, 14, 15, 16 -> args[2] = "getEffectiveProjectionKind"
        17, 18 -> args[2] = "isSubtypeOf"
        19, 20 -> args[2] = "checkSubtypeForTheSameConstructor"
        21, 22, 23 -> args[2] = "capture"
        else -> args[2] = "findCorrespondingSupertype"
    }
    val message = String.format(format, *args)
    // Return errors throw IllegalStateException and argument errors throw
    // IllegalArgumentException, so index 10 yields an IllegalStateException naming getInType.
    throw if (index != 7 && index != 10) IllegalArgumentException(message) else IllegalStateException(message)
}

fun showOfferDetailSheet(offerId: Int, changed: Int, composer: Y.i_2, onClose: () -> Unit) {
    val restartComposer = composer.o(1477934312)
    // Bits 0x6 of changed carry onClose's state. When the caller leaves them zero, k(onClose)
    // chooses between 4 and 2.
    val changedWithClose = if ((changed and 6) == 0) {
        (if (restartComposer.k(onClose)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits 0x30 carry offerId's state in the same way, with h giving 32 or 16.
    val dirty = if ((changed and 0x30) == 0) {
        changedWithClose or (if (restartComposer.h(offerId)) 32 else 16)
    } else {
        changedWithClose
    }
    // The masked value equals 18 only when the parameters read 2 and 16 and bit 0 is clear. With
    // changed 0 and both checks false, dirty is 18 and the body is bypassed when r() is true. A
    // changed onClose gives 4 or 16 = 20, and 20 and 0x13 = 16, so the body runs.
    if ((dirty and 0x13) == 18 && restartComposer.r()) {
        restartComposer.v()
    } else {
        restartComposer.J(1680267224)
        // The IntValueSupplier is rebuilt only when offerId is flagged 32 under mask 0x70 or the
        // slot still holds the Y.i_2.a_2.a sentinel. Otherwise the stored supplier is reused.
        val offerIdChanged = (dirty and 0x70) == 32
        var parameters = restartComposer.f()
        val empty = Y.i_2.a_2.a
        if (offerIdChanged || parameters === empty) {
            parameters = IntValueSupplier(offerId, 1)
            restartComposer.B(parameters)
        }
        val viewModelParameters = parameters as Function0<*>
        // Without an owner, the view model cannot be looked up, so the function fails here with
        // IllegalStateException.
        val owner: V_2 = ComposeHelpers.viewModelStoreOwner(restartComposer, false, 667488325, restartComposer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = zd.a_2.a(owner, restartComposer)
        val koinScope = Dd.a_2.a(restartComposer)
        restartComposer.e(-1614864554)
        val model: Q_2 = Ad.a_2.a(
            Reflection.getOrCreateKotlinClass(OfferDetailSheetViewModel::class.java),
            owner.l(),
            extras,
            koinScope,
            viewModelParameters
        )
        // Each J(...) or e(...) in this body is followed by a T(false). These two follow the
        // J(1680267224) and the e(-1614864554) in reverse order, so any moved code should keep the
        // pairs nested.
        restartComposer.T(false)
        restartComposer.T(false)
        val viewModel = model as OfferDetailSheetViewModel
        Tracking.trackScreen(
            TrackingScreen.OFFER_DETAIL_ESTIMATED_SALARY,
            null,
            null,
            restartComposer,
            (Tracking.stability shl 9) or 6,
            6
        )
        val title = viewModel.offer.title
        val companyName = viewModel.offer.companyName
        val location = viewModel.offer.location
        val estimatedSalary: EstimatedSalary = viewModel.offer.estimatedSalary
        val estimatedTraineeSalary: EstimatedTraineeSalary = viewModel.offer.estimatedTraineeSalary
        restartComposer.J(1680281580)
        // The 0xe mask isolates onClose's bits, and a result of 4 means k reported onClose as
        // changed. For example, dirty 20 gives 20 and 0xe = 4.
        val closeBits = dirty and 0xe
        val closeChanged = closeBits == 4
        var closeAction = restartComposer.f()
        // ClickActionLambda is recreated only when onClose changes or the slot is empty, so the
        // sheet otherwise keeps receiving the same callback object.
        if (closeChanged || closeAction === empty) {
            closeAction = ClickActionLambda(13, onClose)
            restartComposer.B(closeAction)
        }
        val onSalaryClose = closeAction as Function0<*>
        restartComposer.T(false)
        restartComposer.J(1680283082)
        // The saved-state callback depends on the view model rather than the dirty bits, so
        // k(viewModel) alone decides whether ValueChangeLambda is rebuilt.
        val viewModelChanged = restartComposer.k(viewModel)
        var savedStateAction = restartComposer.f()
        if (viewModelChanged || savedStateAction === empty) {
            savedStateAction = ValueChangeLambda(6, viewModel)
            restartComposer.B(savedStateAction)
        }
        val onSavedStateChange = savedStateAction as Function1<*, *>
        restartComposer.T(false)
        // savedState.value is cast to Boolean?, so a null value reaches the sheet as null.
        SalaryBottomSheet.salarySheetContent(
            title,
            companyName,
            location,
            estimatedSalary,
            estimatedTraineeSalary,
            onSalaryClose,
            onSavedStateChange,
            viewModel.savedState.value as Boolean?,
            restartComposer,
            0,
            0
        )
        restartComposer.J(1680289848)
        val closeChangedForBack = closeBits == 4
        var backAction = restartComposer.f()
        if (closeChangedForBack || backAction === empty) {
            backAction = CloseActionLambda(8, onClose)
            restartComposer.B(backAction)
        }
        val onBack = backAction as Function0<*>
        restartComposer.T(false)
        e.c_2.a(0, 1, restartComposer, onBack, false)
    }
    // This runs after either branch. When V() yields a scope, its d field receives the original
    // arguments together with the caller's changed value rather than dirty.
    val recomposeScope = restartComposer.V()
    if (recomposeScope != null) {
        recomposeScope.d = OfferDetailSheetRestart(onClose, offerId, changed)
    }
}

/**
 * Resolves the class a classifier is erased to on the JVM: a class is its own erasure, a type
 * parameter takes the erasure of its first upper bound that is neither an interface nor an
 * annotation class, else of its first upper bound, else Any.
 */
fun KClassifier.classifierErasure(): KClass<*> {
    // A KClass is returned unchanged. A classifier that is neither a class nor a type parameter
    // throws reflect.O_2.
    if (this !is KClass<*>) {
        if (this !is KTypeParameter) {
            throw reflect.O_2("Cannot calculate JVM erasure for type: $this")
        }
        val upperBounds = upperBounds
        // A bound counts only if its descriptor is an Eb.e_2 whose kind is neither INTERFACE nor
        // ANNOTATION_CLASS. For example, bounds Comparable<T> and Number pick Number, while bounds
        // Comparable<T> and Serializable fall back to Comparable.
        val bound = upperBounds.firstOrNull { upperBound ->
            val descriptor = (upperBound as KTypeImpl).d.F0().b() as? Eb.e_2
            descriptor != null &&
                descriptor.e() != Eb.f_2.INTERFACE &&
                descriptor.e() != Eb.f_2.ANNOTATION_CLASS
        } ?: upperBounds.firstOrNull()
        // Recursing through typeErasure lets a bound that is itself a type parameter resolve
        // further. A parameter with no bounds yields Any.
        return bound?.typeErasure() ?: Reflection.getOrCreateKotlinClass(Any::class.java)
    }
    return this
}

/**
 * A type whose classifier is null throws reflect.O_2 instead of returning a class.
 */
fun KType.typeErasure(): KClass<*> =
    classifier?.classifierErasure() ?: throw reflect.O_2("Cannot calculate JVM erasure for type: $this")

/** Mixes the bits of a hash code (Murmur3-style multiply and rotate). */
fun mixHash(value: Int): Int =
    (Integer.rotateLeft((value * -862048943L).toInt(), 15) * 461845907L).toInt()
