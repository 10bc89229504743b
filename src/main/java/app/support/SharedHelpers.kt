/*
 * Shared static helpers that the rest of the app calls directly, plus a small instance side that
 * picks a flag or setting supplier by its constructor kind. The companion holds several unrelated
 * groups: JSON-to-collection conversion (which the token payload decoder reuses), UTM attribution
 * forwarding to every filtered tracker, Compose screen functions that take their composer and
 * change flags as explicit arguments, and type-projection and override-resolution helpers over
 * descriptors. Most helpers are stateless. The shared state is the remembered values inside each
 * composer group and the registry scope that registerClass changes.
 */
package app.support

import ixbedex.IxbeDexViewModel
import ixbedex.AutocompleteViewModel
import alloc.ServiceProvider
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.collection.ArrayMap
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.autocomplete2.CountryAutocompleteViewModel
import app.compat.ValueProvider
import app.compose.creation.CreationExtrasProvider
import app.compose.lifecycle.LocalViewModelStoreOwner
import app.compose.scope.ScopeProvider
import app.compose.screens.MultiCaseFunction1
import app.compose.viewmodel.ViewModelFactory
import app.concurrency.futures.FutureResult
import app.concurrency.segments.ClosedMarker
import app.concurrency.segments.Segment
import app.concurrency.segments.SegmentSentinel
import app.core.ComposeActionFunction
import app.core.ComposeRestartFunction
import app.navigation.NavController2
import app.offer.ui.ActionCallback
import app.offer.ui.SwitchableContentLambda
import app.referential.ui.ReferentialSelectionContent
import app.registry.Preconditions
import app.registry.scope.RegistryScope
import app.search.filters.ReferentialFilterViewModel
import app.tracking2.Tracking
import app.ui.autocomplete.AutocompleteField
import app.ui.autocomplete.AutocompleteRecomposer
import app.ui.form.CallbackFunction1
import app.ui.text.TextResources
import app.ui.vitae.VitaeScreens
import app.util.inferBeanDefinitionName
import app.util.parseQueryParams
import com.google.android.gms.internal.measurement.DynamicHolder
import com.google.android.gms.internal.measurement.DynamicValues
import com.google.android.gms.internal.measurement.FlagHolder
import com.google.android.gms.internal.measurement.FlagValues
import com.google.android.gms.internal.measurement.SettingsHolder
import com.google.android.gms.internal.measurement.SettingsReader
import com.google.android.gms.internal.measurement.StringHolder
import com.google.android.gms.internal.measurement.StringValues
import com.beldevan.android.core.models.referential.ReferentialItem
import descriptors.ClassDescriptor2
import descriptors.PropertyAccessorDescriptor
import descriptors.PropertyDescriptor
import descriptors.TypeParameterDescriptor
import descriptors.context.ClassDescriptorContext
import members.ClassMember
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONObject
import overrides.OverrideCollector
import overrides.OverridingUtil
import refs.KotlinClassRef
import scopes.MemberScope
import storage.StorageManager
import types.CapturedType
import types.DelegatingType
import types.KotlinType
import types.LazyType
import types.TypeAttributes
import types.TypeProjection
import types.TypeProjectionImpl
import types.Variance
import types.checker.CapturedTypeConstructor
import types.checker.ProjectionWrapper
import lambdas.ProjectionLambda
import java.io.UnsupportedEncodingException
import java.net.URL
import java.util.AbstractCollection
import java.util.concurrent.ConcurrentHashMap

/**
 * providerKind is fixed at construction and decides which supplier provideValue reads on every
 * call.
 */
class SharedHelpers(val providerKind: Int) : ServiceProvider, ValueProvider {
    /**
     * Kinds 12 through 17 each read a specific holder's supplier and cast it to the reader type
     * expected for that kind. A wrong cast throws ClassCastException when the value is read, not
     * at construction.
     */
    override fun provideValue(): Any? = when (providerKind) {
        12 -> (DynamicHolder.supplier.get() as DynamicValues).currentValue()
        13 -> (FlagHolder.supplier.get() as FlagValues).flagValue()
        14 -> (SettingsHolder.supplier.get() as SettingsReader).readSetting()
        15 -> (SettingsHolder.supplier.get() as SettingsReader).settingEnabled()
        16 -> (StringHolder.supplier.get() as StringValues).stringValue()
        17 -> (SettingsHolder.supplier.get() as SettingsReader).settingValue()
        else -> (SettingsHolder.supplier.get() as SettingsReader).longSetting().toInt()
    }

    /**
     * Each call returns a new, empty map. ConcurrentHashMap rejects null keys and values, so
     * callers cannot store nulls despite the Any? type parameters.
     */
    override fun createMap(): Any = ConcurrentHashMap<Any?, Any?>()

    companion object {
        // Attribution is sent only when source, medium and campaign are all present; content and
        // term stay optional and may be null.
        fun trackUtmFromQuery(queryParams: Map<String, Any?>) {
            val source = queryParams["utm_source"]
            val medium = queryParams["utm_medium"]
            val campaign = queryParams["utm_campaign"]
            if (source != null && medium != null && campaign != null) {
                // The casts throw ClassCastException if a present value is not a String. The
                // argument order must match sendUtmEvent's parameters: source, campaign, medium,
                // content, term.
                sendUtmEvent(
                    source as String,
                    campaign as String,
                    medium as String,
                    queryParams["utm_content"] as String?,
                    queryParams["utm_term"] as String?,
                )
            }
        }

        // clip defaults to true exactly when elevation is positive. With 0.dp and the default, the
        // receiver is returned unchanged. With 0.dp and clip = true, a layer element is still
        // added so the content is clipped to the shape.
        fun Modifier.shadow(
            elevation: Dp,
            shape: Shape,
            clip: Boolean = elevation > 0.dp,
        ): Modifier =
            if (elevation > 0.dp || clip) {
                // Ambient and spot shadows use the same default color, so only elevation and shape
                // vary between callers.
                val color = DefaultShadowColor
                this.then(
                    ShadowGraphicsLayerElement(
                        elevation = elevation,
                        shape = shape,
                        clip = clip,
                        ambientColor = color,
                        spotColor = color,
                    )
                )
            } else this

        fun describeWithHash(value: Any): String {
            // Anonymous classes use the fully qualified name because their simple name does not
            // identify them.
            val className = if (value.javaClass.isAnonymousClass) value.javaClass.name else value.javaClass.simpleName
            // The identity hash is printed in lowercase hex, zero-padded to at least seven digits.
            // For example, 0xabc becomes "0000abc", giving "Foo@0000abc".
            val hash = String.format("%07x", System.identityHashCode(value))
            return "$className@$hash"
        }

        fun describeSafely(continuation: Continuation<*>): String {
            // Closed markers supply their own text and skip the hash suffix.
            if (continuation is ClosedMarker) return continuation.toString()
            // The continuation's own toString may throw. In that case the class name replaces it,
            // so describing never fails because of that call.
            return runCatching { "$continuation@${identityHexCode(continuation)}" }
                .getOrElse { "${continuation.javaClass.name}@${identityHexCode(continuation)}" }
        }

        // Converts recursively: nested arrays become lists and nested objects become maps, while
        // other values, including JSONObject.NULL entries, are added as they are.
        fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
            val items = ArrayList<Any?>()
            for (i in 0 until array.length()) {
                val value = array.get(i)
                items.add(
                    if (value is JSONArray) {
                        jsonArrayToList(value)
                    } else if (value is JSONObject) {
                        jsonObjectToMap(value)
                    } else {
                        value
                    }
                )
            }
            return items
        }

        // Key order follows the JSONObject's key iterator. Nested values are converted recursively
        // through jsonArrayToList and jsonObjectToMap.
        fun jsonObjectToMap(jsonObject: JSONObject): ArrayMap<String, Any?> {
            val map = ArrayMap<String, Any?>()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                var value: Any? = jsonObject.get(key)
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                } else if (value == JSONObject.NULL) {
                    value = null
                }
                map.put(key, value)
            }
            return map
        }

        // For a CapturedType, a new one is built whose arguments are each passed through
        // substituteProjection with the type parameter at the same position. zip stops at the
        // shorter of arguments and parameters. Any other type is wrapped in a DelegatingType.
        fun captureTypes(substitution: KotlinType): KotlinType =
            if (substitution is CapturedType) {
                val indexed = substitution
                CapturedType(
                    indexed.parameters,
                    (
                        indexed.arguments.zip(indexed.parameters).map { (projection, typeParam) ->
                            substituteProjection(projection, typeParam)
                        }
                    ).toTypedArray(),
                    true,
                )
            } else {
                DelegatingType(substitution)
            }

        // Compiled composable form: the composer and the change flags are passed explicitly.
        fun referentialFilterScreen(
            navController: NavController2,
            expanded: Boolean,
            titleRes: Int,
            subtitleRes: Int,
            viewModel: ReferentialFilterViewModel,
            composer: Composer,
            changed: Int,
        ) {
            // The restart group opened here must be closed by endRestartGroup at the bottom on
            // both the skip path and the render path.
            val restartComposer = composer.startRestartGroup(1642310756)
            // changed from the caller is merged with fresh checks on navController and viewModel.
            // viewModel is compared by instance, so its flag is 16384 when a different object
            // arrives and 8192 when it is the same.
            val dirty = changed or (if (restartComposer.changed(navController)) 4 else 2) or
                (if (restartComposer.changedInstance(viewModel)) 16384 else 8192)
            // When the masked flags show nothing new and the composer allows skipping, the
            // previous output is reused and none of the remembered callbacks is rebuilt.
            if ((dirty and 0x2493) == 9362 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                val items = viewModel.items
                val selectedItems = viewModel.selectedItems()
                // The cast assumes isLoading always holds a Boolean and throws otherwise.
                val isLoading = viewModel.isLoading.value as Boolean
                val title = TextResources.string(restartComposer, titleRes)
                val subtitle = TextResources.string(restartComposer, subtitleRes)
                // Keeps only the bits that carry viewModel's change state, so each group below can
                // test them with a single comparison.
                val viewModelFlags = dirty and 0xe000

                // Each of the five replace groups below follows the same pattern: reuse the
                // remembered callback unless a captured argument changed or nothing has been
                // stored yet. The groups must keep this order so every rememberedValue call reads
                // the slot it wrote earlier.
                restartComposer.startReplaceGroup(1645160758)
                // This callback captures both viewModel and navController, so a change in either
                // rebuilds it.
                val firstInvalid = (viewModelFlags == 16384) or restartComposer.changed(navController)
                var firstValue = restartComposer.rememberedValue()
                if (firstInvalid || firstValue === Composer.Empty) {
                    firstValue = MultiCaseFunction1(3, viewModel, navController)
                    restartComposer.updateRememberedValue(firstValue)
                }
                val firstCallback = firstValue as Function1<*, *>
                restartComposer.endReplaceGroup()

                restartComposer.startReplaceGroup(1645173151)
                val secondInvalid = (viewModelFlags == 16384) or restartComposer.changed(navController)
                var secondValue = restartComposer.rememberedValue()
                if (secondInvalid || secondValue === Composer.Empty) {
                    secondValue = CallbackFunction1(6, viewModel, navController)
                    restartComposer.updateRememberedValue(secondValue)
                }
                val secondCallback = secondValue as Function1<*, *>
                restartComposer.endReplaceGroup()

                restartComposer.startReplaceGroup(1645176554)
                // This callback captures only viewModel, so a navController change alone keeps the
                // stored instance.
                val thirdInvalid = viewModelFlags == 16384
                var thirdValue = restartComposer.rememberedValue()
                if (thirdInvalid || thirdValue === Composer.Empty) {
                    thirdValue = ActionCallback(12, viewModel)
                    restartComposer.updateRememberedValue(thirdValue)
                }
                val thirdCallback = thirdValue as Function1<*, *>
                restartComposer.endReplaceGroup()

                restartComposer.startReplaceGroup(1645170099)
                // This callback also depends only on viewModel.
                val fourthInvalid = viewModelFlags == 16384
                var fourthValue = restartComposer.rememberedValue()
                if (fourthInvalid || fourthValue === Composer.Empty) {
                    fourthValue = SwitchableContentLambda(9, viewModel)
                    restartComposer.updateRememberedValue(fourthValue)
                }
                val fourthCallback = fourthValue as Function1<*, *>
                restartComposer.endReplaceGroup()

                restartComposer.startReplaceGroup(1645179327)
                val viewModelInvalid = viewModelFlags == 16384
                // This callback is rebuilt when navController or viewModel changes. Unlike the
                // other groups, it is a Function0.
                val fifthInvalid = restartComposer.changed(navController) or viewModelInvalid
                var fifthValue = restartComposer.rememberedValue()
                if (fifthInvalid || fifthValue === Composer.Empty) {
                    fifthValue = ComposeActionFunction(9, viewModel, navController)
                    restartComposer.updateRememberedValue(fifthValue)
                }
                val fifthCallback = fifthValue as Function0<*>
                restartComposer.endReplaceGroup()

                // All remembered callbacks are passed in, so the content receives stable instances
                // across recompositions unless their captured inputs changed.
                ReferentialSelectionContent.content(
                    true, expanded, false, items, selectedItems, isLoading, null, title, subtitle, 3,
                    firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback,
                    restartComposer, 438, 6, 66112,
                )
            }
            // The scope is registered only when endRestartGroup returns one. It captures the
            // original arguments and changed so the function can be rerun alone when its state is
            // invalidated.
            restartComposer.endRestartGroup()?.updateScope(
                ComposeRestartFunction(navController, expanded, titleRes, subtitleRes, viewModel, changed)
            )
        }

        fun ixbeDexField(
            item: ReferentialItem?,
            onSelectionUpdate: Function2<*, *, *>,
            composer: Composer,
            changed: Int,
        ) {
            val restartComposer = composer.startRestartGroup(-140843091)
            // item is compared by equality and the callback by change, each adding its own flag
            // bits to the caller's changed.
            val dirty = (if (restartComposer.changed(item)) 4 else 2) or changed or
                (if (restartComposer.changed(onSelectionUpdate)) 32 else 16)
            if ((dirty and 0x13) == 18 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                restartComposer.startReplaceableGroup(667488325)
                // A ViewModelStoreOwner is required; without one, rendering throws
                // IllegalStateException instead of creating a view model.
                val owner = LocalViewModelStoreOwner.current(restartComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = CreationExtrasProvider.defaultExtras(owner, restartComposer)
                val scope = ScopeProvider.current(restartComposer)
                restartComposer.startReplaceableGroup(-1614864554)
                // The view model is resolved against the owner's store with default extras and the
                // current scope, so repeated compositions under the same owner get the instance
                // the store keeps.
                val resolved = ViewModelFactory.resolve(
                    IxbeDexViewModel::class, owner.viewModelStore, extras, scope, null
                )
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                // The resolved object is cast to AutocompleteViewModel, so the resolved class must
                // be compatible with it.
                val viewModel = resolved as AutocompleteViewModel
                val title = TextResources.string(restartComposer, 2131756103)
                // A null item becomes an empty selection, and a non-null one becomes a
                // single-element list.
                val items = if (item == null) emptyList() else listOf(item)
                AutocompleteField.render(
                    null, viewModel, title, items, onSelectionUpdate, restartComposer, (dirty shl 9) and 0xe000, 1
                )
            }
            // The recomposer is built with mode 0 and the same item and callback, so a restart
            // redraws with the original inputs.
            restartComposer.endRestartGroup()?.updateScope(
                AutocompleteRecomposer(changed, 0, item, onSelectionUpdate)
            )
        }

        fun countryAutocompleteScreen(
            rootNavController: NavController2,
            viewModel: CountryAutocompleteViewModel?,
            composer: Composer,
            changed: Int,
        ) {
            // A local copy is used because the defaults block below may replace the passed view
            // model.
            var currentViewModel = viewModel
            val restartComposer = composer.startRestartGroup(-425318667)
            // The 0x10 bit is always set for the view model slot, whatever the argument is.
            val dirty = (if (restartComposer.changed(rootNavController)) 4 else 2) or changed or 0x10
            if ((dirty and 0x13) == 18 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                // Inside the defaults section, a view model is resolved from the owner unless the
                // caller's changed flags and a valid defaults state say to keep the passed one.
                restartComposer.startDefaults()
                if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                    restartComposer.skipToGroupEnd()
                } else {
                    restartComposer.startReplaceableGroup(667488325)
                    // As in ixbeDexField, composing without a ViewModelStoreOwner throws instead
                    // of continuing.
                    val owner = LocalViewModelStoreOwner.current(restartComposer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = CreationExtrasProvider.defaultExtras(owner, restartComposer)
                    val scope = ScopeProvider.current(restartComposer)
                    restartComposer.startReplaceableGroup(-1614864554)
                    val resolved = ViewModelFactory.resolve(
                        CountryAutocompleteViewModel::class, owner.viewModelStore, extras, scope, null
                    )
                    restartComposer.endReplaceableGroup()
                    restartComposer.endReplaceableGroup()
                    // The parameter value is overwritten here, so any view model passed in is
                    // ignored on this path.
                    currentViewModel = resolved as CountryAutocompleteViewModel
                }
                val dirtyWithoutViewModel = dirty and 0x70.inv()
                // endDefaults must pair with startDefaults before the screen is rendered, on both
                // the skip and the resolve paths.
                restartComposer.endDefaults()
                VitaeScreens.screen(
                    rootNavController, 2131755843, 2131755844, currentViewModel, restartComposer,
                    (dirtyWithoutViewModel and 0xe) or 0x1b0,
                )
            }
            // The recomposer is built with mode 1 and receives currentViewModel, so a restart
            // reuses the resolved instance.
            restartComposer.endRestartGroup()?.updateScope(
                AutocompleteRecomposer(changed, 1, rootNavController, currentViewModel)
            )
        }

        fun sendUtmEvent(
            utmSource: String,
            utmCampaign: String,
            utmMedium: String,
            utmContent: String?,
            utmTerm: String?,
        ) {
            // Only trackers kept by filterTrackers from the default list receive the attribution,
            // each with identical arguments.
            for (tracker in Tracking.filterTrackers(Tracking.defaultTrackers)) {
                tracker.trackAttribution(utmSource, utmCampaign, utmMedium, utmContent, utmTerm)
            }
        }

        fun trackNotificationCampaign(utmSource: String, utmCampaign: String) {
            // Notification campaigns fix the medium to "notification" and send no content or term.
            sendUtmEvent(utmSource, utmCampaign, "notification", null, null)
        }

        // Returns element (row, column) of the product of two 4x4 matrices stored with a row
        // stride of 4. It multiplies the four entries of left's row by the four entries of right's
        // column, which are 4 apart. For example, row 1 reads left indices 4..7.
        fun sum6(left: FloatArray, row: Int, right: FloatArray, column: Int): Float =
            left[row * 4] * right[column] +
                left[row * 4 + 1] * right[column + 4] +
                left[row * 4 + 2] * right[column + 8] +
                left[row * 4 + 3] * right[column + 12]

        fun containsNonAscii(text: String): Boolean {
            var result = false
            var i = 0
            while (i < text.length) {
                val c = text[i]
                // The scan stops at the first character whose code is 128 or above, or that
                // Character.isLetter accepts. An empty string returns false.
                if (c.code >= 128 || Character.isLetter(c)) { result = true; break }
                i++
            }
            return result
        }

        fun registerClass(scope: RegistryScope, clazz: KotlinClassRef) {
            // The factory's definition gains clazz as an extra type. The name is then derived from
            // the class and the definition's qualifiers, and that name is mapped to the same
            // factory in the module.
            val factory = scope.factory
            val definition = factory.definition
            // The + operator yields a new collection that is assigned back, so the definition's
            // list is replaced rather than changed in place.
            definition.secondaryTypes = definition.secondaryTypes + clazz
            val currentDefinition = factory.definition
            val s = inferBeanDefinitionName(clazz, currentDefinition.qualifier, currentDefinition.scopeQualifier)
            scope.module.mappings.put(s, factory)
        }

        // Inserts a space before every group of three digits, counted from the right.
        fun formatNumberGrouped(value: Int): String {
            var result = value.toString()
            var length = result.length
            if (length > 3) {
                loop@ while (true) {
                    var k = 0
                    while (--length > 0) {
                        if (++k == 3) {
                            result = StringBuilder(result).insert(length, " ").toString()
                            continue@loop
                        }
                    }
                    return result
                }
            }
            return result
        }

        fun substituteProjection(projection: TypeProjection, typeParam: TypeParameterDescriptor?): TypeProjection =
            if (typeParam == null || projection.projectionKind == Variance.INVARIANT) {
                projection
            } else if (typeParam.variance == projection.projectionKind) {
                TypeProjectionImpl(
                    if (projection.isStarProjection) {
                        LazyType(StorageManager.NO_LOCKS, ProjectionLambda(1, projection))
                    } else {
                        projection.type
                    }
                )
            } else {
                // A mismatched variance is wrapped in a captured type constructor with empty
                // attributes.
                TypeProjectionImpl(CapturedTypeConstructor(projection, ProjectionWrapper(projection), false, TypeAttributes.empty))
            }

        fun intsEqual(first: Int, second: Int): Boolean = first == second

        // A property is looked up only when the class has exactly one supertype descriptor. With
        // zero or several supertypes, null is returned without searching.
        fun findFieldByName(name: FutureResult, annotationClass: ClassDescriptor2): PropertyDescriptor? {
            val superclasses = annotationClass.getSupertypeDescriptors()
            if (superclasses.size != 1) return null
            // Returns the first property of that supertype whose name equals the given one, or
            // null if none matches.
            for (p in superclasses.iterator().next().getProperties()) {
                if (p.name == name) return p
            }
            return null
        }

        fun identityHexCode(value: Any?): String = Integer.toHexString(System.identityHashCode(value))

        // error throws IllegalStateException for the closed sentinel. Any other value must be a
        // Segment, or the cast throws.
        fun asSegment(value: Any?): Segment =
            if (value === SegmentSentinel.closed) error("Does not contain segment") else value as Segment

        fun isClosedSegment(value: Any?): Boolean = value === SegmentSentinel.closed

        fun hasNoGetter(property: PropertyAccessorDescriptor): Boolean = property.getter == null

        // Decodes the payload part of a JWT into a map.
        fun decodeJwtPayload(token: String): Map<*, *> {
            // The empty-token check runs before splitting. A token needs at least one '.', and
            // only the second part, the payload, is decoded. For example, "a.b.c" decodes "b".
            Preconditions.checkNotEmpty(token)
            val parts = token.split(".")
            if (parts.size < 2) {
                Log.e("FirebaseAppCheck", "Invalid token (too few subsections)", null)
                return emptyMap<Any, Any>()
            }

            val payload = parts[1]
            var decoded = ""
            try {
                // The decoding flag is passed as the constant 11, and the bytes are read as UTF-8.
                decoded = String(Base64.decode(payload, 11), Charsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                Log.e("FirebaseAppCheck", "Unable to decode token (charset unknown):\n$e", null)
                return emptyMap<Any, Any>()
            }

            var decodedPayload: Map<*, *>? = null
            // An empty decoded string skips parsing, so the empty map returned at the end covers
            // that case too.
            if (!TextUtils.isEmpty(decoded)) {
                try {
                    val jsonObject = JSONObject(decoded)
                    if (jsonObject != JSONObject.NULL) {
                        decodedPayload = jsonObjectToMap(jsonObject)
                    }
                } catch (e: Exception) {
                    val s3 = "Failed to parse JSONObject into Map:\n$e"
                    if (Log.isLoggable("FirebaseAppCheck", 3)) {
                        Log.d("FirebaseAppCheck", s3, null)
                    }
                    return emptyMap<Any, Any>()
                }
            }
            return decodedPayload ?: emptyMap<Any, Any>()
        }

        fun fetchInChunks(map: HashMap<Any?, Any?>, fetchBlock: Function1<HashMap<Any?, Any?>, Unit>) {
            // Entries are copied in batches of 999, and the same map instance is passed to every
            // call and cleared afterwards. The block must therefore finish with its contents
            // before returning. For example, 2000 entries give calls with 999, 999 and 2. An empty
            // map makes no call.
            val tempMap = HashMap<Any?, Any?>(999)
            var count = 0
            for (key in map.keys) {
                tempMap[key] = map[key]
                count++
                if (count == 999) {
                    fetchBlock(tempMap)
                    tempMap.clear()
                    count = 0
                }
            }
            // Sends the final partial batch, which is skipped when the entry count is an exact
            // multiple of 999.
            if (count > 0) {
                fetchBlock(tempMap)
            }
        }

        fun throwNotNullViolation(index: Int): Nothing {
            // Index 18 reports a null return value and uses two format arguments. Every other
            // index reports a null parameter and uses three: the parameter name, the holder path
            // and the method.
            val s = if (index != 18) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }
            val args = arrayOfNulls<Any>(if (index != 18) 3 else 2)
            when (index) {
                // Indices map to parameter names in repeating groups of six. For example, 3 gives
                // 'classDescriptor' of
                // ...DescriptorResolverUtils.resolveOverridesForNonStaticMembers, and 19 or any
                // unlisted index gives 'name'.
                1, 7, 13 -> args[0] = "membersFromSupertypes"
                2, 8, 14 -> args[0] = "membersFromCurrent"
                3, 9, 15 -> args[0] = "classDescriptor"
                4, 10, 16 -> args[0] = "errorReporter"
                5, 11, 17 -> args[0] = "overridingUtil"
                18 -> args[0] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
                20 -> args[0] = "annotationClass"
                else -> args[0] = "name"
            }
            if (index != 18) {
                args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
            } else {
                args[1] = "resolveOverrides"
            }
            // Indices 0–5 and any other unlisted index fall to resolveOverridesForNonStaticMembers
            // in the else branch. 6–11 name the static variant, 12–17 resolveOverrides, and 19–20
            // getAnnotationParameterByName.
            when (index) {
                6, 7, 8, 9, 10, 11 -> args[2] = "resolveOverridesForStaticMembers"
                12, 13, 14, 15, 16, 17 -> args[2] = "resolveOverrides"
                18 -> {}
                19, 20 -> args[2] = "getAnnotationParameterByName"
                else -> args[2] = "resolveOverridesForNonStaticMembers"
            }
            val message = String.format(s, *args)
            // Parameter violations throw IllegalArgumentException, and the return violation at
            // index 18 throws IllegalStateException.
            throw if (index != 18) IllegalArgumentException(message) else IllegalStateException(message)
        }

        fun resolveOverrides(
            name: FutureResult,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: Collection<*>,
            classDescriptor: ClassDescriptor2,
            errorReporter: OverridingUtil,
            overridingUtil: MemberScope,
            checkOverridability: Boolean,
        ): LinkedHashSet<Any?> {
            // The set is filled only through the OverrideCollector built below. Insertion order is
            // kept and duplicates are dropped.
            val result: LinkedHashSet<Any?> = LinkedHashSet()
            // Despite the parameter names, generateOverrides is called on the MemberScope
            // argument. The errorReporter argument goes to the collector together with
            // checkOverridability.
            overridingUtil.generateOverrides(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                OverrideCollector(errorReporter, result, checkOverridability)
            )
            return result
        }

        fun <T> takeFirst(count: Int, list: List<T>): List<T> {
            // A negative count returns the whole list, and a count past the end is capped at the
            // size. For example, count 5 on three items gives all three. The result is a subList
            // view backed by the original list.
            val actualNumber = if (count < 0) {
                list.size
            } else {
                if (count > list.size) list.size else count
            }
            return list.subList(0, actualNumber)
        }

        fun resolveOverridesForNonStaticMembers(
            name: FutureResult,
            membersFromSupertypes: AbstractCollection<*>,
            membersFromCurrent: Collection<*>,
            classDescriptor: ClassDescriptor2,
            errorReporter: OverridingUtil,
            overridingUtil: MemberScope
        ): LinkedHashSet<Any?> =
            resolveOverrides(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                errorReporter,
                overridingUtil,
                false
            )

        fun resolveOverridesForStaticMembers(
            name: FutureResult,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: AbstractCollection<*>,
            classDescriptor: ClassMember,
            errorReporter: ClassDescriptorContext,
            overridingUtil: MemberScope
        ): LinkedHashSet<Any?> =
            resolveOverrides(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                errorReporter,
                overridingUtil,
                true
            )

        fun trackUrlUtm(url: URL) {
            // The URL's query parameters are parsed and go through the same three-field
            // requirement as trackUtmFromQuery.
            trackUtmFromQuery(parseQueryParams(url))
        }
    }
}
