/*
 * Builds three lookup maps in one pass over every PreferencesStore constant, resolving each
 * constant's source and target names to entries through the injected resolver. The maps are
 * bundled into an ApplyNotifier.Maps. Nothing is cached, so each invoke repeats every lookup.
 */
package referential;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import types.ReferentialEntry;

// Maps each entry to its target type and links source and target types in both directions.
public final class ReferentialMapsFactory implements Function0 {

    public final ApplyNotifier resolver;

    public ReferentialMapsFactory(ApplyNotifier resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Object invoke() {
        EnumMap byKey = new EnumMap(PreferencesStore.class);
        HashMap bySource = new HashMap();
        HashMap byValue = new HashMap();
        PreferencesStore[] keys = PreferencesStore.values();
        int length = keys.length;
        int i = 0;
        while (i < length) {
            PreferencesStore key = keys[i];
            String sourceName = key.source.getValue();
            ApplyNotifier resolverLocal = this.resolver;
            // A null name or a null resolved entry aborts the whole build through
            // throwNotNullViolation, with 47 for names and 48 for entries, so no partial maps are
            // returned.
            if (sourceName == null) {
                ApplyNotifier.throwNotNullViolation(47);
                throw null;
            }
            ReferentialEntry sourceReferential = resolverLocal.find(sourceName).toEntry();
            if (sourceReferential == null) {
                ApplyNotifier.throwNotNullViolation(48);
                throw null;
            }
            String targetName = key.target.getValue();
            if (targetName == null) {
                ApplyNotifier.throwNotNullViolation(47);
                throw null;
            }
            ReferentialEntry targetReferential = resolverLocal.find(targetName).toEntry();
            if (targetReferential == null) {
                ApplyNotifier.throwNotNullViolation(48);
                throw null;
            }
            byKey.put(key, targetReferential);
            // Later constants overwrite earlier ones that share a key: if A maps s1 to t and B
            // maps s2 to t, byValue ends with t mapped to s2.
            bySource.put(sourceReferential, targetReferential);
            byValue.put(targetReferential, sourceReferential);
            i++;
        }
        return new ApplyNotifier.Maps(byKey, bySource, byValue);
    }
}
