/*
 * Gathers unrelated helpers behind one class. Each instance uses its capacity field to pick which
 * holder currentValue reads; it can also trim long stack traces and hand out empty lists. The
 * companion object holds stateless static helpers in four groups: Compose restart-group and
 * remembered-state helpers, an atomic claim of reusable continuations, descriptor walks over
 * supertypes, overrides, value parameters and annotations, and DTO-to-domain mappers. The mappers
 * chain: toOfferResponseList calls toOfferResponse, which calls toOfferResponseStatus, and
 * toBounceSelveNix calls toBounceType. The helpers share no state. The remember helpers depend on
 * the composer handing back slots in the same order on every composition.
 */
package app.mapper

import alloc.ServiceProvider
import android.os.Looper
import app.article.Article
import app.bounce.BounceSelveNix
import app.compat.ValueProvider
import app.coroutine.Continuation
import app.crash.TraceTrimmer
import app.graphics.color.Color
import app.graphics.token.ColorToken
import app.graphics.token.TokenBits
import app.keyinput.ComposeSupport
import app.offer.model.SalaryRange
import app.offer.response.OfferResponse
import app.offer.response.OfferResponseHistoryEvent
import app.offer.response.OfferResponseList
import app.offers.mapper.OfferDtoMapper
import app.support.CancellableContinuation
import app.support.CancelledState
import app.support.ContinuationStates
import app.support.internal.ClosedMarker
import app.support.internal.ClosedMarkers
import app.survey.Survey
import app.survey.SurveyResponse
import app.survey.SurveyResponseTracking
import app.ui.clipboard.ClipboardHelper
import app.ui.content.ComposableContent
import app.ui.lambda.ComposableLambdaFactory
import app.ui.layout.LayoutRoot
import app.ui.loadingwavy.DotsAnimationState
import app.ui.model.AnimationEasing
import app.ui.model.ClickActionSpec
import app.ui.runtime.Composer
import app.ui.runtime.Effects
import app.ui.runtime.MutableState
import app.ui.runtime.SnapshotStateFactory
import app.ui.util.RenderSlotContent
import app.ui.util.RenderSlotRequest
import app.ui.util.SlotContent
import com.google.android.gms.internal.measurement.D5_2
import com.google.android.gms.internal.measurement.G4_2
import com.google.android.gms.internal.measurement.G5_2
import com.google.android.gms.internal.measurement.J4_2
import com.google.android.gms.internal.measurement.M4
import com.google.android.gms.internal.measurement.P4_2
import com.google.android.gms.internal.measurement.r5_2
import com.google.android.gms.internal.measurement.u5
import com.google.protobuf.ByteString
import com.beldevan.android.api.response.bounce.BounceTypeDto
import com.beldevan.android.api.response.bounce.GetBounceSelveNixResponse
import com.beldevan.android.api.response.offer.SalaryRangeDto
import com.beldevan.android.api.response.offerResponse.ListOfferResponsesDto
import com.beldevan.android.api.response.offerResponse.OfferResponseDto
import com.beldevan.android.api.response.offerResponse.OfferResponseStatusDto
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.OfferPublicationStatus
import com.beldevan.android.core.models.response.OfferResponseRequestedAction
import com.beldevan.android.core.models.response.OfferResponseStatus
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor2
import descriptors.ClassKind
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import descriptors.annotations.Annotations
import descriptors.annotations.CompositeAnnotations
import descriptors.builtins.BuiltinMethods
import descriptors.deserialization.CompanionDescriptor
import descriptors.impl.ValueParameterDescriptorImpl
import descriptors.names.Name
import descriptors.resolve.DescriptorKinds
import descriptors.special.SpecialBuiltins
import descriptors.types.TypeRef
import descriptors.util.DescriptorUtils
import java.time.LocalDateTime

/**
 * capacity is the only instance state, and only currentValue reads it.
 */
class ResponseMappers(val capacity: Int) : ServiceProvider, TraceTrimmer, ValueProvider {

    /**
     * capacity 24 through 28 each select one holder and accessor. Any other value, including
     * values below 24, falls to the last branch. A holder whose value is not of the cast type
     * fails with ClassCastException.
     */
    override fun currentValue(): Any {
        return when (capacity) {
            24 -> (D5_2.e.get() as G5_2).b()
            25 -> (r5_2.e.get() as u5).l()
            26 -> (M4.e.get() as P4_2).a()
            27 -> (G4_2.e.get() as J4_2).s()
            28 -> (G4_2.e.get() as J4_2).z()
            else -> (G4_2.e.get() as J4_2).P()
        }
    }

    // Keeps the first and last 512 frames of traces longer than 1024 frames
    override fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // For 3000 frames, the result keeps indices 0..511 and 2488..2999 in a new 1024-slot
        // array. With 1024 or fewer frames, the same array comes back uncopied.
        var result = elements
        if (elements.size > 1024) {
            val newElements = arrayOfNulls<StackTraceElement>(1024)
            System.arraycopy(elements, 0, newElements, 0, 512)
            // The tail copy starts at size minus 512 and fills the second half of the new array,
            // directly after the head frames.
            System.arraycopy(elements, elements.size - 512, newElements, 512, 512)
            result = newElements
        }
        return result
    }

    override fun provide(): Any {
        // Every call returns a new, empty, mutable list, so callers never share one.
        return ArrayList<Any?>()
    }

    companion object {

        @JvmStatic
        fun renderSlot(
            slot: SlotContent, content: Any?, index: Int,
            item: Any?, composer: Composer, changed: Int
        ) {
            // Each parameter owns a bit field in changed: slot is masked by 6, content by 48,
            // index by 384 and item by 3072. When the caller left a field at zero, the composer is
            // asked and the field gets the "differs" bit (4, 32, 256, 2048) or the "same" bit (2,
            // 16, 128, 1024).
            val composer2 = composer.startRestartGroup(1439843069)
            var compositionLocalMap = changed
            compositionLocalMap =
                compositionLocalMap or (if ((changed and 6) == 0) (if (composer2.changed(slot)) 4 else 2) or compositionLocalMap else compositionLocalMap)
            compositionLocalMap = if ((changed and 48) == 0) {
                compositionLocalMap or (if (composer2.changed(content)) 32 else 16)
            } else {
                compositionLocalMap
            }
            compositionLocalMap = if ((changed and 384) == 0) {
                compositionLocalMap or (if (composer2.changed(index)) 256 else 128)
            } else {
                compositionLocalMap
            }
            if ((changed and 3072) == 0) {
                compositionLocalMap = compositionLocalMap or (if (composer2.changed(item)) 2048 else 1024)
            }
            // The mask 1171 covers bit 0 plus the four "same" bits. It equals 1170 only when all
            // four parameters are reported unchanged and bit 0 is clear. For example, changed = 0
            // with nothing different yields 2|16|128|1024 = 1170, so rendering is skipped only if
            // the composer is also skipping.
            if ((compositionLocalMap and 1171) != 1170 || !composer2.skipping) {
                (content as ComposableContent).render(
                    item,
                    ComposableLambdaFactory.create(980966366, RenderSlotContent(index, slot, item), composer2),
                    composer2,
                    48
                )
            } else {
                composer2.skipToGroupEnd()
            }
            val endRestartGroup = composer2.endRestartGroup()
            // The restart block keeps the original arguments and the caller's changed value, not
            // the computed one, so a later restart re-enters this function with the same inputs.
            // When endRestartGroup returns null, nothing is stored.
            endRestartGroup?.block = RenderSlotRequest(slot, content, index, item, changed)
        }

        @JvmStatic
        fun rememberBooleanState(
            modifierState: ModelStateHolder,
            composer: Composer
        ): MutableState<Boolean?> {
            // Two remembered slots are read in a fixed order, the boolean state first and the
            // effect second. Reordering them would hand each slot the other's value on later
            // compositions.
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.ComposerCompanion.EmptyComposerValue) {
                // The state starts false and is created only once per composition position.
                rememberedValue = ComposeSupport.newState(false)
                composer.updateRememberedValue(rememberedValue)
            }
            val snapshotState = rememberedValue as MutableState<Boolean?>
            var effect = composer.rememberedValue()
            if (effect === Composer.ComposerCompanion.EmptyComposerValue) {
                // The effect is built with the same state it can update, and modifierState is also
                // passed as the key to launchedEffect.
                effect = ModeSwitchContent(modifierState, snapshotState, null)
                composer.updateRememberedValue(effect)
            }
            Effects.launchedEffect(composer, modifierState, effect as Function2<Any?, Any?, Any?>)
            return snapshotState
        }

        @JvmStatic
        fun claimResult(delegate: Continuation<*>): CancellableContinuation<*> {
            // Delegates that are not ClosedMarker never take part in reuse and get a new
            // continuation in mode 0b1.
            if (delegate !is ClosedMarker) {
                return CancellableContinuation(0b1, delegate)
            }
            var continuation: CancellableContinuation<*>? = null
            // Claims the reusable continuation, spinning while another claim is in progress
            claim@ while (true) {
                val obj = ClosedMarker.stateUpdater.get(delegate)
                // A null state is replaced by Reusable and the loop ends with nothing claimed, so
                // a new continuation in mode 0b10 is built at the end.
                if (obj == null) {
                    ClosedMarker.stateUpdater.set(delegate, ClosedMarkers.Reusable)
                    continuation = null
                    break
                }
                if (obj is CancellableContinuation<*>) {
                    // The compare-and-set is retried only while the state still holds the same
                    // continuation. If another thread changed it, control goes back to the outer
                    // loop, which reads the new state.
                    do {
                        if (ClosedMarker.stateUpdater.compareAndSet(
                                delegate,
                                obj,
                                ClosedMarkers.Reusable
                            )
                        ) {
                            continuation = obj
                            break@claim
                        }
                    } while (ClosedMarker.stateUpdater.get(delegate) === obj)
                    continue
                }
                // Reusable and Throwable states make the loop spin and read again. Any other value
                // is treated as corrupt and throws.
                if (obj !== ClosedMarkers.Reusable && obj !is Throwable) {
                    throw IllegalStateException(("Inconsistent state $obj").toString())
                }
            }
            if (continuation != null) {
                val continuationState = CancellableContinuation.resultUpdater.get(continuation)
                // A claimed continuation that was cancelled with a non-null cause is
                // force-cancelled rather than reused. Control then falls through to building a new
                // one.
                if (continuationState is CancelledState && continuationState.cancelCause != null) {
                    continuation.forceCancel()
                } else {
                    // Resets the claimed continuation so that it can be reused
                    CancellableContinuation.stateUpdater.set(continuation, 536870911)
                    CancellableContinuation.resultUpdater.set(
                        continuation,
                        ContinuationStates.Pending
                    )
                    return continuation
                }
            }
            // Reached when nothing was claimed or the claimed continuation was cancelled.
            return CancellableContinuation(0b10, delegate)
        }

        @JvmStatic
        fun findPackageFragment(classDescriptor: ClassDescriptor2): CompanionDescriptor? {
            var superClass: ClassDescriptor2? = null
            for (kotlinType in classDescriptor.typeConstructor().supertypes()) {
                if (BuiltinMethods.isBuiltin(kotlinType)) continue

                val declarationDescriptor =
                    kotlinType.typeConstructor().declarationDescriptor()
                if (DescriptorKinds.isKind(
                        declarationDescriptor,
                        ClassKind.CLASS
                    ) || DescriptorKinds.isKind(declarationDescriptor, ClassKind.ENUM_CLASS)
                ) {
                    superClass = declarationDescriptor as ClassDescriptor2
                    break
                }
            }

            if (superClass == null) return null
            val staticScope = superClass.staticScope()
            return staticScope as? CompanionDescriptor ?: findPackageFragment(superClass)
        }

        @JvmStatic
        fun findRootNode(owner: LayoutRoot): LayoutRoot {
            // Climbs through each parent's owner until a node has no parent, then reads that
            // node's root layout. The !! throws NullPointerException if rootLayout returns null.
            var rootNode = owner.owner.rootNode
            while (true) {
                val parentRoot = rootNode.parent()?.owner ?: break
                rootNode = parentRoot
            }
            return rootNode.nodeChain.coordinator.rootLayout()!!
        }

        @JvmStatic
        fun overridesSpecialBuiltin(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
            // A quick true needs the name to be listed, the member's fully qualified name to be
            // listed and no type parameters. Failing the second or third check, the member must
            // override a builtin and at least one overridden descriptor must pass this same test
            // recursively.
            if (!SpecialBuiltins.names.contains(callableMemberDescriptor.name)) return false
            if (!SpecialBuiltins.classes.contains(DescriptorUtils.fqNameOf(callableMemberDescriptor)) || callableMemberDescriptor.typeParameters.isNotEmpty()) {
                if (!BuiltinMethods.overridesBuiltin(callableMemberDescriptor)) return false
                for (overriddenDescriptors in callableMemberDescriptor.overriddenDescriptors) {
                    if (overridesSpecialBuiltin(overriddenDescriptors)) return true
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun pack(f1: Float, f2: Float): Long {
            // f1 fills the high 32 bits and f2 the low 32. For example, pack(1f, 2f) =
            // 0x3F800000_40000000. The mask matters for negative values: -0f has raw bits
            // 0x80000000, which toLong sign-extends to 0xFFFFFFFF80000000 and would overwrite f1's
            // half without it.
            return (f1.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun resolveMode(i: Int, f: ColorToken): Int {
            // The result is a two-bit value: bit 0 is set when the token is at or above Threshold,
            // and bit 1 when TokenBits.matches(i, 1) holds. For example, both true gives 0b11 and
            // only the second gives 0b10.
            val lightTheme = f.compareTo(ColorToken.Threshold) >= 0
            val darkOverride = TokenBits.matches(i, 0b1)
            return when {
                darkOverride && lightTheme -> 0b11
                lightTheme -> 0b1
                darkOverride -> 0b10
                else -> 0b0
            }
        }

        @JvmStatic
        fun rememberSizeAnimationState(
            width: ClipboardHelper,
            height: Color,
            easing: AnimationEasing?,
            composer: Composer
        ): DotsAnimationState {
            // Two replaceable groups are opened and both are closed before returning, so the group
            // nesting stays balanced.
            composer.startReplaceableGroup(484066264)
            composer.startReplaceableGroup(-1982882808)
            var rememberedValue = composer.rememberedValue()
            // Defaults and arguments are applied only when the slot is empty. Later calls with
            // different width, height or easing leave the remembered state unchanged.
            if (rememberedValue === Composer.ComposerCompanion.EmptyComposerValue) {
                val dotsAnimationState = DotsAnimationState()
                rememberedValue = dotsAnimationState
                val easingState = ComposeSupport.newState(ClickActionSpec.Default)
                dotsAnimationState.easing = easingState
                dotsAnimationState.dotCount = SnapshotStateFactory.intState(3)
                val dotSizeState = ComposeSupport.newState(ClipboardHelper(15f))
                dotsAnimationState.dotSize = dotSizeState
                val dotColorState = ComposeSupport.newState(Color(Color.Black))
                dotsAnimationState.dotColor = dotColorState
                dotsAnimationState.durationMillis = SnapshotStateFactory.intState(450)
                dotsAnimationState.padding = 15.0f
                if (easing != null) {
                    easingState.value = easing
                }
                val sizeValue = width.value
                dotSizeState.value = ClipboardHelper(sizeValue)
                // The default padding of 15 is overwritten here. A width of 6 gives (6 / 3) * 6 =
                // 12, while a width of 20 gives 20 * 1.5 = 30.
                dotsAnimationState.padding = if (sizeValue < 10.0f) (sizeValue / 3) * sizeValue else sizeValue * 1.5f
                dotColorState.value = Color(height.value)
                composer.updateRememberedValue(rememberedValue)
            }
            val modifierState = rememberedValue as DotsAnimationState
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return modifierState
        }

        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            // The byte count is only the starting capacity, since escapes take two or four
            // characters.
            val sb = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // byteAt is signed, so bytes 0x80 and above become negative Ints. They fail the
                // printable range check and take the octal branch.
                val byteAt = bytes.byteAt(i).toInt()
                when (byteAt) {
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    9 -> sb.append("\\t")
                    10 -> sb.append("\\n")
                    11 -> sb.append("\\v")
                    12 -> sb.append("\\f")
                    13 -> sb.append("\\r")
                    34 -> sb.append("\\\"")
                    39 -> sb.append("\\'")
                    92 -> sb.append("\\\\")
                    else -> {
                        if (byteAt >= 32 && byteAt <= 126) {
                            sb.append(byteAt.toChar())
                        } else {
                            // Octal escape of the low byte
                            sb.append('\\')
                            // The digits are taken from bits 6-7, 3-5 and 0-2 of the Int. For
                            // example, byte 0xFF (Int -1) yields digits 3, 7, 7, written as
                            // backslash followed by 377, and byte 0 yields backslash followed by
                            // 000.
                            sb.append(((byteAt ushr 6 and 3) + 48).toChar())
                            sb.append(((byteAt ushr 3 and 7) + 48).toChar())
                            sb.append(((byteAt and 7) + 48).toChar())
                        }
                    }
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun copyValueParameters(
            newValueParameterTypes: List<TypeRef>,
            oldValueParameters: Collection<PropertyDescriptor>,
            newOwner: FunctionDescriptor
        ): ArrayList<ValueParameterDescriptorImpl> {
            // zip stops at the shorter collection, so extra types or extra old parameters are
            // dropped silently.
            val zip = newValueParameterTypes.zip(oldValueParameters)
            val arrayList = ArrayList<ValueParameterDescriptorImpl>(zip.size)
            val iterator = zip.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val typeRef = next.first
                val old = next.second
                val index = old.index
                val annotations = old.annotations
                val name: Name = old.name
                val declaresDefault = old.declaresDefaultValue()
                val isCrossinline = old.isCrossinline()
                val isNoinline = old.isNoinline()
                // A vararg element type is produced only when the old parameter had one. It comes
                // from substituting the new type through the new owner's module, not from the old
                // element type.
                val varargElementType = if (old.varargElementType() != null) {
                    DescriptorUtils.moduleOf(newOwner).typeSubstitutor().substitute(typeRef)
                } else {
                    null
                }
                val source = old.source
                // Index, annotations, name, default, crossinline and noinline flags, and source
                // are copied unchanged. Only the type and owner come from the new arguments, and
                // the second argument is always null.
                arrayList.add(
                    ValueParameterDescriptorImpl(
                        newOwner,
                        null,
                        index,
                        annotations,
                        name,
                        typeRef,
                        declaresDefault,
                        isCrossinline,
                        isNoinline,
                        varargElementType,
                        source
                    )
                )
            }
            return arrayList
        }

        @JvmStatic
        fun toOfferResponseList(dtoDomain: ListOfferResponsesDto): OfferResponseList {
            // Keeps the source order and hit count, and maps each entry through toOfferResponse.
            return OfferResponseList(
                totalHits = dtoDomain.totalHits,
                offerResponses = dtoDomain.listOfferResponses.map { domain -> toOfferResponse(domain) }
            )
        }

        @JvmStatic
        fun toOfferResponse(dto: OfferResponseDto): OfferResponse {
            // Missing values get fixed fallbacks: status UNKNOWN (also when the name has no
            // match), publication ONLINE, companyID -1, an empty salary range, a default category
            // and WITHOUT_ACTION. A missing date becomes the mapping time, so mapping the same DTO
            // twice can give different dates.
            return OfferResponse(
                offerResponseId = dto.offerResponseId,
                offerId = dto.offerId,
                status = dto.status?.let { toOfferResponseStatus(it) } ?: OfferResponseStatus.UNKNOWN,
                offerPublicationStatus = dto.offerPublicationStatus?.let(OfferDtoMapper::toOfferPublicationStatus)
                    ?: OfferPublicationStatus.ONLINE,
                title = dto.title.orEmpty(),
                contract = dto.contract.orEmpty(),
                location = dto.location.orEmpty(),
                salary = dto.salary?.let { salaryRange: SalaryRangeDto -> OfferDtoMapper.toSalaryRange(salaryRange) } ?: SalaryRange(),
                companyID = dto.companyId ?: -1,
                companyName = dto.companyName.orEmpty(),
                companySlug = dto.companySlug,
                isAnonymous = dto.isAnonymous,
                isSuperRecruiter = dto.isSuperRecruiter,
                typeResponse = OfferDtoMapper.toTypeResponse(dto.typeResponse),
                isConnectedAts = dto.isConnectedAts,
                category = dto.category?.let { domain ->
                    OfferDtoMapper.toOfferCategory(domain)
                } ?: OfferCategory.CLIENT_SECONDAIRE_SANS_BOOST,
                responseUrl = dto.responseUrl,
                date = dto.date ?: LocalDateTime.now(),
                fileName = dto.fileName,
                fileId = dto.fileId,
                coverLetter = dto.coverLetter,
                survey = dto.survey?.let { dto ->
                    Survey(
                        title = dto.label,
                        surveyType = dto.surveyType,
                        questions = dto.items.map { item ->
                            SurveyResponse(
                                label = item.label,
                                responseType = item.responseType,
                                tracking = item.tracking?.let {
                                    // Tracking exists only when the item had it, and its missing
                                    // strings become empty.
                                    SurveyResponseTracking(
                                        eventName = it.eventName.orEmpty(),
                                        eventInfo = it.eventInfo.orEmpty()
                                    )
                                }
                            )
                        },
                        explanation = dto.explanation
                    )
                },
                requestedAction = dto.requestedAction?.let { dto ->
                    OfferResponseRequestedAction.entries.firstOrNull { it.name == dto.name }
                } ?: OfferResponseRequestedAction.WITHOUT_ACTION,
                articles = dto.articles?.map { dto ->
                    Article(
                        imageUrl = dto.imageUrl,
                        category = dto.category,
                        title = dto.title,
                        url = dto.url
                    )
                }?.toMutableList(),
                offerResponseHistory = dto.history?.map { dto ->
                    OfferResponseHistoryEvent(
                        status = toOfferResponseStatus(dto.status) ?: OfferResponseStatus.UNKNOWN,
                        date = dto.date
                    )
                }?.toMutableList()
            )
        }

        @JvmStatic
        fun toBounceType(bounceTypeDto: BounceTypeDto): BounceType {
            // Matching is by enum constant name. Any DTO constant with no same-named domain
            // constant maps to NONE.
            return BounceType.entries.firstOrNull { it.name == bounceTypeDto.name }
                ?: BounceType.NONE
        }

        @JvmStatic
        fun toOfferResponseStatus(offerResponseStatusDto: OfferResponseStatusDto): OfferResponseStatus? {
            // Returns null when no domain constant has the same name, so each caller supplies its
            // own fallback.
            return OfferResponseStatus.entries.firstOrNull { it.name == offerResponseStatusDto.name }
        }

        @JvmStatic
        fun toBounceSelveNix(responseDto: GetBounceSelveNixResponse): BounceSelveNix {
            // The origin offer tracker is filled from originOfferApplication, and a missing file
            // name becomes empty.
            return BounceSelveNix(
                nextBounceType = toBounceType(responseDto.nextBounceType),
                originOfferId = responseDto.originOfferId,
                originOfferTitle = responseDto.originOfferTitle,
                originOfferTracker = responseDto.originOfferApplication,
                email = responseDto.email,
                name = responseDto.name,
                firstName = responseDto.firstName,
                coverLetter = responseDto.coverLetter,
                fileId = responseDto.fileId,
                fileName = responseDto.fileName.orEmpty(),
                offers = responseDto.offersList.map(OfferDtoMapper::toSerpOffer).distinctBy { it.offerId }
            )
        }

        @JvmStatic
        fun checkLineRange(minLines: Int, maxLines: Int) {
            // Both checks throw IllegalArgumentException via require. For example, (0, 5) fails
            // the first check and (3, 2) fails the second.
            require(minLines > 0 && maxLines > 0) {
                "both minLines $minLines and maxLines $maxLines must be greater than zero"
            }
            require(minLines <= maxLines) {
                "minLines $minLines must be less than or equal to maxLines $maxLines"
            }
        }

        @JvmStatic
        fun combineAnnotations(first: Annotations, second: Annotations): Annotations {
            // An empty first gives second, an empty second gives first, and otherwise a composite
            // lists first before second.
            var first = first
            if (first.isEmpty()) {
                first = second
            } else if (!second.isEmpty()) {
                first = CompositeAnnotations(first, second)
            }
            return first
        }

        @JvmStatic
        fun equalInts(a: Int, b: Int): Boolean {
            // Plain Int equality, with the same result as sameInts.
            return a == b
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // myLooper is null on a thread without a looper, and that case compares false.
            return Looper.myLooper() == Looper.getMainLooper()
        }

        @JvmStatic
        fun sameInts(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        fun isProcessCanceled(cls: Throwable): Boolean {
            // Compares canonical names up the superclass chain, so subclasses also match without a
            // compile-time reference to the class. Anonymous and local classes have a null
            // canonical name and never match themselves.
            var clazz: Class<*>? = cls.javaClass
            while (clazz != null) {
                if (clazz.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }
                clazz = clazz.superclass
            }
            return false
        }
    }

}
