package stubserver;

import static stubserver.J.*;
import static stubserver.StubServer.UNIT;
import static stubserver.StubServer.api;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;
import stubserver.Store.Candidate;
import stubserver.Store.Resp;
import stubserver.Store.Resume;

/**
 * Stands in for the backend's application side: applying (ApplyApi), the applications list and
 * follow-up survey (OfferResponsesApi), the after-apply steps (BounceApi) and e-mail links and
 * follow-up answers (RedirectApi).
 */
final class ApplyRoutes {
    private ApplyRoutes() {}

    static void register(StubServer srv) {
        Store st = srv.store;

        // ---- ApplyApi
        srv.route("POST", "Apply/ApplyUrl", c -> {
            JsonObject o = st.offer(c.qInt("idOffer"));
            Candidate u = c.userOrNull();
            if (u == null) return true;
            if (!st.applied(u).contains(i(o, "id", 0))) st.apply(u, i(o, "id", 0), 0, null, null, null);
            u.responses.stream().filter(r -> r.offerId == i(o, "id", 0)).forEach(r -> r.urlApplyConfirmed = true);
            return true;
        });
        srv.route("POST", "Apply/Apply", c -> apply(srv, c, c.obj(), List.of(i(c.obj(), "offerId", 0)), false, 1));
        srv.route("POST", "Apply/SelveNix", c -> {
            List<Integer> ids = new ArrayList<>();
            a(c.obj(), "offersId").forEach(e -> ids.add(e.getAsInt()));
            if (ids.isEmpty()) throw api(400, "missing_fields", "offersId");
            return apply(srv, c, c.obj(), ids, true, 1);
        });
        srv.route("POST", "Apply/SaveCandidateAccount", c -> {
            JsonObject r = c.obj();
            r.addProperty("isWithoutCV", true);
            return apply(srv, c, r, List.of(i(r, "offerId", 0)), true, 0);
        });
        srv.route("POST", "Apply/UpdateOfferResponseResume", c -> {
            Candidate u = c.user();
            JsonObject r = c.obj();
            Resp resp = st.response(u, i(r, "offerResponseId", 0));
            Resume x = cv(st, u, r);
            if (x == null) throw api(400, "missing_fields", "fileHash or fileId");
            resp.fileId = x.id;
            resp.fileName = x.fileName;
            return UNIT;
        });
        srv.route("GET", "Apply/GetSmartApplyForm", c -> {
            JsonObject o = st.offer(c.qInt("offerId"));
            if (has(o, "smartApplyFields")) return o.get("smartApplyFields");
            return List.of(
                field("phone", "Téléphone", 128, null),
                field("motivation", "Vos motivations", 8, null),
                field("consent", "J'accepte que mes données soient transmises au recruteur", 2, null));
        });

        // ---- OfferResponsesApi (page number counted from 1)
        srv.route("GET", "OfferResponse/GetIdOffersFromOffersApplied", c -> new ArrayList<>(st.applied(c.user())));
        srv.route("GET", "OfferResponse/GetOfferResponses", c -> {
            List<JsonObject> all = c.user().responses.stream().map(st::responseDto).toList();
            return obj("offerResponses", page(all, c.qInt("pageNumber"), c.qInt("rowspPage"), 1), "nbResults", all.size());
        });
        srv.route("GET", "OfferResponse/GetOfferResponseById", c -> st.responseDto(st.response(c.user(), c.qInt("idRo"))));
        srv.route("POST", "OfferResponse/UpdateOfferResponseWithSurvey", c -> {
            JsonObject r = c.obj();
            Resp resp = st.response(c.user(), i(r, "idOfferResponse", 0));
            st.setStatus(resp, Store.afterAnswer(resp.status, i(r, "candidatureResponseType", -1)));
            return st.responseDto(resp);
        });

        // ---- BounceApi (origin codes: BounceOriginDto; answers: BounceTypeDto)
        srv.route("POST", "Bounce/GetNextBounce", c -> {
            JsonObject r = c.obj();
            return next(st, c.userOrNull(), st.offer(i(r, "offerId", 0)), i(r, "origin", 0));
        });
        srv.route("POST", "Bounce/GetBounceSelveNix", c -> selveNix(st, c.user(), st.offer(i(c.obj(), "offerId", 0))));
        srv.route("POST", "Bounce/GetBounceCreateAlert", c -> {
            Candidate u = c.userOrNull();
            JsonObject o = st.offer(i(c.obj(), "offerId", 0));
            JsonObject job = st.itemFor("jobs", s(o, "job")), place = st.itemFor("places", s(o, "place"));
            JsonObject model = obj("idApplication", Store.APP_ID, "originOfferId", i(o, "id", 0),
                "name", s(job, "label") + (place == null ? "" : " - " + s(place, "label")), "locality", place,
                "functions", job == null ? List.of() : List.of(job),
                "contracts", s(o, "contract") == null ? List.of() : List.of(st.itemFor("contracts", s(o, "contract"))));
            return obj("nextBounceType", next(st, u, o, 4), "originOfferId", i(o, "id", 0), "idApplication", Store.APP_ID, "alertCreationModel", model);
        });
        srv.route("POST", "Bounce/GetBounceOptinCv", c -> {
            JsonObject o = st.offer(i(c.obj(), "offerId", 0));
            return obj("nextBounceType", next(st, c.userOrNull(), o, 5), "originOfferId", i(o, "id", 0));
        });
        srv.route("POST", "Bounce/SubmitBounceOptinCv", c -> {
            Candidate u = c.user();
            if (u.resumes.isEmpty() && !u.onlineResume) return false;
            u.resumeVisible = true;
            return true;
        });

        // ---- RedirectApi
        srv.route("POST", "Common/Redirect/GetRedirectionItem", c -> {
            JsonObject r = st.redirections.get(c.str());
            if (r == null) throw api(404, "invalid_id", "unknown redirection token");
            return obj("Mail", s(r, "Mail"), "LoginToken", s(r, "LoginToken"), "CampaignId", s(r, "CampaignId"), "Params", s(r, "Params"),
                "DateGeneration", s(r, "DateGeneration"), "Origine", iOrNull(r, "Origine"), "Destination", iOrNull(r, "Destination"));
        });
        srv.route("POST", "Common/Redirect/OfferResponseFollowUp", c -> {
            Candidate u = c.user();
            JsonObject r = c.obj();
            Resp resp = st.response(u, i(r, "offerResponseId", 0));
            int answer = i(r, "offerResponseResponseType", -1);
            st.setStatus(resp, Store.afterAnswer(resp.status, answer));
            JsonObject o = st.offer(resp.offerId);
            boolean multi = (answer == 0 || answer == 3 || answer == 7) && !multiOffers(st, u, o).isEmpty();
            return obj("redirectionPage", resp.status == 4 ? 3 : multi ? 2 : 1, "bounceSelveNix", multi ? selveNix(st, u, o) : null);
        });
    }

    static JsonObject field(String name, String label, int type, JsonObject options) {
        return obj("fieldId", name, "name", name, "label", label, "helpLabel", null, "typeField", type, "optionsValues", options,
            "actif", true, "automatic", false);
    }

    /**
     * Apply, SelveNix and SaveCandidateAccount: applies for the signed-in candidate, or for the account of
     * the e-mail given (created, and signed in, when new). Answers ApplyResponse.
     */
    static JsonObject apply(StubServer srv, Call c, JsonObject r, List<Integer> offerIds, boolean lenient, int status) {
        Store st = srv.store;
        Candidate u = c.userOrNull();
        boolean isNew = false;
        JsonObject auth = null;
        if (u == null) {
            String email = s(r, "email");
            if (!Store.validEmail(email)) throw api(400, "invalid_email_format", "invalid e-mail");
            u = st.byEmail(email);
            if (u == null) {
                u = st.newCandidate(email.trim());
                isNew = true;
                auth = StubServer.loginResponse(srv.issue(u));
            }
        }
        if (u.firstName.isBlank() && s(r, "firstName") != null) u.firstName = s(r, "firstName").trim();
        if (u.lastName.isBlank() && s(r, "name") != null) u.lastName = s(r, "name").trim();
        Resume x = b(r, "isWithoutCV") ? null : cv(st, u, r);
        if (x == null && !b(r, "isWithoutCV")) throw api(400, "missing_fields", "a CV (fileHash or fileId) or isWithoutCV");
        List<JsonObject> results = new ArrayList<>();
        for (int id : offerIds) {
            try {
                Resp resp = st.apply(u, id, status, x == null ? null : x.fileName, x == null ? null : x.id, s(r, "coverLetter"));
                resp.metaData = s(r, "metaData");
                results.add(obj("idOffer", id, "idOfferResponse", resp.id, "isSuccess", true));
            } catch (ApiError e) {
                if (!lenient) throw e;
                results.add(obj("idOffer", id, "idOfferResponse", 0, "isSuccess", false));
            }
        }
        return obj("isNewAccount", isNew, "authorizationResult", auth, "offerResponses", results);
    }

    /** The CV named by fileHash (a draft, then kept among the candidate's CVs) or fileId; null when neither. */
    static Resume cv(Store st, Candidate u, JsonObject r) {
        if (has(r, "fileHash")) {
            Resume d = st.drafts.get(s(r, "fileHash"));
            if (d == null) throw api(400, "resume_not_exist", "unknown file hash");
            Resume kept = u.resumes.stream().filter(x -> x.fileName.equalsIgnoreCase(d.fileName)).findFirst().orElse(null);
            if (kept == null) {
                kept = new Resume();
                kept.id = st.newId();
                kept.fileName = d.fileName;
                kept.content = d.content;
                u.resumes.add(kept);
                CandidateRoutes.fixDefault(u);
            }
            return kept;
        }
        if (has(r, "fileId") && i(r, "fileId", 0) != 0) {
            int id = i(r, "fileId", 0);
            if (u.onlineResume && id == CandidateRoutes.onlineId(u)) {
                Resume online = new Resume();
                online.id = id;
                online.fileName = "CV en ligne";
                return online;
            }
            return CandidateRoutes.resume(u, id);
        }
        return null;
    }

    static List<JsonObject> multiOffers(Store st, Candidate u, JsonObject offer) {
        List<JsonObject> all = st.similar(offer, st.applied(u));
        return all.subList(0, Math.min(5, all.size()));
    }

    /** Next after-apply step: multi-apply (5), alert creation (1), CV opt-in (7), then none (0). */
    static int next(Store st, Candidate u, JsonObject offer, int origin) {
        int step = switch (origin) {
            case 1, 10, 11, 13, 14 -> 1;
            case 2, 3, 12 -> 2;
            case 4 -> 3;
            default -> 4;
        };
        if (step <= 1 && u != null && !multiOffers(st, u, offer).isEmpty()) return 5;
        if (step <= 2 && u != null && u.alerts.stream().noneMatch(al -> strings(al, "jobs").stream().anyMatch(k -> st.matchesJob(offer, k)))) return 1;
        if (step <= 3 && u != null && !u.resumeVisible && (!u.resumes.isEmpty() || u.onlineResume)) return 7;
        return 0;
    }

    /** GetBounceSelveNixResponse: similar offers not yet applied to, with the answers of the first application. */
    static JsonObject selveNix(Store st, Candidate u, JsonObject o) {
        Resp first = u.responses.stream().filter(r -> r.offerId == i(o, "id", 0)).findFirst().orElse(null);
        return obj("nextBounceType", next(st, u, o, 12), "originOfferId", i(o, "id", 0), "originOfferTitle", s(o, "title"),
            "originOfferApplication", Store.APP_ID, "email", u.email, "name", u.lastName, "firstName", u.firstName,
            "coverLetter", first == null ? null : first.coverLetter, "fileId", first == null || first.fileId == null ? 0 : first.fileId,
            "fileName", first == null ? null : first.fileName, "offersList", multiOffers(st, u, o).stream().map(st::serp).toList(),
            "transactionType", null);
    }
}
