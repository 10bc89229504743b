package stubserver;

import static stubserver.J.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the backend's database and search engine: seed data (referential, places, companies,
 * offers, candidate accounts) kept in memory, plus the offer search, similarity and recommendation
 * logic and the DTO renderings (wire names of com/beldevan/android/api/response).
 */
final class Store {
    static final int MAX_FAILED_LOGINS = 5, APP_ID = 41;
    final LocalDateTime now = LocalDateTime.now().withNano(0);
    final JsonObject referential;
    final List<JsonObject> places, countries;
    /** Advice articles suggested to applications, each with the statuses (OfferResponseStatusDto codes) it suits. */
    final List<JsonObject> articles;
    final Map<Integer, JsonObject> companies = new LinkedHashMap<>(), offers = new LinkedHashMap<>();
    final Map<Integer, Candidate> candidates = new LinkedHashMap<>();
    final Map<String, JsonObject> redirections = new LinkedHashMap<>();
    final Map<String, Resume> drafts = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final List<JsonObject> outbox = new ArrayList<>();
    final JsonArray mailTemplate, pushTemplate;
    final String clientId, clientSecret;
    private int nextId = 90000;

    /** A candidate account; field names are those of seed.json. */
    static final class Candidate {
        int id; String email, password, googleId; boolean withoutEmail; int failedLogins;
        String firstName = "", lastName = "", phoneNumber; JsonObject country, city; boolean hasWorkPermit;
        JsonObject search = obj("jobs", List.of(), "locations", List.of(), "contracts", List.of());
        JsonObject situation;
        List<Resume> resumes = new ArrayList<>(); boolean resumeVisible; int defaultResumeId; boolean onlineResume;
        List<JsonObject> experiences = new ArrayList<>(), trainings = new ArrayList<>(); boolean noExperience, noTraining;
        Set<Integer> bookmarks = new LinkedHashSet<>();
        List<JsonObject> alerts = new ArrayList<>(), notifications = new ArrayList<>(), consultations = new ArrayList<>();
        List<Resp> responses = new ArrayList<>();
        JsonArray mailSubscriptions, pushNotifications;
        String lastConnection;
    }

    /** An uploaded CV (content in base64). */
    static final class Resume { int id; String fileName; String content; }

    /** An application (offer response). status: OfferResponseStatusDto code. */
    static final class Resp {
        int id, offerId, status; String created, fileName, coverLetter, uniqueId, metaData; Integer fileId;
        boolean urlApplyConfirmed; // the candidate answered the survey after an external apply: yes, applied there
        List<JsonObject> history = new ArrayList<>();
    }

    Store(JsonObject seed) {
        expandDates(seed);
        referential = seed.getAsJsonObject("referential");
        places = objects(a(seed, "places"));
        countries = objects(a(seed, "countries"));
        articles = objects(a(seed, "articles"));
        objects(a(seed, "companies")).forEach(c -> companies.put(i(c, "id", 0), c));
        objects(a(seed, "offers")).forEach(o -> offers.put(i(o, "id", 0), o));
        objects(a(seed, "redirections")).forEach(r -> redirections.put(s(r, "token"), r));
        mailTemplate = a(seed, "mailSubscriptions");
        pushTemplate = a(seed, "pushNotificationTypes");
        clientId = s(o(seed, "client"), "id");
        clientSecret = s(o(seed, "client"), "secret");
        for (JsonElement e : a(seed, "candidates")) {
            Candidate c = StubServer.GSON.fromJson(e, Candidate.class);
            if (c.mailSubscriptions == null) c.mailSubscriptions = mailTemplate.deepCopy();
            if (c.pushNotifications == null) c.pushNotifications = pushTemplate.deepCopy();
            for (Resp r : c.responses) if (r.history.isEmpty()) r.history.add(obj("offerResponseMetaStatus", r.status, "date", r.created));
            candidates.put(c.id, c);
        }
    }

    /** Seed strings "@-3d" mean "3 days before the server started". */
    private void expandDates(JsonElement e) {
        Pattern p = Pattern.compile("@-(\\d+)d");
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                Matcher m = v.isJsonPrimitive() ? p.matcher(v.getAsString()) : null;
                if (m != null && m.matches()) en.setValue(new JsonPrimitive(DATE.format(now.minusDays(Long.parseLong(m.group(1))))));
                else expandDates(v);
            }
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::expandDates);
        }
    }

    int newId() { return nextId++; }
    String today() { return DATE.format(LocalDateTime.now().withNano(0)); }

    Candidate newCandidate(String email) {
        Candidate c = new Candidate();
        c.id = newId();
        c.email = email;
        c.withoutEmail = email == null;
        c.mailSubscriptions = mailTemplate.deepCopy();
        c.pushNotifications = pushTemplate.deepCopy();
        candidates.put(c.id, c);
        return c;
    }

    Candidate byEmail(String email) {
        if (email == null) return null;
        return candidates.values().stream().filter(c -> email.trim().equalsIgnoreCase(c.email)).findFirst().orElse(null);
    }

    static boolean validEmail(String e) { return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    /** At least 8 characters with a letter and a digit. */
    static boolean validPassword(String p) { return p != null && p.length() >= 8 && p.matches(".*\\d.*") && p.matches(".*\\p{L}.*"); }

    // ---------------------------------------------------------------- referential lookups

    /** An item matches a key given as uri, short uri, code, label (or label start, "Paris" for "Paris - 75"). */
    static boolean matches(JsonObject item, String key) {
        String k = norm(key);
        if (item == null || k.isEmpty()) return false;
        for (String f : new String[] {"uri", "shortUri", "label", "value"}) {
            String v = norm(s(item, f));
            if (v.isEmpty()) continue;
            if (v.equals(k) || (f.equals("label") && v.startsWith(k + " ")) || (f.equals("uri") && v.endsWith("/" + k))) return true;
        }
        return false;
    }

    static JsonObject find(List<JsonObject> items, String key) {
        return key == null ? null : items.stream().filter(x -> matches(x, key)).findFirst().orElse(null);
    }

    JsonObject ref(String list, String key) { return find(objects(a(referential, list)), key); }

    List<JsonObject> jobs() {
        List<JsonObject> out = new ArrayList<>();
        objects(a(referential, "categories")).forEach(c -> out.addAll(objects(a(c, "children"))));
        return out;
    }

    JsonObject job(String key) { return find(jobs(), key); }

    JsonObject categoryOf(JsonObject job) {
        for (JsonObject c : objects(a(referential, "categories"))) if (objects(a(c, "children")).contains(job)) return c;
        return null;
    }

    JsonObject place(String key) { return find(places, key); }

    static JsonObject item(JsonObject x) {
        return x == null ? null : obj("uri", s(x, "uri"), "label", s(x, "label"), "value", s(x, "value"), "shortUri", s(x, "shortUri"));
    }

    /** A referential item for a key, looked up in a referential list, the jobs or the places. */
    JsonObject itemFor(String list, String key) {
        JsonObject x = list.equals("jobs") ? job(key) : list.equals("places") ? place(key) : ref(list, key);
        return x != null ? item(x) : key == null ? null : obj("uri", key, "label", key, "value", null, "shortUri", null);
    }

    /** A city's department code, the number its label ends with ("Lyon - 69"). */
    static String department(JsonObject place) { return s(place, "label") == null ? "" : s(place, "label").replaceAll(".* - ", ""); }

    static double km(JsonObject a, JsonObject b) {
        if (!has(a, "lat") || !has(b, "lat")) return Double.MAX_VALUE;
        double la1 = Math.toRadians(a.get("lat").getAsDouble()), la2 = Math.toRadians(b.get("lat").getAsDouble());
        double dla = la2 - la1, dlo = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- offers

    JsonObject company(JsonObject offer) { return companies.getOrDefault(i(offer, "companyId", 0), new JsonObject()); }
    static boolean online(JsonObject o) { return i(o, "status", 1) == 1; }

    JsonObject offer(int id) {
        JsonObject o = offers.get(id);
        if (o == null) throw StubServer.api(404, "invalid_id", "no offer " + id);
        return o;
    }

    boolean matchesJob(JsonObject o, String key) {
        JsonObject j = job(s(o, "job"));
        return matches(j, key) || matches(categoryOf(j), key);
    }

    /** Offer place equal to the place named by key, within radiusKm of it, or in the region it names. */
    boolean near(JsonObject o, String key, int radiusKm) {
        JsonObject p = place(s(o, "place")), target = place(key);
        if (p == null) return false;
        if (target == null) return norm(s(p, "label")).contains(norm(key)) || key.endsWith("(" + department(p) + ")");
        if (b(target, "isRegion")) return norm(s(p, "region")).equals(norm(s(target, "label")));
        return s(p, "uri").equals(s(target, "uri")) || km(p, target) <= radiusKm;
    }

    /**
     * Offer whose contract lasts as the contractsDuration item named by key says: an item with a value
     * (in months) under that value, the item without one at least the largest value; an offer without
     * a duration matches none.
     */
    boolean lasts(JsonObject o, String key) {
        JsonObject d = ref("contractsDuration", key);
        Integer value = iOrNull(o, "durationValue"), unit = iOrNull(o, "durationUnit");
        if (d == null || value == null || unit == null || unit < 1 || unit > 4) return false;
        double months = value * new double[] {0, 12, 1, 12 / 52.0, 12 / 365.0}[unit];
        int bound = objects(a(referential, "contractsDuration")).stream().filter(x -> s(x, "value") != null)
            .mapToInt(x -> Integer.parseInt(s(x, "value"))).max().orElse(0);
        return s(d, "value") != null ? months < Integer.parseInt(s(d, "value")) : months >= bound;
    }

    /** Highest (or middle) salary of the offer as a yearly amount (0 when none). */
    static double yearly(JsonObject o, boolean highest) {
        JsonObject sal = J.o(o, "salary");
        if (sal == null) return 0;
        int[] factor = {1, 1, 12, 52, 218, 1607};
        int max = i(sal, "max", i(sal, "min", 0)), min = i(sal, "min", max);
        return (highest ? max : (min + max) / 2.0) * factor[Math.min(5, Math.max(1, i(sal, "period", 1)))];
    }

    record Criteria(String what, List<String> locations, int radiusKm, List<String> functions, List<String> contracts,
                    List<String> sectors, List<String> telework, List<String> companyTypes, List<String> companyIds,
                    LocalDateTime from, Integer minSalary, boolean superRecruiter, List<String> rse, String duration) {
        static Criteria of(String what, List<String> locations, int radiusKm, List<String> functions, List<String> contracts) {
            return new Criteria(what, locations, radiusKm, functions, contracts, List.of(), List.of(), List.of(), List.of(), null, null, false, List.of(), null);
        }
    }

    /** Reads the app's SearchRequest. */
    static Criteria criteria(JsonObject r) {
        return new Criteria(s(r, "what"), strings(r, "locationLabels"), i(r, "locationsRadiusKm", 0), strings(r, "functions"),
            strings(r, "contractTypes"), strings(r, "sectors"), strings(r, "teleworkTypes"), strings(r, "companyTypes"),
            strings(r, "companyIds"), date(s(r, "publishDateFrom")), iOrNull(r, "minimumSalary"), b(r, "isSuperRecruiter"), strings(r, "rseLabels"),
            s(r, "contractDuration"));
    }

    private static boolean any(List<String> keys, Predicate<String> p) { return keys == null || keys.isEmpty() || keys.stream().anyMatch(p); }

    /** Keyword score: every word must appear in the title, job, description or company; title hits weigh more. */
    private int keywordScore(JsonObject o, String what) {
        int score = 1;
        for (String w : norm(what).split("[^\\p{L}\\p{N}+#]+")) {
            if (w.length() < 2) continue;
            JsonObject j = job(s(o, "job"));
            if (norm(s(o, "title")).contains(w)) score += 3;
            else if ((norm(s(j, "label")) + " " + norm(s(o, "description")) + " " + norm(s(company(o), "nom"))).contains(w)) score += 1;
            else return 0;
        }
        return score;
    }

    /** Online offers matching the criteria, by relevance (or newest first). */
    List<JsonObject> search(Criteria c, boolean byDate) {
        Map<JsonObject, Integer> score = new HashMap<>();
        for (JsonObject o : offers.values()) {
            JsonObject comp = company(o);
            int sc = keywordScore(o, c.what());
            if (!online(o) || sc == 0) continue;
            if (!any(c.functions(), k -> matchesJob(o, k))) continue;
            if (!any(c.contracts(), k -> matches(ref("contracts", s(o, "contract")), k))) continue;
            if (!any(c.sectors(), k -> matches(ref("sectors", s(comp, "secteur")), k))) continue;
            if (!any(c.telework(), k -> matches(ref("teleworkTypes", s(o, "telework")), k))) continue;
            if (!any(c.companyTypes(), k -> matches(ref("companyTypes", s(comp, "type")), k))) continue;
            if (!any(c.companyIds(), k -> k.equals(String.valueOf(i(o, "companyId", 0))))) continue;
            if (!any(c.rse(), k -> matches(ref("rseLabels", s(comp, "rseLabel")), k))) continue;
            if (!any(c.locations(), k -> near(o, k, c.radiusKm()))) continue;
            if (c.superRecruiter() && !b(comp, "isTransparentRecruiter")) continue;
            if (c.from() != null && date(s(o, "publishDate")).isBefore(c.from())) continue;
            if (c.minSalary() != null && c.minSalary() > 0 && yearly(o, true) < c.minSalary()) continue;
            if (c.duration() != null && !lasts(o, c.duration())) continue;
            score.put(o, sc);
        }
        return sorted(score, byDate);
    }

    private static List<JsonObject> sorted(Map<JsonObject, Integer> score, boolean byDate) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> s(o, "publishDate")).reversed();
        List<JsonObject> out = new ArrayList<>(score.keySet());
        out.sort(byDate ? newest : Comparator.comparing((JsonObject o) -> -score.get(o)).thenComparing(newest));
        return out;
    }

    Set<Integer> applied(Candidate c) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (c != null) c.responses.forEach(r -> ids.add(r.offerId));
        return ids;
    }

    /** Offers like the given one: same job (3), same job family (2), within 30 km (2), same contract (1); score 3 or more. */
    List<JsonObject> similar(JsonObject base, Set<Integer> exclude) {
        JsonObject baseJob = job(s(base, "job"));
        Map<JsonObject, Integer> score = new HashMap<>();
        for (JsonObject o : offers.values()) {
            if (o == base || !online(o) || exclude.contains(i(o, "id", 0))) continue;
            int sc = s(o, "job") != null && s(o, "job").equals(s(base, "job")) ? 3 : matches(categoryOf(job(s(o, "job"))), s(categoryOf(baseJob), "uri")) ? 2 : 0;
            if (near(o, s(base, "place"), 30)) sc += 2;
            if (s(o, "contract") != null && s(o, "contract").equals(s(base, "contract"))) sc += 1;
            if (sc >= 3) score.put(o, sc);
        }
        return sorted(score, false);
    }

    /** Recommendations from the candidate's search preferences: the job (if any) must match, then place (30 km) and contract. */
    List<JsonObject> recommendations(Candidate c, boolean byDate) {
        List<String> jobs = strings(c.search, "jobs"), locs = strings(c.search, "locations"), contracts = strings(c.search, "contracts");
        Set<Integer> applied = applied(c);
        Map<JsonObject, Integer> score = new HashMap<>();
        for (JsonObject o : offers.values()) {
            if (!online(o) || applied.contains(i(o, "id", 0))) continue;
            if (!jobs.isEmpty() && !any(jobs, k -> matchesJob(o, k))) continue;
            if (!locs.isEmpty() && !any(locs, k -> near(o, k, 30))) continue;
            score.put(o, 1 + (!contracts.isEmpty() && any(contracts, k -> matches(ref("contracts", s(o, "contract")), k)) ? 1 : 0));
        }
        return sorted(score, byDate);
    }

    /** Percentiles of the yearly salaries of the offers of a job (internships aside; near the place when some are). */
    JsonObject estimate(String jobKey, String placeKey) {
        List<JsonObject> same = offers.values().stream()
            .filter(o -> matches(job(s(o, "job")), jobKey) && yearly(o, false) > 0 && !"Stage".equals(s(o, "contract"))).toList();
        List<JsonObject> near = placeKey == null ? List.of() : same.stream().filter(o -> near(o, placeKey, 50)).toList();
        List<Double> v = (near.isEmpty() ? same : near).stream().map(o -> yearly(o, false)).sorted().toList();
        if (v.isEmpty()) return obj("yearly", null, "monthly", null, "hourly", null);
        double[] y = {percentile(v, 0.25), percentile(v, 0.5), percentile(v, 0.75)};
        return obj("yearly", range(y, 1), "monthly", range(y, 12), "hourly", range(y, 1607));
    }

    private static double percentile(List<Double> v, double p) {
        double x = p * (v.size() - 1);
        int lo = (int) Math.floor(x), hi = (int) Math.ceil(x);
        return v.get(lo) + (v.get(hi) - v.get(lo)) * (x - lo);
    }

    private static JsonObject range(double[] y, int div) {
        return obj("percent25", Math.round(y[0] / div * 100) / 100.0, "percent50", Math.round(y[1] / div * 100) / 100.0, "percent75", Math.round(y[2] / div * 100) / 100.0);
    }

    // ---------------------------------------------------------------- renderings

    JsonObject salary(JsonObject o) {
        JsonObject sal = J.o(o, "salary");
        if (sal == null) return obj("currency", "EUR", "period", null, "displayable", false, "min", 0, "max", 0);
        return obj("currency", "EUR", "period", i(sal, "period", 1), "displayable", true, "min", i(sal, "min", 0), "max", i(sal, "max", 0));
    }

    JsonObject contractInfo(JsonObject o) {
        JsonObject ct = ref("contracts", s(o, "contract")), tw = ref("teleworkTypes", s(o, "telework"));
        return obj("beginDate", s(o, "beginDate"), "endDate", s(o, "endDate"), "durationValue", iOrNull(o, "durationValue"),
            "durationUnit", iOrNull(o, "durationUnit"), "shift", iOrNull(o, "shift"), "contractType", s(ct, "label"),
            "telework", s(tw, "label"), "partTime", s(o, "partTime"));
    }

    /** SerpOfferDto. */
    JsonObject serp(JsonObject o) {
        JsonObject c = company(o), p = place(s(o, "place"));
        boolean anon = b(o, "isAnonymous");
        return obj("offerId", i(o, "id", 0), "offerTitle", s(o, "title"), "companyName", anon ? null : s(c, "nom"),
            "companyLogoUrl", anon ? null : s(c, "pathLogo"), "isAnonymous", anon, "location", s(p, "label"),
            "publishDate", s(o, "publishDate"), "salary", salary(o), "isAugmented", b(o, "isAugmented"), "skinHeaderPictureUrl", null,
            "responseTypeId", i(o, "typeResponse", 1), "contract", contractInfo(o), "offerCategoryId", i(o, "category", 1),
            "companyIsTransparentRecruiter", b(c, "isTransparentRecruiter"), "isLowQuality", false);
    }

    /** ListOffersDto for one page (counted from 1). */
    JsonObject list(List<JsonObject> all, int page, int size) {
        return obj("totalHits", all.size(), "offers", J.page(all, page, size, 1).stream().map(this::serp).toList());
    }

    /** OfferDto. */
    JsonObject offerDto(JsonObject o) {
        JsonObject c = company(o), p = place(s(o, "place")), j = job(s(o, "job")), ct = ref("contracts", s(o, "contract"));
        boolean anon = b(o, "isAnonymous");
        List<JsonObject> criteria = new ArrayList<>();
        if (j != null) criteria.add(obj("label", s(j, "label"), "type", "Metier"));
        if (ct != null) criteria.add(obj("label", s(ct, "label"), "type", "Contrat"));
        if (has(o, "telework")) criteria.add(obj("label", s(ref("teleworkTypes", s(o, "telework")), "label"), "type", "Teletravail"));
        if (c != null && ref("sectors", s(c, "secteur")) != null) criteria.add(obj("label", s(ref("sectors", s(c, "secteur")), "label"), "type", "Secteur"));
        if (ref("qualifications", s(o, "diploma")) != null) criteria.add(obj("label", s(ref("qualifications", s(o, "diploma")), "label"), "type", "Niveau"));
        if (ref("experiences", s(o, "experience")) != null) criteria.add(obj("label", s(ref("experiences", s(o, "experience")), "label"), "type", "Experience"));
        // an offer's street address (precise to the street) where it has one, else its place's (precise to the city)
        JsonObject street = has(o, "address") ? o.getAsJsonObject("address") : null;
        JsonObject address = street != null ? obj("cleanedText", s(street, "label"), "latitude", street.get("lat"), "longitude", street.get("lon"), "isOkToUse", true, "matchLevel", 64)
            : p == null ? null : obj("cleanedText", s(p, "label"), "latitude", p.get("lat"), "longitude", p.get("lon"), "isOkToUse", true, "matchLevel", 8);
        return obj("id", i(o, "id", 0), "idApp", APP_ID, "title", s(o, "title"), "description", s(o, "description"), "profile", s(o, "profile"),
            "companyName", anon ? null : s(c, "nom"), "companySlug", anon ? null : s(c, "slug"), "companyLogo", anon ? null : s(c, "pathLogo"),
            "idCompteProduit", anon ? null : iOrNull(c, "id"), "location", s(p, "label"), "completeAddress", address,
            "publishDate", s(o, "publishDate"), "ref", "REF-" + i(o, "id", 0), "estimatedSalary", estimate(s(o, "job"), s(o, "place")),
            "salaryRange", salary(o), "isAnonymous", anon, "isAugmented", b(o, "isAugmented"), "skinHeaderPicture", null,
            "listMedias", anon ? null : a(c, "medias"), "displaySponso", false, "typeResponse", i(o, "typeResponse", 1),
            "urlFinalClient", s(o, "urlFinalClient"), "contractInfo", contractInfo(o), "category", i(o, "category", 1),
            "isResponsiveRecruiter", b(c, "isResponsiveRecruiter"), "isLowQuality", false,
            "companyIsTransparentRecruiter", b(c, "isTransparentRecruiter"), "companyTransparentCriterias", a(c, "transparentCriterias"),
            "verbatim", s(c, "verbatime"), "companyDescription", anon ? null : s(c, "description"), "butAlsoSalary", s(o, "butAlsoSalary"),
            "estimatedTraineeSalary", null, "processRecrutements", a(c, "processRecrutements"), "perks", a(c, "avantages"),
            "criteria", criteria, "status", i(o, "status", 1), "companyType", s(c, "type"), "prequalification", o.get("prequalification"),
            "restrictionZone", b(o, "restrictionZone"), "postalCode", s(p, "postalCode"), "publisher", anon ? null : s(c, "nom"));
    }

    /** MyProfileDto; completion counts four parts (CV, situation, personal info, search). */
    JsonObject profile(Candidate c, JsonObject authorization) {
        boolean cv = !c.resumes.isEmpty() || c.onlineResume;
        boolean situation = c.situation != null && has(c.situation, "professionnalSituation");
        boolean info = !c.firstName.isBlank() && !c.lastName.isBlank() && c.phoneNumber != null && !c.phoneNumber.isBlank();
        JsonArray jobs = a(c.search, "jobs"), locs = a(c.search, "locations");
        boolean search = !jobs.isEmpty() && !locs.isEmpty();
        int pct = 25 * ((cv ? 1 : 0) + (situation ? 1 : 0) + (info ? 1 : 0) + (search ? 1 : 0));
        return obj("idCandidate", c.id, "firstname", c.firstName, "profileCompletionPercentage", pct, "isCompleteBririMex", cv,
            "isCompleteMySituation", situation, "isCompleteMyCalreZo", info, "isCompleteMySearch", search,
            "jobLabel", jobs.isEmpty() ? null : s(jobs.get(0).getAsJsonObject(), "label"),
            "locationLabel", locs.isEmpty() ? null : s(locs.get(0).getAsJsonObject(), "label"),
            "isVisibleToRecruiters", c.resumeVisible, "authorizationResult", authorization);
    }

    /** Follow-up question for an application in a given status (answers carry OfferResponseResponseTypeDto codes). */
    static JsonObject survey(int status) {
        String[][] q = switch (status) {
            case 0 -> new String[][] {{"Avez-vous finalisé votre candidature ?"}, {"Oui", "0"}, {"Pas encore", "1"}, {"Je ne le ferai pas", "2"}};
            case 1, 2 -> new String[][] {{"Avez-vous été contacté par le recruteur ?"}, {"Oui, j'ai un entretien", "6"}, {"Non", "7"}, {"Ma candidature a été refusée", "8"}};
            case 3 -> new String[][] {{"Avez-vous eu un retour après votre entretien ?"}, {"Je suis recruté", "9"}, {"Refusé", "10"}, {"Pas encore", "11"}};
            default -> null;
        };
        if (q == null) return null;
        List<JsonObject> answers = new ArrayList<>();
        for (int k = 1; k < q.length; k++) answers.add(obj("label", q[k][0], "responseType", Integer.parseInt(q[k][1]), "tracking", null));
        return obj("label", q[0][0], "questionType", status, "responses", answers, "explanation", null);
    }

    /** New status after an answer (OfferResponseResponseTypeDto code), or the same status. */
    static int afterAnswer(int status, int answer) {
        return switch (answer) {
            case 0, 3 -> 1;
            case 2, 5 -> 7;
            case 6 -> 3;
            case 8, 10 -> 5;
            case 9 -> 4;
            default -> status;
        };
    }

    void setStatus(Resp r, int status) {
        if (r.status == status) return;
        r.status = status;
        r.history.add(obj("offerResponseMetaStatus", status, "date", today()));
    }

    /** OfferResponseDto. */
    JsonObject responseDto(Resp r) {
        JsonObject o = offers.getOrDefault(r.offerId, new JsonObject()), c = company(o);
        boolean anon = b(o, "isAnonymous");
        return obj("idOfferResponse", r.id, "idOffer", r.offerId, "metaStatus", r.status, "offerStatus", i(o, "status", 1),
            "jobTitle", s(o, "title"), "contractType", s(ref("contracts", s(o, "contract")), "label"), "displayLocation", s(place(s(o, "place")), "label"),
            "salary", salary(o), "companyId", anon ? null : iOrNull(c, "id"), "companyName", anon ? null : s(c, "nom"),
            "companySlug", anon ? null : s(c, "slug"), "isAnonymous", anon, "isSuperRecruteur", b(c, "isTransparentRecruiter"),
            "typeResponse", i(o, "typeResponse", 1), "isConnectedAts", false, "idCategory", i(o, "category", 1),
            "responseUrl", s(o, "urlFinalClient"), "creationDate", r.created, "filename", r.fileName, "fileId", r.fileId,
            "coverLetter", r.coverLetter, "question", survey(r.status), "requestedAction", r.fileId == null && r.fileName == null ? 3 : 0,
            "history", r.history, "suggestedArticles", articles(r.status));
    }

    /** The articles suggested to an application in the given status. */
    List<JsonObject> articles(int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject art : articles)
            for (JsonElement st : a(art, "statuses"))
                if (st.getAsInt() == status)
                    out.add(obj("imageUrl", s(art, "imageUrl"), "categoryName", s(art, "categoryName"), "title", s(art, "title"), "url", s(art, "url")));
        return out;
    }

    Resp response(Candidate c, int id) {
        return c.responses.stream().filter(r -> r.id == id).findFirst()
            .orElseThrow(() -> StubServer.api(404, "invalid_id", "no offer response " + id));
    }

    /** Records an application; fails when the offer is offline or already applied to. */
    Resp apply(Candidate c, int offerId, int status, String fileName, Integer fileId, String coverLetter) {
        JsonObject o = offer(offerId);
        if (!online(o)) throw StubServer.api(400, "offer_not_online", "offer " + offerId + " is not online");
        if (applied(c).contains(offerId)) throw StubServer.api(400, "already_applied", "already applied to " + offerId);
        Resp r = new Resp();
        r.id = newId(); r.offerId = offerId; r.status = status; r.created = today();
        r.fileName = fileName; r.fileId = fileId; r.coverLetter = coverLetter;
        r.history.add(obj("offerResponseMetaStatus", status, "date", r.created));
        c.responses.add(0, r);
        c.notifications.add(0, obj("id", "n" + newId(), "type", 0, "content", "Votre candidature « " + s(o, "title") + " » a bien été envoyée.",
            "destinationId", r.id, "sendDate", r.created, "companyId", iOrNull(o, "companyId"), "status", 0));
        return r;
    }
}
