package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Stand-in helpers for the stub backend (stands in for the JSON layer of the app's server): builds and reads Gson trees. */
final class J {
    private J() {}

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** obj("k1", v1, "k2", v2, ...): nulls are written as JSON null, lists become arrays. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof LocalDateTime d) return new JsonPrimitive(DATE.format(d));
        if (v instanceof Collection<?> c) { JsonArray a = new JsonArray(); c.forEach(x -> a.add(el(x))); return a; }
        if (v instanceof Map<?, ?> m) { JsonObject o = new JsonObject(); m.forEach((k, x) -> o.add(String.valueOf(k), el(x))); return o; }
        throw new IllegalArgumentException("not JSON: " + v.getClass());
    }

    static boolean has(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull(); }
    static String s(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsString() : null; }
    static int i(JsonObject o, String k, int def) { return has(o, k) ? o.get(k).getAsInt() : def; }
    static Integer iOrNull(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsInt() : null; }
    static boolean b(JsonObject o, String k) { return has(o, k) && o.get(k).getAsBoolean(); }
    static JsonObject o(JsonObject o, String k) { return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null; }
    static JsonArray a(JsonObject o, String k) { return has(o, k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray(); }

    /** First present int among several key spellings (the app's DTO copies disagree on some names). */
    static int firstInt(JsonObject o, int def, String... keys) {
        for (String k : keys) if (has(o, k)) return o.get(k).getAsInt();
        return def;
    }

    /** Strings of an array: plain strings, or the uri of referential items. */
    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a(o, k)) {
            if (e.isJsonPrimitive()) out.add(e.getAsString());
            else if (e.isJsonObject() && has(e.getAsJsonObject(), "uri")) out.add(e.getAsJsonObject().get("uri").getAsString());
        }
        return out;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** Lower case without accents, for lenient matching of labels, codes and keywords. */
    static String norm(String s) {
        if (s == null) return "";
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
    }

    /** Reads the date formats the app writes (with or without fraction or zone). */
    static LocalDateTime date(String s) {
        if (s == null || s.length() < 10) return null;
        try {
            return s.length() >= 19 ? LocalDateTime.parse(s.substring(0, 19)) : LocalDateTime.parse(s.substring(0, 10) + "T00:00:00");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Gives page number {@code page} (counted from {@code first}) of {@code size} items. */
    static <T> List<T> page(List<T> all, int page, int size, int first) {
        int from = Math.max(0, page - first) * Math.max(size, 1);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }
}
