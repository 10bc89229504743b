package stubserver;

import static stubserver.J.*;
import static stubserver.StubServer.UNIT;
import static stubserver.StubServer.api;

import com.google.gson.JsonObject;
import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stubserver.Store.Candidate;
import stubserver.Store.Criteria;

/**
 * Stands in for the backend's offer side: search (SearchService), offers (OffersApi), companies
 * (CompanyApi), salary estimates (EstimatedSalaryApi), referential and autocomplete (ReferentialService),
 * onboarding counts (OnboardingOffersApi), bookmarks and recommendations (MyOffersApi) and alerts (AlertsApi).
 */
final class OfferRoutes {
    private OfferRoutes() {}

    static void register(StubServer srv) {
        Store st = srv.store;

        // ---- SearchService
        srv.route("POST", "Offer/SearchOffer/Search", c -> {
            JsonObject r = c.obj();
            List<JsonObject> hits = st.search(Store.criteria(r), b(r, "isSortedByDate"));
            JsonObject page = st.list(hits, i(r, "pageNum", 1), i(r, "pageSize", 10));
            page.add("estimatedSalarySearchCommand", el(salaryCommand(st, r)));
            return page;
        });
        srv.route("POST", "Offer/SearchOffer/Count", c -> st.search(Store.criteria(c.obj()), false).size());
        srv.route("POST", "Offer/SearchOffer/SearchSea", c -> searchSea(st, c.str()));
        srv.route("GET", "Offer/SearchOffer/SearchByOfferIds", c -> {
            List<JsonObject> found = new ArrayList<>();
            c.qAll("idOffers").forEach(id -> { JsonObject o = st.offers.get(Integer.parseInt(id.trim())); if (o != null) found.add(o); });
            return st.list(found, 1, Math.max(found.size(), 1));
        });

        // ---- OffersApi
        srv.route("GET", "Offer/GetOfferById", c -> {
            JsonObject o = st.offer(c.qInt("offerId"));
            if (!Store.online(o)) throw api(400, "offer_not_online", "offer " + c.q("offerId") + " is not online");
            return st.offerDto(o);
        });
        srv.route("POST", "Offer/GetSimilarOffers", c -> {
            JsonObject r = c.obj();
            JsonObject base = st.offer(i(r, "offerId", 0));
            boolean exclude = !has(r, "excludeAlreadyAppliedOffers") || b(r, "excludeAlreadyAppliedOffers");
            return st.list(st.similar(base, exclude ? st.applied(c.userOrNull()) : java.util.Set.of()), 1, 10);
        });

        // ---- CompanyApi, EstimatedSalaryApi
        srv.route("GET", "Company/GetCompanyById", c -> {
            JsonObject comp = st.companies.get(c.qInt("Id"));
            if (comp == null) throw api(404, "invalid_id", "no company " + c.q("Id"));
            // Places with offers, each department entry followed by its cities (the app groups cities under the entry before them).
            Map<String, Map<String, Integer>> counts = new java.util.TreeMap<>();
            st.offers.values().stream().filter(o -> Store.online(o) && i(o, "companyId", 0) == i(comp, "id", 0))
                .forEach(o -> counts.computeIfAbsent(Store.department(st.place(s(o, "place"))), d -> new LinkedHashMap<>()).merge(s(o, "place"), 1, Integer::sum));
            List<JsonObject> locations = new ArrayList<>();
            counts.forEach((dep, cities) -> {
                locations.add(obj("isDepartment", true, "uri", "http://www.rj.com/commun/localite/departement/" + dep,
                    "label", DEPARTMENTS.getOrDefault(dep, dep) + " (" + dep + ")", "count", cities.values().stream().mapToInt(n -> n).sum()));
                cities.forEach((uri, n) -> locations.add(obj("isDepartment", false, "uri", uri, "label", s(st.place(uri), "label"), "count", n)));
            });
            JsonObject out = comp.deepCopy();
            out.add("locations", el(locations));
            return out;
        });
        srv.route("GET", "EstimatedSalary/Get", c -> st.estimate(c.q("IdCriterion"), c.q("IdLocalisation")));

        // ---- ReferentialService
        srv.route("GET", "Common/Referential/GetReferential", c -> st.referential);
        srv.route("POST", "Common/SearchLocation/GetLocFull", c -> locations(st.places, c.obj()));
        srv.route("POST", "Common/SearchLocation/GetCountries", c -> locations(st.countries, c.obj()));
        srv.route("POST", "Offer/SearchAutoComplete/GetSearchSuggestions", c -> {
            String term = norm(c.str());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cat : objects(a(st.referential, "categories"))) {
                for (JsonObject j : objects(a(cat, "children"))) {
                    String label = norm(s(j, "label"));
                    if (term.isEmpty() || !(label.contains(term) || norm(s(cat, "label")).contains(term))) continue;
                    float score = label.startsWith(term) ? 1f : 0.5f;
                    out.add(obj("shortUri", s(cat, "shortUri"), "superValue", s(cat, "label"), "value", s(j, "label"), "score", score,
                        "job", obj("shortId", Double.parseDouble(s(j, "shortUri")), "uri", s(j, "uri"), "label", s(j, "label"), "score", score)));
                }
            }
            out.sort(Comparator.comparing((JsonObject x) -> -x.get("score").getAsFloat()));
            return out;
        });

        // ---- OnboardingOffersApi
        srv.route("POST", "Candidate/Onboarding/CountOnboardingRecommendedOffers", c -> {
            JsonObject r = c.obj();
            return st.search(Criteria.of(null, strings(r, "locationsUris"), 30, strings(r, "jobsUri"), strings(r, "contractsUris")), false).size();
        });

        // ---- MyOffersApi
        srv.route("POST", "MyOffers/GetIdOffersFromBookmarks", c -> new ArrayList<>(c.user().bookmarks));
        srv.route("POST", "MyOffers/GetBookmarks", c -> {
            Candidate u = c.user();
            JsonObject r = c.obj();
            List<JsonObject> list = new ArrayList<>();
            u.bookmarks.forEach(id -> { if (st.offers.containsKey(id)) list.add(0, st.offers.get(id)); });
            if (b(r, "isSortedByDate")) list.sort(Comparator.comparing((JsonObject o) -> s(o, "publishDate")).reversed());
            return st.list(list, firstInt(r, 1, "pageNumber", "PageNumber"), firstInt(r, 10, "rowspPage", "pageSize", "PageSize"));
        });
        srv.route("POST", "MyOffers/CreateBookmark", c -> c.user().bookmarks.add(i(st.offer(i(c.obj(), "idOffer", 0)), "id", 0)) || true);
        srv.route("POST", "MyOffers/DeleteBookmark", c -> c.user().bookmarks.remove(i(c.obj(), "idOffer", 0)) || true);
        srv.route("POST", "MyOffers/GetRecommendations", c -> {
            JsonObject r = c.obj();
            return st.list(st.recommendations(c.user(), b(r, "isSortedByDate")), firstInt(r, 1, "pageNumber", "PageNumber"),
                firstInt(r, 10, "rowspPage", "pageSize", "PageSize"));
        });

        // ---- AlertsApi
        srv.route("GET", "Alerts/Alerts/GetAlertByHash", c -> st.candidates.values().stream().flatMap(u -> u.alerts.stream())
            .filter(al -> String.valueOf(c.q("alertHash")).equals(s(al, "hash"))).findFirst()
            .orElseThrow(() -> api(404, "invalid_id", "no alert for this hash")));
        srv.route("GET", "Alerts/Alerts/GetAlertsList", c -> c.user().alerts);
        srv.route("POST", "Alerts/Alerts/DeleteAlert", c -> {
            JsonObject al = alert(c.user(), Integer.parseInt(c.str().trim()));
            c.user().alerts.remove(al);
            return UNIT;
        });
        srv.route("POST", "Alerts/Alerts/GetOffersForAlert", c -> {
            JsonObject r = c.obj(), al = alert(c.user(), i(r, "alertId", 0));
            List<JsonObject> hits = st.search(Criteria.of(s(al, "keywords"), strings(al, "localities"), 20, strings(al, "jobs"), strings(al, "contracts")), true);
            return st.list(hits, i(r, "pageNumber", 1), i(r, "pageSize", 10));
        });
        srv.route("POST", "Alerts/Alerts/SetAlertStatus", c -> {
            JsonObject r = c.obj();
            alert(c.user(), i(r, "alertId", 0)).addProperty("isActive", b(r, "isActive"));
            return UNIT;
        });
        srv.route("POST", "Alerts/Alerts/UpsertAlert", c -> upsertAlert(st, c.user(), c.obj()));
    }

    static final Map<String, String> DEPARTMENTS = Map.of("13", "Bouches-du-Rhône", "33", "Gironde", "44", "Loire-Atlantique",
        "69", "Rhône", "75", "Paris", "92", "Hauts-de-Seine");

    static JsonObject alert(Candidate u, int id) {
        return u.alerts.stream().filter(a -> i(a, "id", 0) == id).findFirst().orElseThrow(() -> api(404, "invalid_id", "no alert " + id));
    }

    /** Creates (id null or 0) or updates an alert; an alert needs a job, a place or keywords. */
    static JsonObject upsertAlert(Store st, Candidate u, JsonObject r) {
        List<String> jobs = strings(r, "jobs"), locs = strings(r, "localities");
        String keywords = s(r, "keywords") == null ? "" : s(r, "keywords").trim();
        if (jobs.isEmpty() && locs.isEmpty() && keywords.isEmpty()) throw api(400, "create_alert_failed", "an alert needs a job, a place or keywords");
        String name = s(r, "name") == null || s(r, "name").isBlank()
            ? String.join(" - ", List.of(jobs.isEmpty() ? keywords : s(st.itemFor("jobs", jobs.get(0)), "label"), locs.isEmpty() ? "" : s(st.itemFor("places", locs.get(0)), "label"))).replaceAll(" - $", "")
            : s(r, "name").trim();
        int id = i(r, "id", 0);
        JsonObject al = id == 0 ? null : alert(u, id);
        if (al == null) {
            id = st.newId();
            al = obj("id", id, "hash", UUID.nameUUIDFromBytes(("alert" + id).getBytes()).toString().replace("-", ""));
            u.alerts.add(0, al);
        }
        al.addProperty("idApplication", i(r, "idApplication", Store.APP_ID));
        al.addProperty("name", name);
        al.add("frequency", el(i(r, "frequency", 1)));
        al.add("localities", el(locs.stream().map(k -> st.itemFor("places", k)).toList()));
        al.add("jobs", el(jobs.stream().map(k -> st.itemFor("jobs", k)).toList()));
        al.add("contracts", el(strings(r, "contracts").stream().map(k -> st.itemFor("contracts", k)).toList()));
        al.addProperty("keywords", keywords);
        al.addProperty("isActive", !has(r, "isActive") || b(r, "isActive"));
        al.add("companyName", el(null));
        return al;
    }

    /** EstimatedSalaryCommandDto when the search names one job (a function, or a job's name as keyword) and one place. */
    static JsonObject salaryCommand(Store st, JsonObject r) {
        List<String> f = strings(r, "functions"), l = strings(r, "locationLabels");
        JsonObject j = f.size() == 1 ? st.job(f.get(0)) : f.isEmpty() ? st.job(s(r, "what")) : null, p = l.size() == 1 ? st.place(l.get(0)) : null;
        if (j == null || p == null) return null;
        return obj("idCriterion", Long.parseLong(s(j, "shortUri")), "idLocalisation", Long.parseLong(s(p, "shortUri")),
            "localisationType", b(p, "isRegion") ? "Region" : "Commune");
    }

    /** ReferentialItemLocDto list for {term, maxResult}: labels starting with the term first. */
    static List<JsonObject> locations(List<JsonObject> from, JsonObject r) {
        String term = norm(s(r, "term"));
        int max = i(r, "maxResult", 10);
        return from.stream().filter(p -> norm(s(p, "label")).contains(term))
            .sorted(Comparator.comparing((JsonObject p) -> norm(s(p, "label")).startsWith(term) ? 0 : 1))
            .limit(max <= 0 ? Integer.MAX_VALUE : max)
            .map(p -> obj("shortId", Double.parseDouble(s(p, "shortUri")), "id", s(p, "uri"), "label", s(p, "label"))).toList();
    }

    /** SearchSeaDto for a landing URL: ?k= (keywords), l= (place), c= (contract codes, repeatable). */
    static JsonObject searchSea(Store st, String url) {
        Map<String, List<String>> q = StubServer.parseQuery(URI.create(url.trim()).getRawQuery());
        String what = q.getOrDefault("k", List.of("")).get(0);
        List<String> locs = q.getOrDefault("l", List.of()), contracts = q.getOrDefault("c", List.of());
        JsonObject place = locs.isEmpty() ? null : st.itemFor("places", locs.get(0));
        List<JsonObject> hits = st.search(Criteria.of(what, locs, 20, List.of(), contracts), false);
        JsonObject params = obj("what", what, "location", place, "radius", obj("uri", "radius/20km", "label", "20 km", "value", "20", "shortUri", null),
            "contracts", contracts.stream().map(k -> st.itemFor("contracts", k)).toList(), "teleworkTypes", List.of(),
            "categories", List.of(), "companyTypes", List.of(), "sectors", List.of(), "publishDate", null, "minimumSalary", null,
            "id", UUID.randomUUID().toString(), "isSortedByDate", false, "isSuperRecruiter", false, "rseLabels", List.of(), "contractDuration", null);
        return obj("params", params, "offers", st.list(hits, 1, 10));
    }
}
