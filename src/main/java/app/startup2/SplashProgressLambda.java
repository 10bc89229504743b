/*
 * Captures a splash loading message and a progress float. When invoked with a Y.i_2 and an
 * Integer, it passes them with S9.a_2.z(1) to
 * SplashLoadingProgressionViewKt.SplashLoadingProgression and returns Unit.
 */
package app.startup2;

import com.beldevan.android.vm.startup.SplashLoadingProgressionMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SplashProgressLambda implements Function2 {
    public final SplashLoadingProgressionMessage message;
    public final float progress;

    public SplashProgressLambda(SplashLoadingProgressionMessage splashLoadingProgressionMessage, float progress, int i) {
        this.message = splashLoadingProgressionMessage;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags;
        // A null or non-Integer second argument makes the cast or the getClass call throw before
        // anything is rendered.
        Y.i_2 composer = (Y.i_2) obj;
        ((Integer) obj2).getClass();
        changedFlags = S9.a_2.z(1);
        SplashLoadingProgressionViewKt.SplashLoadingProgression(this.message, this.progress, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
