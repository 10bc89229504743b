/*
 * Handles a nullable Uri result. A null does nothing. A non-null Uri is logged as a CV upload from
 * the response detail screen and then handed to an UploadResumeSuspendLambda, launched on a new
 * scope built for Dispatchers.IO. The view model, context, caller's coroutine scope, snackbar host
 * and MutableState captured here all travel into that lambda, which does the actual work.
 */
package app.responses.detail;

import runtime.MutableState;

import android.content.Context;
import android.net.Uri;

import com.beldevan.android.tracking.models.TrackingUploadResumeEventInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import scope.CoroutineScope;

import snackbar.SnackbarHostState;

import viewmodel.profile.responses.ResponseDetailViewModel;

import app.tracking2.Tracking;
import app.tracking2.UploadTrackingKt;

import app.support.CoroutineScopeFactory;
import app.support.Dispatchers;

import coroutine.Builders;

public final class ImageUriHandler implements Function1 {
    public final ResponseDetailViewModel $vitaeViewModel;
    public final Context $context;
    public final CoroutineScope $coroutineScope;
    public final SnackbarHostState $snackbarHostState;
    public final MutableState $doSomething$delegate;

    public ImageUriHandler(ResponseDetailViewModel responseDetailViewModel, Context context, CoroutineScope coroutineScope, SnackbarHostState snackbarHostState, MutableState top) {
        this.$vitaeViewModel = responseDetailViewModel;
        this.$context = context;
        this.$coroutineScope = coroutineScope;
        this.$snackbarHostState = snackbarHostState;
        this.$doSomething$delegate = top;
    }

    @Override
    public final Object invoke(Object o) {
        Uri uri = (Uri) o;
        ResponseDetailViewModel viewModel = this.$vitaeViewModel;
        CoroutineScope coroutineScope = this.$coroutineScope;
        // With a null Uri, the method returns Unit without logging or launching anything.
        if (uri != null) {
            Tracking tracking = Tracking.INSTANCE;
            UploadTrackingKt.logCvUpload(TrackingUploadResumeEventInfo.RESPONSE_DETAIL);
            // The captured $coroutineScope is not used to launch this coroutine. It is only passed
            // into the lambda alongside the other captured values.
            Builders.launch(CoroutineScopeFactory.create(Dispatchers.IO), null, null, new UploadResumeSuspendLambda(viewModel, uri, this.$context, coroutineScope, this.$snackbarHostState, this.$doSomething$delegate, null), 3);
        }
        return Unit.INSTANCE;
    }
}
