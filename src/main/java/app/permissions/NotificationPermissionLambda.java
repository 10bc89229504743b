/*
 * Requests notification permission or hands off to a view model factory, depending on which
 * constructor built the object. The launcher-first constructor sets mode 0, which checks the
 * POST_NOTIFICATIONS grant itself. The context-first constructor sets mode 1, which delegates to
 * AppViewModelFactory.request with the same launcher and callback.
 */
package app.permissions;

import android.content.Context;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import viewmodel.AppViewModelFactory;

public final class NotificationPermissionLambda implements Function0 {
    public final int mode;
    public final ActivityResultLauncher<String> launcher;
    public final Context context;
    public final Function0 onGranted;

    public NotificationPermissionLambda(ActivityResultLauncher<String> launcher, Context context, Function0 onGranted) {
        this.mode = 0;
        this.launcher = launcher;
        this.context = context;
        this.onGranted = onGranted;
    }

    public NotificationPermissionLambda(Context context, ActivityResultLauncher<String> launcher, Function0 onGranted) {
        this.mode = 1;
        this.context = context;
        this.launcher = launcher;
        this.onGranted = onGranted;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                // releases onGranted runs directly without asking.
                if (Build.VERSION.SDK_INT >= 33) {
                    Context current = this.context;
                    String permission = "android.permission.POST_NOTIFICATIONS";
                    // Zero is PackageManager.PERMISSION_GRANTED. When granted, onGranted runs at
                    // once. Otherwise the launcher asks the user, and onGranted is not called
                    // here.
                    if (ContextCompat.checkSelfPermission(current, permission) == 0) {
                        Function0 callback = this.onGranted;
                        callback.invoke();
                    } else {
                        this.launcher.launch("android.permission.POST_NOTIFICATIONS");
                    }
                } else {
                    Function0 fallback = this.onGranted;
                    fallback.invoke();
                }

                return Unit.INSTANCE;

            default:
                AppViewModelFactory factory = new AppViewModelFactory(this.context);
                factory.request(this.launcher, this.onGranted);
                return Unit.INSTANCE;
        }
    }
}
