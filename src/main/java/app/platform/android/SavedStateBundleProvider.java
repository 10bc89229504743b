/*
 * Converts the state holder's saved values into a Bundle on each call to a(), storing one
 * parcelable array list per string key.
 */
package app.platform.android;

import android.os.Bundle;

import h0.k;
import v2.c_2.b_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SavedStateBundleProvider implements b_2 {
    public final k stateHolder;

    public SavedStateBundleProvider(k stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public final Bundle a() {
        // d() must return a LinkedHashMap, or the cast below throws. An empty map gives an empty
        // Bundle.
        Map<String, List<Object>> values = this.stateHolder.d();
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) values).entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // Lists that are already an ArrayList are stored as is, and other lists are copied
            // into a new ArrayList.
            bundle.putParcelableArrayList(key, value instanceof ArrayList ? (ArrayList) value : new ArrayList((Collection) value));
        }
        return bundle;
    }
}
