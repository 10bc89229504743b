package compat;

import android.content.Context;
import android.os.UserManager;

public final class UserManagerCompat {

    /**
     * Returns whether the user has been unlocked.
     */
    public static boolean isUserUnlocked(Context context) {
        // If getSystemService returns null, this line throws NullPointerException.
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
