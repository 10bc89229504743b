/*
 * Waits on an already finished future without losing an interrupt, and runs a task that turns that
 * future's outcome into calls on a ServiceHolder. RegistrationTask.run first checks for a
 * FailedFuture and then calls getUninterruptibly. Any failure goes to handleTriggerError. On
 * success it updates the TriggerManager held by the holder, logs the trigger URI and resumes
 * registration. getUninterruptibly must only be given a future whose isDone is already true.
 */
package futures;

import placement.ServiceHolder;

import app.compat.AppComponents;
import app.compat.SupportHelper;
import app.compat.TriggerInfo;
import app.compat.TriggerManager;

import failure.FailedFuture;

import java.util.concurrent.ExecutionException;

public abstract class Futures extends RequestFactory {
    /**
     * Throws IllegalStateException for an unfinished future instead of blocking. A failed future
     * surfaces as the ExecutionException thrown by get.
     */
    public static void getUninterruptibly(ListenableFuture listenableFuture) throws ExecutionException {
        if (listenableFuture.isDone()) {
            boolean interrupted = false;
            // get is retried after each InterruptedException. The interrupt flag is restored once
            // afterwards, both on success and before rethrowing any other throwable, so callers
            // still see the interrupt.
            while (true) {
                try {
                    listenableFuture.get();
                    break;
                } catch (InterruptedException unused) {
                    interrupted = true;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
                return;
            }
            return;
        }
        throw new IllegalStateException(SupportHelper.lenientFormat("Future was expected to be done: %s", listenableFuture));
    }

    public static final class RegistrationTask<V> implements Runnable {
        public final ListenableFuture future;
        public final ServiceHolder callback;

        public RegistrationTask(ListenableFuture listenableFuture, ServiceHolder serviceHolder) {
            this.future = listenableFuture;
            this.callback = serviceHolder;
        }

        @Override
        public final void run() {
            ListenableFuture listenableFuture = this.future;
            Throwable failure = null;
            // A FailedFuture with a non-null failure is reported directly and get is skipped. A
            // null failure falls through to the normal wait.
            boolean isFailed = listenableFuture instanceof FailedFuture;
            ServiceHolder serviceHolder = this.callback;
            if (isFailed) {
                failure = ((FailedFuture) listenableFuture).getFailure();
            }
            if (failure != null) {
                serviceHolder.handleTriggerError(failure);
                return;
            }
            try {
                Futures.getUninterruptibly(listenableFuture);
            } catch (ExecutionException e) {
                // The cause is passed on rather than the wrapping ExecutionException. Unchecked
                // exceptions and errors from get reach the holder unwrapped.
                serviceHolder.handleTriggerError(e.getCause());
                return;
            } catch (RuntimeException | Error e2) {
                serviceHolder.handleTriggerError(e2);
                return;
            }
            // holder.manager and holder.trigger must be a TriggerManager and a TriggerInfo, or
            // these casts throw. The registering flag is cleared and retryLevel is reset to 1
            // before resumeRegistration is called.
            TriggerManager triggerManager = (TriggerManager) serviceHolder.manager;
            triggerManager.prepare();
            serviceHolder.finish();
            triggerManager.registering = false;
            triggerManager.retryLevel = 1;
            AppComponents components = triggerManager.getComponents();
            TriggerInfo triggerInfo = (TriggerInfo) serviceHolder.trigger;
            components.statusLog.record(triggerInfo.triggerUri, "Successfully registered trigger URI");
            triggerManager.resumeRegistration();
        }

        @Override
        public final String toString() {
            w4.c_2 toStringHelper;
            // The text is built from the simple class name with the callback attached as its one
            // value.
            toStringHelper = new w4.c_2(RegistrationTask.class.getSimpleName());
            w4.c_2.b_2 valueHolder = new w4.c_2.b_2();
            toStringHelper.c.c = valueHolder;
            toStringHelper.c = valueHolder;
            valueHolder.b = this.callback;
            return toStringHelper.toString();
        }
    }
}
