/*
 * Holds a loader and a HashMap of entries that starts empty for each new holder.
 */
package app.cache;

import android.content.Context;

import java.util.HashMap;

import p5.b_2;

public final class CacheHolder {
    public final b_2<E4.a_2> loader;

    public final HashMap entries;

    public CacheHolder(Context context, b_2<E4.a_2> loader) {
        this.entries = new HashMap<>();
        this.loader = loader;
    }
}
