/*
 * Starts a job on a stored scope through g_2.y for a stored H_2 list state. Selector 0 passes a
 * new RefreshOffersEffect, and any other value passes a new LoadNextPageJob.
 */
package alerts.results;

import A.g_2;

import D.H_2;

import Oc.f_2;

import app.resumes.consultation.LoadNextPageJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchCoroutineAction implements Function0
{
    public final int selector;
    public final f_2 scope;
    public final H_2 listState;

    /**
     * The third argument is the selector, even though it is the first field.
     */
    public LaunchCoroutineAction(f_2 coroutineScope, H_2 h, int i) {
        this.selector = i;
        this.scope = coroutineScope;
        this.listState = h;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                H_2 listState2 = this.listState;
                // Each invoke builds a new job object, and null is passed as its second
                // constructor argument.
                g_2.y(this.scope, null, null, new RefreshOffersEffect(listState2, null), 3);
                return Unit.INSTANCE;
            default:
                H_2 listState = this.listState;
                g_2.y(this.scope, null, null, new LoadNextPageJob(listState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
