/*
 * Gathers unrelated helpers: a value supplier that branches on a selector, composables that hand
 * Koin view models to shared selection and autocomplete screens, string formatting and
 * interleaving utilities, a float clamp, and a composable that builds a permission state.
 * lenientFormat first runs each argument through lenientToString, then substitutes the results
 * into the template. rememberPermission finds the hosting Activity once, then attaches an
 * activity-result launcher to the permission state only while the composition keeps it.
 */
package app.compat

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.autocomplete.AutocompleteScreen
import app.autocomplete2.CityAutocompleteViewModel
import app.enums.EnumEntries
import app.navigation.NavController2
import app.permission.PermissionRequestEffect
import app.permission.PermissionState
import app.referential.ui.ReferentialSelectionContent
import app.search.filters.CompanyTypesRefSource
import com.google.android.gms.internal.measurement.G4_2
import org.koin.androidx.compose.koinViewModel
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The supplied value depends only on selector: 0 calls F() on G4_2.e.get(), and any other value
 * calls T().
 */
class SupportHelper(val selector: Int) : ValueSupplier {
    override fun get(): Any? = when (selector) {
        0 -> G4_2.e.get().F()
        else -> G4_2.e.get().T()
    }
}

@Composable
fun CompanyTypesSelection(selectedItems: List<Any?>, onSelectionUpdate: (Any?, Any?) -> Unit) {
  ReferentialSelectionContent(
    viewModel = koinViewModel<CompanyTypesRefSource>(),
    title = stringResource(2131756102),
    selectedItems = selectedItems,
    onSelectionUpdate = onSelectionUpdate
  )
}

@Composable
fun CityAutocompleteRoute(
  rootNavController: NavController2,
  viewModel: CityAutocompleteViewModel = koinViewModel()
) {
  AutocompleteScreen(rootNavController, 2131755838, 2131755839, viewModel)
}

fun enumEntries(entries: Array<Enum<*>>): EnumEntries<Enum<*>> = EnumEntries(entries)

fun intsEqual(int1: Int, int2: Int): Boolean {
  return int1 == int2
}

/**
 * Fills each %s in order and appends unused arguments in brackets, e.g. template "a %s b" with
 * args [1, 2, 3] gives "a 1 b [2, 3]"; surplus placeholders stay as literal %s.
 */
fun lenientFormat(template: String, args: Array<Any?>): String {
  // Overwrites the caller's array slots with their string forms before any substitution.
  var index = 0
  while (index < args.size) {
    args[index] = lenientToString(args[index])
    index++
  }

  // start substituting the arguments into the '%s' placeholders
  val builder = StringBuilder(template.length + 16 * args.size)
  var templateStart = 0
  var i = 0
  while (i < args.size) {
    val placeholderStart = template.indexOf("%s", templateStart)
    if (placeholderStart == -1) {
      break
    }
    builder.append(template, templateStart, placeholderStart)
    builder.append(args[i++])
    // Moves past the two-character placeholder, so the next search starts after it.
    templateStart = placeholderStart + 2
  }
  // Copies whatever template text follows the last filled placeholder, including any placeholders
  // left unfilled.
  builder.append(template, templateStart, template.length)

  // if we run out of placeholders, append the extra args in square braces
  if (i < args.size) {
    builder.append(" [")
    builder.append(args[i++])
    while (i < args.size) {
      builder.append(", ")
      builder.append(args[i++])
    }
    builder.append(']')
  }
  return builder.toString()
}

/**
 * Alternates characters, e.g. "ace" and "bd" give "abcde"; first must be as long as second or one
 * character longer.
 */
fun interleave(first: String, second: String): String {
  // The length difference must be 0 or 1; otherwise require throws IllegalArgumentException.
  require(first.length - second.length in 0..1) { "Invalid input received" }
  val builder = StringBuilder(first.length + second.length)
  for (index in first.indices) {
    builder.append(first[index])
    if (second.length > index) {
      builder.append(second[index])
    }
  }
  return builder.toString()
}

/**
 * Never lets toString failures escape: null becomes "null", and an exception is logged and
 * replaced by a marker string.
 */
private fun lenientToString(o: Any?): String {
  return if (o == null) {
    "null"
  } else {
    try {
      o.toString()
    } catch (e: Exception) {
      // Class name plus identity hash avoids calling the failing toString again.
      val objectToString = o.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(o))
      Logger.getLogger("com.google.common.base.Strings")
        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
      "<$objectToString threw ${e.javaClass.name}>"
    }
  }
}

/**
 * Snaps values within a small tolerance outside [0, 1] to the nearest bound and marks anything
 * farther out as NaN; writes the result to results[index] and returns 1 if it is usable, 0 if not.
 * For example, -1e-7 stores 0 and returns 1, while 1.5 stores NaN and returns 0.
 */
fun clampToUnit(value: Float, results: FloatArray, index: Int): Int {
  val clampedValue = when {
    // A NaN input fails both comparisons, falls to the else branch and is stored unchanged, so it
    // also returns 0.
    value < 0f -> if (value >= -8.34465e-07f) 0f else Float.NaN
    value > 1f -> if (value <= 1.0000008f) 1f else Float.NaN
    else -> value
  }
  results[index] = clampedValue
  return if (clampedValue.isNaN()) 0 else 1
}

@Composable
fun rememberPermission(permission: String, onPermissionRequest: (Boolean) -> Unit): PermissionState {
  val context = LocalContext.current
  // remember has no keys, so the Activity lookup runs once per composition entry.
  val permissionState = remember {
    // Walk up the wrapped contexts until the hosting Activity is found
    var current: Context = context
    while (current !is Activity) {
      if (current !is ContextWrapper) {
        // Reached when the context chain ends without an Activity, since only a ContextWrapper has
        // a base context to unwrap.
        throw IllegalStateException("Permissions should be called in the context of an Activity")
      }
      current = current.baseContext
    }
    PermissionState(permission, context, current as Activity)
  }
  PermissionRequestEffect(permissionState, null)
  // After the result arrives, the state rereads the permission status before the caller sees the
  // granted flag.
  val permissionRequestLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
    permissionState.refreshPermissionStatus()
    onPermissionRequest(isGranted)
  }
  // The launcher is set only while this effect is active and cleared on dispose, so the state
  // keeps no launcher after it leaves the composition.
  DisposableEffect(permissionState, permissionRequestLauncher) {
    permissionState.launcher = permissionRequestLauncher
    onDispose {
      permissionState.launcher = null
    }
  }
  return permissionState
}
