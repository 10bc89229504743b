package stubserver;

import static stubserver.J.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's two remote backends (the main REST API and the OAuth server) in tests.
 *
 * <p>One JDK HttpServer on 127.0.0.1 and a free port serves both:
 * <ul>
 *   <li>main API at {@link #url()} = "http://127.0.0.1:PORT/" (the paths of the Retrofit interfaces in
 *   src/main/java/api, e.g. "Offer/GetOfferById"); point the app at it with
 *   {@code -Dbeldevan.api.url=<url()>} (read in app/di2/TaggedDefinitionFactory.kt);</li>
 *   <li>auth API at {@link #authUrl()} = url() + "auth/" ("auth/connect/token", "auth/connect/revocation");
 *   point the app at it with {@code -Dbeldevan.auth.url=<authUrl()>} (read in app/di2/ViewModelDefinitions.kt).</li>
 * </ul>
 * State lives in memory ({@link Store}), seeded from stubs/server/seed.json (or the file named by the
 * system property {@code beldevan.stub.seed}). Tokens are JWT-shaped (the app reads "sub", "role" and
 * "Status" from the payload); calls that need a candidate answer 401 without a valid Bearer token.
 * Errors use the app's two JSON shapes: {"errorType","errorMessage","errorCode"} for the API and
 * {"error","error_description","invalid_grant_error"} for the OAuth server.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final JsonObject UNIT = new JsonObject();
    static final int TOKEN_SECONDS = 3600, REFRESH_SECONDS = 30 * 24 * 3600;

    interface Handler { Object handle(Call c) throws Exception; }

    /** An error answer: HTTP status and JSON body. */
    static final class ApiError extends RuntimeException {
        final int status; final JsonObject body;
        ApiError(int status, JsonObject body) { super(body.toString()); this.status = status; this.body = body; }
    }

    static ApiError api(int status, String type, String message) {
        return new ApiError(status, obj("errorType", type, "errorMessage", message, "errorCode", status));
    }

    static ApiError oauth(int status, String error, String description, int invalidGrant) {
        return new ApiError(status, obj("error", error, "error_description", description, "invalid_grant_error", invalidGrant));
    }

    record Session(String access, String refresh, Integer candidateId, long expiresAt, long refreshExpiresAt) {}

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    private volatile boolean down;
    /** The headers of the last request to each path (lower case). */
    final Map<String, com.sun.net.httpserver.Headers> lastHeaders = new HashMap<>();
    /** Paths (lower case) whose next call fails with a bare 500, as a server's crash answers. */
    final java.util.Set<String> failOnce = new java.util.HashSet<>();

    private StubServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("beldevan.stub.port", 0)), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        route("POST", "auth/connect/token", this::token);
        route("POST", "auth/connect/revocation", this::revoke);
        OfferRoutes.register(this);
        CandidateRoutes.register(this);
        ApplyRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1 (the port named by beldevan.stub.port, else a free one) with the default seed file. */
    public static StubServer start() {
        return start(Paths.get(System.getProperty("beldevan.stub.seed", defaultSeed().toString())));
    }

    public static StubServer start(Path seed) {
        try {
            StubServer s = new StubServer(new Store(JsonParser.parseString(Files.readString(seed)).getAsJsonObject()));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    /** stubs/server/seed.json, from the working directory or from the class output folder (target/test-classes). */
    private static Path defaultSeed() {
        Path p = Paths.get("stubs/server/seed.json");
        if (Files.exists(p)) return p;
        try {
            Path classes = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path d = classes; d != null; d = d.getParent()) {
                if (Files.exists(d.resolve("stubs/server/seed.json"))) return d.resolve("stubs/server/seed.json");
            }
        } catch (Exception ignored) {
            // fall through
        }
        return p;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public String authUrl() { return url() + "auth/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Mails the stub would have sent (password reset links), newest last: {to, subject, token}. */
    public synchronized List<JsonObject> sentMails() { return new ArrayList<>(store.outbox); }

    /** The alerts the candidate with this e-mail holds, as GetAlertsList answers them (copies). */
    public synchronized List<JsonObject> alerts(String email) { return store.byEmail(email).alerts.stream().map(JsonObject::deepCopy).toList(); }

    /** While down, every call answers 503 (the app's MaintenanceInterceptor then opens its API-down screen). */
    public synchronized void setDown(boolean down) { this.down = down; }

    void route(String method, String path, Handler h) { routes.put(method + " " + path.toLowerCase(), h); }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try (ex) {
            try {
                URI uri = ex.getRequestURI();
                String path = uri.getPath().replaceAll("^/+", "");
                Handler h = routes.get(ex.getRequestMethod() + " " + path.toLowerCase());
                synchronized (this) {
                    lastHeaders.put(path.toLowerCase(), ex.getRequestHeaders());
                    if (failOnce.remove(path.toLowerCase())) {
                        ex.sendResponseHeaders(500, -1);
                        return;
                    }
                }
                if (down) throw api(503, "service_unavailable", "maintenance");
                if (h == null) throw api(404, "invalid_id", "no route " + ex.getRequestMethod() + " /" + path);
                Call c = new Call(this, ex, readBody(ex.getRequestBody()));
                Object result;
                synchronized (this) { result = h.handle(c); }
                out = GSON.toJson(result == null ? UNIT : result);
            } catch (ApiError e) {
                status = e.status;
                out = e.body.toString();
                if (status == 401) ex.getResponseHeaders().add("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            } catch (Exception e) {
                status = 400;
                out = api(400, "invalid_format_value", String.valueOf(e)).body.toString();
            }
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        }
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k.toLowerCase(), x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    /** One request: query (keys case-insensitive), body (JSON, JSON string or form) and session. */
    static final class Call {
        final StubServer srv; final String body; final Map<String, List<String>> query; final Session session;

        Call(StubServer srv, HttpExchange ex, String body) {
            this.srv = srv; this.body = body;
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Session s = null;
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                s = srv.byAccess.get(auth.substring(7).trim());
                if (s != null && s.expiresAt < System.currentTimeMillis()) s = null;
            }
            this.session = s;
        }

        String q(String k) { List<String> v = query.get(k.toLowerCase()); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> qAll(String k) { return query.getOrDefault(k.toLowerCase(), List.of()); }
        int qInt(String k) {
            String v = q(k);
            if (v == null || v.isBlank()) throw api(400, "missing_fields", "missing " + k);
            return Integer.parseInt(v.trim());
        }
        JsonObject obj() { return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject(); }
        JsonElement json() { return JsonParser.parseString(body); }
        /** A body that Retrofit's Gson converter wrote from a String: a JSON string (or, leniently, raw text). */
        String str() {
            String t = body.trim();
            if (t.startsWith("\"")) return JsonParser.parseString(t).getAsString();
            return t;
        }
        Map<String, String> form() {
            Map<String, String> m = new HashMap<>();
            parseQuery(body).forEach((k, v) -> m.put(k, v.get(0)));
            return m;
        }
        Store.Candidate userOrNull() {
            return session == null || session.candidateId == null ? null : srv.store.candidates.get(session.candidateId);
        }
        Store.Candidate user() {
            Store.Candidate c = userOrNull();
            if (c == null) throw api(401, "unauthorized", "a candidate token is required");
            return c;
        }
    }

    // ---------------------------------------------------------------- tokens (OAuth server)

    /** Issues an access and refresh token pair; a null candidate gets an anonymous (role "Anonymous") token. */
    Session issue(Store.Candidate c) {
        JsonObject payload = obj("jti", UUID.randomUUID().toString(), "client_id", store.clientId,
            "exp", System.currentTimeMillis() / 1000 + TOKEN_SECONDS, "role", c == null ? "Anonymous" : "User");
        if (c != null) payload.addProperty("sub", String.valueOf(c.id));
        if (c != null && c.email != null) payload.addProperty("email", c.email);
        if (c != null && c.withoutEmail) payload.addProperty("Status", "WithoutEmail");
        Base64.Encoder b64 = Base64.getEncoder();
        String jwt = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + "."
            + UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        Session s = new Session(jwt, UUID.randomUUID().toString().replace("-", ""), c == null ? null : c.id,
            now + TOKEN_SECONDS * 1000L, now + REFRESH_SECONDS * 1000L);
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    /** The app's LoginResponse (snake_case keys). */
    static JsonObject loginResponse(Session s) {
        return obj("access_token", s.access, "expires_in", TOKEN_SECONDS, "token_type", "Bearer", "refresh_token", s.refresh,
            "refresh_token_expires_in", REFRESH_SECONDS, "scope", "all offline_access");
    }

    /** Ends every session of a candidate (account deleted). */
    void dropSessions(int candidateId) {
        byAccess.values().removeIf(s -> Integer.valueOf(candidateId).equals(s.candidateId));
        byRefresh.values().removeIf(s -> Integer.valueOf(candidateId).equals(s.candidateId));
    }

    private Object token(Call c) {
        Map<String, String> f = c.form();
        if (!store.clientId.equals(f.get("client_id")) || !store.clientSecret.equals(f.get("client_secret"))) {
            throw oauth(401, "invalid_client", "unknown client", 0);
        }
        String grant = f.getOrDefault("grant_type", "");
        switch (grant) {
            case "password": {
                Store.Candidate cand = store.byEmail(f.get("username"));
                if (cand == null) throw oauth(400, "invalid_grant", "invalid username or password", 2);
                if (cand.failedLogins >= Store.MAX_FAILED_LOGINS) throw oauth(400, "invalid_grant", "account locked", 1);
                if (cand.password == null || cand.password.isEmpty()) throw oauth(400, "invalid_grant", "no password set", 5);
                if (!cand.password.equals(f.get("password"))) {
                    cand.failedLogins++;
                    boolean locked = cand.failedLogins >= Store.MAX_FAILED_LOGINS;
                    throw oauth(400, "invalid_grant", locked ? "account locked" : "invalid username or password", locked ? 1 : 2);
                }
                cand.failedLogins = 0;
                return loginResponse(issue(cand));
            }
            case "refresh_token": {
                Session old = byRefresh.remove(f.getOrDefault("refresh_token", ""));
                if (old == null || old.refreshExpiresAt < System.currentTimeMillis()) throw oauth(400, "invalid_grant", "invalid refresh token", 0);
                byAccess.remove(old.access);
                Store.Candidate cand = old.candidateId == null ? null : store.candidates.get(old.candidateId);
                if (old.candidateId != null && cand == null) throw oauth(400, "invalid_grant", "account deleted", 0);
                return loginResponse(issue(cand));
            }
            case "client_credentials":
            case "without_email":
                return loginResponse(issue(null));
            default:
                throw oauth(400, "unsupported_grant_type", "grant_type " + grant, 0);
        }
    }

    private Object revoke(Call c) {
        Map<String, String> f = c.form();
        String t = f.getOrDefault("token", "");
        byAccess.remove(t);
        byRefresh.remove(t);
        return UNIT; // RFC 7009: an unknown token is not an error
    }
}
