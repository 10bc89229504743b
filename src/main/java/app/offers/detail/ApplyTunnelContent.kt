/*
 * Builds the offer detail screen: a full-size outer box holds a padded column (header, spacer,
 * body, 120f spacer), then an optional apply button box, then a sticky header given to
 * androidx.compose.animation.a_2.c. Each callback handed to the header, body and button is built
 * once and reused until a composer comparison on one of its captured inputs returns true. The
 * Y.j0_2 holders are read through .value here and also passed into callbacks, so hasFocus, given
 * to the spacer callback, also decides whether the sticky header shows. Each node block is matched
 * by a later composer.H(), so the button box and sticky header sit in the outer box.
 */
package app.offers.detail

import android.content.Context
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.offers.OfferDetailViewModel

/**
 * Holds every input invoke reads. The Y.j0_2 fields are passed by reference into the callback
 * objects, so those callbacks and this body share the same holders rather than copies of their
 * values.
 */
class ApplyTunnelContent(
    val offersViewModel: OfferDetailViewModel,
    val isExternal: Boolean,
    val contentPadding: v.w0_2,
    val onClose: () -> Unit,
    val isSheetOpen: Y.j0_2<Boolean>,
    val context: Context,
    val position: Int,
    val showBanner: Boolean,
    val scrollState: k2.l_2,
    val hasFocus: Y.j0_2<Boolean>,
    val tunnelState: ApplyTunnelViewModel.SurveyState,
    val applyTunnelViewModel: ApplyTunnelViewModel,
    val eventChannel: Oc.f_2,
    val dialogController: W7.l_2,
    val onRetry: () -> Unit,
    val isLoading: Y.j0_2<Boolean>,
    val selectedTab: Y.j0_2<ProfileTabEnum>,
    val hasForm: Y.j0_2<Boolean>,
    val offerIndex: Int,
    val listType: OffersListType,
    val formScrollState: k2.l_2,
) : Function2<Y.i_2, Int, Unit> {

    override fun invoke(composer: Y.i_2, changed: Int) {
        // The body is skipped in favour of composer.v() only when the low two bits of changed
        // equal 2 and composer.r() returns true. For example, changed = 6 gives 6 and 3 = 2, so
        // r() is asked, while changed = 7 gives 3 and always builds. Because && short-circuits,
        // r() is never called unless the bits match.
        if ((changed and 3) == 2 && composer.r()) {
            composer.v()
        } else {
            // The one-element array holding the current detail is handed with initialVisibility to
            // A.g_2.A. Its result, cast to Boolean, decides whether the apply button box is
            // emitted at all.
            val saveableInputs = arrayOfNulls<Any>(1)
            saveableInputs[0] = offersViewModel.getCurrentDetail()
            composer.J(2009035184)
            // `or` on Booleans evaluates both sides, so composer.c and composer.k both run on
            // every pass even when the first already returned true. With ||, later comparison
            // calls would be skipped. Every change check below relies on the same rule.
            val visibilityChanged = composer.c(isExternal) or composer.k(offersViewModel)
            var visibilityValue = composer.f()
            // empty is compared by identity (===) with what composer.f() returns. A match means no
            // lambda has been stored, so the first pass always builds one.
            val empty = Y.i_2.a_2.a
            if (visibilityChanged || visibilityValue === empty) {
                // ApplyButtonVisibilityInit captures offersViewModel and isExternal, so a change
                // to either builds a new initializer.
                visibilityValue = ApplyButtonVisibilityInit(0, offersViewModel, isExternal)
                composer.B(visibilityValue)
            }
            val initialVisibility = visibilityValue as () -> Boolean
            composer.A()
            val isApplyButtonVisible = A.g_2.A(saveableInputs, null, initialVisibility, composer, 0, 6) as Boolean
            val companion = androidx.compose.ui.e_2.a_2.d
            val fillMaxSize = androidx.compose.foundation.layout.e_2.c
            // The outer box modifier combines fillMaxSize with field e of the value from
            // composer.w(ma.b_2.a) and app.graphics.color.Q_2.a. StickyHeaderContent builds its
            // box from the same pair.
            val boxModifier = androidx.compose.foundation.a_2.b(
                fillMaxSize,
                (composer.w(ma.b_2.a) as ma.a_2).e,
                app.graphics.color.Q_2.a
            )
            val boxAlignment = k0.b_2.a_2.a
            val boxPolicy = C.h_2.e(boxAlignment, false)
            val boxKeyHash = composer.D()
            val boxLocals = composer.y()
            val boxMaterialized = androidx.compose.ui.c_2.c(composer, boxModifier)
            val nodeConstructor = J0.g_2.a_2.b_4
            // Outer box node
            if (composer.s() == null) {
                // If composer.s() is null, Bb.e_2.C() runs and a NullPointerException ends invoke.
                // Every node block here therefore needs s() to be non-null, and the same guard
                // repeats before the column and the button box.
                Bb.e_2.C()
                throw NullPointerException()
            }
            composer.q()
            // Whether t(nodeConstructor) or z() runs depends only on composer.l(). All three node
            // blocks share this one nodeConstructor.
            if (composer.l()) {
                composer.t(nodeConstructor)
            } else {
                composer.z()
            }
            val setMeasurePolicy = J0.g_2.a_2.g_5
            // The setters run in a fixed order: measure policy, locals, key hash, then modifier.
            // The column and button box reuse the same four setter values from here.
            E2.M_2.v(composer, boxPolicy, setMeasurePolicy)
            val setLocals = J0.g_2.a_2.f_4
            E2.M_2.v(composer, boxLocals, setLocals)
            val setKeyHash = J0.g_2.a_2.j
            // The key hash is written only when composer.l() is true or composer.f() differs from
            // boxKeyHash; otherwise that step is skipped.
            if (composer.l() || composer.f() != boxKeyHash) {
                I3.n_2.k(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = J0.g_2.a_2.d_4
            E2.M_2.v(composer, boxMaterialized, setModifier)
            // boxScope is used later to place the apply button inside this outer box with
            // k0.b_2.a_2.h.
            val boxScope = androidx.compose.foundation.layout.a_2.a
            // The column fills the size and applies contentPadding. The same contentPadding is
            // also given to StickyHeaderContent.
            val columnModifier = D9.j_2.J(fillMaxSize, contentPadding, 14)
            val columnPolicy = C.q_2.a(C.c_2.c, k0.b_2.a_2.m, composer, 0)
            val columnKeyHash = composer.D()
            val columnLocals = composer.y()
            val columnMaterialized = androidx.compose.ui.c_2.c(composer, columnModifier)
            // Scrolling column node
            if (composer.s() == null) {
                Bb.e_2.C()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.t(nodeConstructor)
            } else {
                composer.z()
            }
            E2.M_2.v(composer, columnPolicy, setMeasurePolicy)
            E2.M_2.v(composer, columnLocals, setLocals)
            if (composer.l() || composer.f() != columnKeyHash) {
                I3.n_2.k(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            E2.M_2.v(composer, columnMaterialized, setModifier)
            // Read on every pass, so the header gets the current detail even when no callback is
            // rebuilt.
            val selectedOffer = offersViewModel.getCurrentDetail()
            val sheetOpen = isSheetOpen.value
            composer.J(-583487700)
            val onCloseChanged = composer.I(onClose)
            var closeValue = composer.f()
            if (onCloseChanged || closeValue === empty) {
                closeValue = C7.a_2(1, onClose)
                composer.B(closeValue)
            }
            val onHeaderClose = closeValue as () -> Unit
            composer.A()
            composer.J(-583484563)
            // onSheetChange takes one argument and captures both isSheetOpen and offersViewModel;
            // a true comparison on either rebuilds it.
            val sheetChanged = composer.I(isSheetOpen) or composer.k(offersViewModel)
            var sheetValue = composer.f()
            if (sheetChanged || sheetValue === empty) {
                sheetValue = HeaderSheetChange(offersViewModel, isSheetOpen, 0)
                composer.B(sheetValue)
            }
            val onSheetChange = sheetValue as (Any?) -> Unit
            composer.A()
            composer.J(-583481536)
            val contextChanged = composer.k(offersViewModel) or composer.k(context)
            var contextValue = composer.f()
            if (contextChanged || contextValue === empty) {
                contextValue = HeaderContextAction(0, offersViewModel, context)
                composer.B(contextValue)
            }
            val onContextAction = contextValue as () -> Unit
            composer.A()
            composer.J(-583479561)
            // The back action captures five values, and a change in any one (offersViewModel,
            // position, showBanner, scrollState or onClose) rebuilds it. The body close action
            // further down uses the same five checks.
            val headerCloseChanged = composer.k(offersViewModel) or composer.h(position) or
                composer.c(showBanner) or composer.k(scrollState) or composer.I(onClose)
            var headerCloseValue = composer.f()
            if (headerCloseChanged || headerCloseValue === empty) {
                headerCloseValue = HeaderCloseAction(offersViewModel, position, showBanner, scrollState, onClose)
                composer.B(headerCloseValue)
            }
            val onHeaderBack = headerCloseValue as () -> Unit
            composer.A()
            // False while isLoading.value is true. canApply for the body is computed the same way.
            val headerEnabled = !isLoading.value
            composer.J(-583472589)
            val headerNavigateChanged = composer.k(scrollState) or composer.k(offersViewModel)
            var headerNavigateValue = composer.f()
            if (headerNavigateChanged || headerNavigateValue === empty) {
                headerNavigateValue = HeaderNavigateAction(scrollState, offersViewModel)
                composer.B(headerNavigateValue)
            }
            val onHeaderNavigate = headerNavigateValue as (Any?, Any?) -> Unit
            composer.A()
            OfferDetailHeader(
                selectedOffer,
                sheetOpen,
                onHeaderClose,
                onSheetChange,
                onContextAction,
                onHeaderBack,
                headerEnabled,
                onHeaderNavigate,
                composer,
                8
            )
            val dimensions = ma.d_2.a
            // Spacer height is field g of the ma.c_2 read through composer.w(dimensions). The same
            // key later supplies field f for the button box.
            val spacerModifier = androidx.compose.foundation.layout.e_2.e(companion, (composer.w(dimensions) as ma.c_2).g)
            composer.J(-583450545)
            val focusChanged = composer.I(hasFocus)
            var focusValue = composer.f()
            if (focusChanged || focusValue === empty) {
                // SpacerPositionedAction receives the hasFocus holder, whose value later becomes
                // headerVisible for the sticky header.
                focusValue = SpacerPositionedAction(0, hasFocus)
                composer.B(focusValue)
            }
            val onSpacerPositioned = focusValue as (Any?) -> Unit
            composer.A()
            // The callback is attached to the spacer modifier through
            // androidx.compose.ui.layout.c_2.a, so it belongs to this spacer between the header
            // and the body.
            B0.d_2.d(composer, androidx.compose.ui.layout.c_2.a(spacerModifier, onSpacerPositioned))
            val bodyOffer = offersViewModel.getCurrentDetail()
            // These `as` casts are unchecked against the view model's values. If contentItems,
            // contentTypes or uiState holds null or another type, the cast throws and invoke ends.
            val contentItems = offersViewModel.contentItems.value as List<*>
            val contentTypes = offersViewModel.contentTypes.value as List<*>
            val uiState = offersViewModel.uiState.value as H6.j_2
            val canApply = !isLoading.value
            composer.J(-583437048)
            val bodyNavigateChanged = composer.k(scrollState) or composer.k(offersViewModel)
            var bodyNavigateValue = composer.f()
            if (bodyNavigateChanged || bodyNavigateValue === empty) {
                // Same inputs as the header navigate action, but a separate object cached under
                // its own group.
                bodyNavigateValue = BodyNavigateAction(scrollState, offersViewModel)
                composer.B(bodyNavigateValue)
            }
            val onBodyNavigate = bodyNavigateValue as (Any?, Any?) -> Unit
            composer.A()
            composer.J(-583422985)
            val bodyCloseChanged = composer.k(offersViewModel) or composer.h(position) or
                composer.c(showBanner) or composer.k(scrollState) or composer.I(onClose)
            var bodyCloseValue = composer.f()
            if (bodyCloseChanged || bodyCloseValue === empty) {
                bodyCloseValue = BodyCloseAction(offersViewModel, position, showBanner, scrollState, onClose)
                composer.B(bodyCloseValue)
            }
            val onBodyClose = bodyCloseValue as () -> Unit
            composer.A()
            composer.J(-583417296)
            // Six inputs are compared. BodyApplyAction is built with null as its last argument,
            // and unlike the other body callbacks it is typed to return a value.
            val applyChanged = composer.c(isExternal) or composer.k(applyTunnelViewModel) or
                composer.h(position) or composer.k(eventChannel) or composer.I(dialogController) or
                composer.k(context)
            var applyValue = composer.f()
            if (applyChanged || applyValue === empty) {
                applyValue = BodyApplyAction(
                    isExternal,
                    applyTunnelViewModel,
                    position,
                    eventChannel,
                    dialogController,
                    context,
                    null
                )
                composer.B(applyValue)
            }
            val onBodyApply = applyValue as (Any?, Any?) -> Any?
            composer.A()
            composer.J(-583388911)
            // The retry action captures tunnelState, scrollState, position and onRetry.
            // tunnelState is also passed straight to OfferDetailBody.
            val retryChanged = composer.I(tunnelState) or composer.k(scrollState) or
                composer.h(position) or composer.I(onRetry)
            var retryValue = composer.f()
            if (retryChanged || retryValue === empty) {
                retryValue = BodyRetryAction(tunnelState, scrollState, position, onRetry)
                composer.B(retryValue)
            }
            val onBodyRetry = retryValue as () -> Unit
            // The four tab callbacks compare no inputs, so each is built only when E1.c_2.e
            // returns the empty marker and is reused afterwards. Passing a different selectedTab
            // holder later does not rebuild them. The first two are built with 1, the last two
            // with 0.
            var firstTabValue = E1.c_2.e(composer, -583373296)
            if (firstTabValue === empty) {
                firstTabValue = BodyFirstTabAction(selectedTab, 1)
                composer.B(firstTabValue)
            }
            val onFirstTab = firstTabValue as () -> Unit
            var secondTabValue = E1.c_2.e(composer, -583368591)
            if (secondTabValue === empty) {
                secondTabValue = BodySecondTabAction(selectedTab, 1)
                composer.B(secondTabValue)
            }
            val onSecondTab = secondTabValue as () -> Unit
            var thirdTabValue = E1.c_2.e(composer, -583364186)
            if (thirdTabValue === empty) {
                thirdTabValue = BodyThirdTabAction(selectedTab, 0)
                composer.B(thirdTabValue)
            }
            val onThirdTab = thirdTabValue as () -> Unit
            var fourthTabValue = E1.c_2.e(composer, -583359857)
            if (fourthTabValue === empty) {
                fourthTabValue = BodyFourthTabAction(selectedTab, 0)
                composer.B(fourthTabValue)
            }
            val onFourthTab = fourthTabValue as () -> Unit
            composer.A()
            composer.J(-583349277)
            val bodyContextChanged = composer.k(offersViewModel) or composer.k(context)
            var bodyContextValue = composer.f()
            if (bodyContextChanged || bodyContextValue === empty) {
                bodyContextValue = BodyContextAction(offersViewModel, context)
                composer.B(bodyContextValue)
            }
            composer.A()
            val onBodyContext = bodyContextValue as () -> Unit
            composer.J(-583355321)
            val bodyScopeChanged = composer.k(offersViewModel) or composer.k(eventChannel) or
                composer.I(dialogController) or composer.k(context)
            var bodyScopeValue = composer.f()
            if (bodyScopeChanged || bodyScopeValue === empty) {
                // BodyScopeAction captures offersViewModel, eventChannel, dialogController and
                // context, with 0 as its first argument.
                bodyScopeValue = BodyScopeAction(0, offersViewModel, eventChannel, dialogController, context)
                composer.B(bodyScopeValue)
            }
            val onBodyScope = bodyScopeValue as () -> Unit
            composer.A()
            composer.J(-583342525)
            val viewModelChanged = composer.k(offersViewModel)
            var viewModelValue = composer.f()
            if (viewModelChanged || viewModelValue === empty) {
                viewModelValue = BodyViewModelAction(offersViewModel, 0)
                composer.B(viewModelValue)
            }
            val onBodyViewModel = viewModelValue as (Any?, Any?) -> Unit
            composer.A()
            composer.J(-583337828)
            val navigationChanged = composer.k(scrollState)
            var navigationValue = composer.f()
            if (navigationChanged || navigationValue === empty) {
                // Depends only on scrollState, so a new offersViewModel does not rebuild it.
                navigationValue = BodyNavigationCallback(scrollState)
                composer.B(navigationValue)
            }
            composer.A()
            val onBodyNavigation = navigationValue as (Any?, Any?) -> Unit
            composer.J(-583332257)
            val bodySheetChanged = composer.I(isSheetOpen) or composer.k(offersViewModel)
            var bodySheetValue = composer.f()
            if (bodySheetChanged || bodySheetValue === empty) {
                // Built from the same two inputs as the header's onSheetChange, but it is a
                // separate object.
                bodySheetValue = BodySheetAction(offersViewModel, isSheetOpen)
                composer.B(bodySheetValue)
            }
            composer.A()
            val onBodySheet = bodySheetValue as (Any?) -> Unit
            // The body receives offersViewModel.selectedTab directly, while the four tab callbacks
            // hold the selectedTab field. canApply and the header's enabled flag both come from
            // isLoading.value.
            OfferDetailBody(
                bodyOffer,
                contentItems,
                tunnelState,
                onBodyNavigate,
                onBodyClose,
                onBodyApply,
                onBodyRetry,
                onFirstTab,
                onSecondTab,
                onThirdTab,
                onFourthTab,
                onBodyContext,
                onBodyScope,
                contentTypes,
                uiState,
                onBodyViewModel,
                onBodyNavigation,
                offersViewModel.selectedTab,
                canApply,
                onBodySheet,
                composer,
                918552584
            )
            B0.d_2.d(composer, androidx.compose.foundation.layout.e_2.e(companion, 120f))
            // Matches the column node block, so what follows is emitted in the outer box rather
            // than the column.
            composer.H()
            composer.J(-1429376397)
            // isApplyButtonVisible comes from A.g_2.A above; it is not re-read from
            // offersViewModel here.
            if (isApplyButtonVisible) {
                // The button box gets width fraction 1.0f and is aligned through boxScope with
                // k0.b_2.a_2.h. Field f of the dimensions value is used twice, once through d_2.i
                // and once through d_2.g.
                val buttonBoxModifier = la.f_2.c(
                    androidx.compose.foundation.layout.d_2.g(
                        androidx.compose.foundation.layout.d_2.i(
                            boxScope.a(androidx.compose.foundation.layout.e_2.c(companion, 1.0f), k0.b_2.a_2.h),
                            0.0f,
                            (composer.w(dimensions) as ma.c_2).f,
                            0.0f,
                            0.0f,
                            13
                        ),
                        (composer.w(dimensions) as ma.c_2).f,
                        0.0f,
                        2
                    )
                )
                val buttonBoxPolicy = C.h_2.e(boxAlignment, false)
                val buttonBoxKeyHash = composer.D()
                val buttonBoxLocals = composer.y()
                val buttonBoxMaterialized = androidx.compose.ui.c_2.c(composer, buttonBoxModifier)
                // Apply button box node
                if (composer.s() == null) {
                    Bb.e_2.C()
                    throw NullPointerException()
                }
                composer.q()
                if (composer.l()) {
                    composer.t(nodeConstructor)
                } else {
                    composer.z()
                }
                E2.M_2.v(composer, buttonBoxPolicy, setMeasurePolicy)
                E2.M_2.v(composer, buttonBoxLocals, setLocals)
                if (composer.l() || composer.f() != buttonBoxKeyHash) {
                    I3.n_2.k(buttonBoxKeyHash, composer, buttonBoxKeyHash, setKeyHash)
                }
                E2.M_2.v(composer, buttonBoxMaterialized, setModifier)
                val responseType = offersViewModel.getCurrentDetail().typeResponse
                val urlResponse = TypeResponse.URL
                val buttonText: String
                // URL gives the first string whatever hasForm is, and URL_WITH_FORM gives the
                // third. Any other type gives the second when hasForm.value is true and the third
                // when it is false.
                if (responseType == urlResponse) {
                    composer.J(-902753338)
                    buttonText = D9.j_2.F(composer, 2131755718)
                    composer.A()
                } else if (hasForm.value && responseType != TypeResponse.URL_WITH_FORM) {
                    composer.J(-902572608)
                    buttonText = D9.j_2.F(composer, 2131755716)
                    composer.A()
                } else {
                    composer.J(-902453847)
                    buttonText = D9.j_2.F(composer, 2131755717)
                    composer.A()
                }
                val buttonStyle = HWButtonStyle.L_JOBS
                // Enabled unless hasForm.value is true and the type is neither URL nor
                // URL_WITH_FORM, which is exactly the case that picks the second text. For
                // example, hasForm true with URL stays enabled.
                val buttonEnabled = !hasForm.value || responseType == urlResponse ||
                    responseType == TypeResponse.URL_WITH_FORM
                val buttonModifier = androidx.compose.foundation.layout.e_2.c(companion, 1.0f)
                composer.J(-583288726)
                // Nine inputs are compared. ApplyButtonClickAction captures responseType along
                // with the isLoading and hasForm holders, so any of them changing rebuilds it.
                val clickChanged = composer.I(isLoading) or composer.I(hasForm) or composer.k(eventChannel) or
                    composer.k(applyTunnelViewModel) or composer.k(offersViewModel) or composer.h(offerIndex) or
                    composer.I(listType) or composer.k(formScrollState) or composer.I(responseType)
                var clickValue = composer.f()
                if (clickChanged || clickValue === empty) {
                    clickValue = ApplyButtonClickAction(
                        responseType,
                        eventChannel,
                        formScrollState,
                        offersViewModel,
                        isLoading,
                        hasForm,
                        applyTunnelViewModel,
                        offerIndex,
                        listType
                    )
                    composer.B(clickValue)
                }
                val onApplyClick = clickValue as () -> Unit
                composer.A()
                // Receives the chosen text, onApplyClick, style L_JOBS and buttonEnabled. The
                // trailing 12779526 and 12 are passed as they stand.
                ca.d_2.a(
                    buttonModifier,
                    buttonText,
                    null,
                    null,
                    onApplyClick,
                    buttonStyle,
                    buttonEnabled,
                    false,
                    composer,
                    12779526,
                    12
                )
                // Matches the apply button box node block.
                composer.H()
            }
            // Runs whether or not the button was emitted, so the composer.J call before the
            // visibility check is followed by this one in both cases.
            composer.A()
            // Read on each pass from the same holder SpacerPositionedAction received.
            val headerVisible = hasFocus.value
            composer.J(-1429329032)
            // No inputs are compared, so HeaderSlideInOffset is built once and reused. The exit
            // offset below follows the same rule.
            var slideInValue = composer.f()
            if (slideInValue === empty) {
                slideInValue = HeaderSlideInOffset(0)
                composer.B(slideInValue)
            }
            val slideInOffset = slideInValue as (Any?) -> Any?
            composer.A()
            // Enter and exit specs are built the same way from E2.M_2.c(1, 1). The transitions
            // differ only in the slide piece: G.e0_2(11, slideInOffset) for enter and K.m1_2(9,
            // slideOutOffset) for exit.
            val enterThreshold = E2.M_2.c(1, 1)
            val enterSpec = u.l_2.c(1, e1.h_2(enterThreshold))
            val slideIn = G.e0_2(11, slideInOffset)
            val enterTransition = t.g0_2(t.w0_2(null, t.t0_2(slideIn, enterSpec), null, null, null, 61))
            composer.J(-1429327400)
            var slideOutValue = composer.f()
            if (slideOutValue === empty) {
                slideOutValue = HeaderSlideOutOffset(0)
                composer.B(slideOutValue)
            }
            val slideOutOffset = slideOutValue as (Any?) -> Any?
            composer.A()
            val exitThreshold = E2.M_2.c(1, 1)
            val exitSpec = u.l_2.c(1, e1.h_2(exitThreshold))
            val slideOut = K.m1_2(9, slideOutOffset)
            // headerVisible is passed first, with enterTransition and the exit transition. The
            // content is a new StickyHeaderContent wrapped by g0.b_2.b, sharing eventChannel,
            // contentPadding, onClose, offersViewModel, isSheetOpen and isLoading with this
            // screen.
            androidx.compose.animation.a_2.c(
                headerVisible,
                null,
                enterTransition,
                t.i0_2(t.w0_2(null, t.t0_2(slideOut, exitSpec), null, null, null, 61)),
                null,
                g0.b_2.b(
                    -788713154,
                    StickyHeaderContent(eventChannel, contentPadding, onClose, offersViewModel, isSheetOpen, isLoading),
                    composer
                ),
                composer,
                200064
            )
            // Matches the outer box node block, so the sticky header is emitted inside it.
            composer.H()
        }
    }
}
