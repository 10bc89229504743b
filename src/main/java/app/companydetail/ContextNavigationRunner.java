/*
 * A no-argument callback that shares a company detail. It captures an id, a Context, a coroutine
 * scope, a loading state and a snackbar host, and on each call forwards them in that order to
 * CompanyDetailViewKt.shareCompanyDetail, then returns Unit.
 */
package app.companydetail;

import runtime.MutableItemState;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import snackbar.SnackbarHostState;

import scope.CoroutineScope;

public final class ContextNavigationRunner implements Function0 {
    public final int $offerId;
    public final Context $context;
    public final CoroutineScope $coroutineScope;
    public final MutableItemState $sharedLoading;
    public final SnackbarHostState $snackbarHostState;

    /**
     * Assignment follows argument position, not the parameter names. The third argument becomes
     * the coroutine scope, the fourth the loading state and the fifth the snackbar host.
     */
    public ContextNavigationRunner(int id, Context context, CoroutineScope cameraGroup, MutableItemState notificationView, SnackbarHostState shareLauncher) {
        this.$offerId = id;
        this.$context = context;
        this.$coroutineScope = cameraGroup;
        this.$sharedLoading = notificationView;
        this.$snackbarHostState = shareLauncher;
    }

    @Override
    public final Object invoke() {
        CoroutineScope cameraGroup;
        MutableItemState notificationView;
        SnackbarHostState shareLauncher;
        cameraGroup = this.$coroutineScope;
        notificationView = this.$sharedLoading;
        shareLauncher = this.$snackbarHostState;
        CompanyDetailViewKt.shareCompanyDetail(this.$offerId, this.$context, cameraGroup, notificationView, shareLauncher);
        return Unit.INSTANCE;
    }
}
