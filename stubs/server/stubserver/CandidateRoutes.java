package stubserver;

import static stubserver.J.*;
import static stubserver.StubServer.UNIT;
import static stubserver.StubServer.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import stubserver.StubServer.Call;
import stubserver.Store.Candidate;
import stubserver.Store.Resume;

/**
 * Stands in for the backend's candidate side: account creation and sign-in helpers (ProfileApi,
 * CandidateApi, SocialService), personal info and passwords (PersonalInfoApi), search preferences
 * (SearchApi), situation (SituationApi), CVs and the online resume (ResumesApi, ExperienceApi,
 * TrainingApi), CV views (MessagesApi), notifications and mail subscriptions (NotificationsApi) and
 * push settings and devices (MobileApi).
 */
final class CandidateRoutes {
    private CandidateRoutes() {}

    static void register(StubServer srv) {
        Store st = srv.store;

        // ---- ProfileApi, CandidateApi
        srv.route("POST", "Candidate/Onboarding/CreateProfileOnboarding", c -> {
            JsonObject r = c.obj();
            String email = s(r, "email"), pw = s(r, "password");
            checkNewEmail(st, email, null);
            if (pw != null && !pw.isEmpty() && !Store.validPassword(pw)) throw api(400, "invalid_new_password", "password rules not met");
            Candidate u = st.newCandidate(email.trim());
            u.password = pw;
            return onboarded(srv, u, r);
        });
        srv.route("POST", "Candidate/Onboarding/CreateProfileOnboardingWithoutEmail", c -> onboarded(srv, st.newCandidate(null), c.obj()));
        srv.route("GET", "Candidate/MyProfile/GetMyProfile", c -> st.profile(c.user(), null));
        srv.route("POST", "Candidate/Candidate/TransformCandidateWithoutEmailToCandidate", c -> {
            Candidate u = c.user();
            JsonObject r = c.obj();
            if (!u.withoutEmail) throw api(400, "candidate_exception", "the account already has an e-mail");
            checkNewEmail(st, s(r, "email"), u);
            if (!Store.validPassword(s(r, "password"))) throw api(400, "invalid_new_password", "password rules not met");
            u.email = s(r, "email").trim();
            u.password = s(r, "password");
            u.withoutEmail = false;
            return UNIT;
        });
        srv.route("POST", "Candidate/Candidate/SetApplicationConnection", c -> { c.user().lastConnection = st.today(); return UNIT; });

        // ---- PersonalInfoApi
        srv.route("GET", "Candidate/CalreZo/GetCalreZo", c -> {
            Candidate u = c.user();
            return obj("firstName", u.firstName, "lastName", u.lastName, "email", u.email, "phoneNumber", u.phoneNumber, "country", u.country,
                "city", u.city, "hasWorkPermit", u.hasWorkPermit, "hasPassword", u.password != null && !u.password.isEmpty());
        });
        srv.route("POST", "Candidate/CalreZo/UpdateCalreZo", c -> {
            Candidate u = c.user();
            JsonObject r = c.obj();
            String email = s(r, "email") == null ? "" : s(r, "email").trim();
            boolean emailChanged = !email.isEmpty() && !email.equalsIgnoreCase(u.email);
            if (emailChanged) checkNewEmail(st, email, u);
            u.firstName = s(r, "firstName") == null ? "" : s(r, "firstName").trim();
            u.lastName = s(r, "lastName") == null ? "" : s(r, "lastName").trim();
            u.phoneNumber = s(r, "phoneNumber");
            u.country = J.o(r, "country");
            u.city = J.o(r, "city");
            u.hasWorkPermit = b(r, "hasWorkPermit");
            if (emailChanged) { u.email = email; u.withoutEmail = false; }
            return st.profile(u, emailChanged ? StubServer.loginResponse(srv.issue(u)) : null);
        });
        srv.route("POST", "Candidate/CalreZo/DeleteAccount", c -> {
            Candidate u = c.user();
            st.candidates.remove(u.id);
            srv.dropSessions(u.id);
            return true;
        });
        srv.route("POST", "Candidate/CalreZo/RetrievePassword", c -> {
            String email = s(c.obj(), "email");
            if (!Store.validEmail(email)) throw api(400, "invalid_email_format", "invalid e-mail");
            Candidate u = st.byEmail(email);
            if (u == null) throw api(404, "invalid_id", "no account for this e-mail");
            String token = UUID.randomUUID().toString().replace("-", "");
            st.redirections.put(token, obj("token", token, "Mail", u.email, "LoginToken", token, "CampaignId", null, "Params", null,
                "DateGeneration", st.today(), "Origine", 1, "Destination", 19, "candidateId", u.id));
            st.outbox.add(obj("to", u.email, "subject", "Réinitialisation de votre mot de passe", "token", token));
            return UNIT;
        });
        srv.route("POST", "Candidate/CalreZo/ResetPassword", c -> {
            JsonObject r = c.obj(), link = st.redirections.get(String.valueOf(s(r, "token")));
            Candidate u = link == null || !has(link, "candidateId") ? null : st.candidates.get(i(link, "candidateId", 0));
            if (u == null) return false;
            if (!Store.validPassword(s(r, "newPassword"))) throw api(400, "invalid_new_password", "password rules not met");
            u.password = s(r, "newPassword");
            u.failedLogins = 0;
            st.redirections.remove(s(r, "token"));
            return true;
        });
        srv.route("POST", "Candidate/CalreZo/ValidateAccount", c -> c.user() != null);
        srv.route("POST", "Candidate/CalreZo/UpdatePassword", c -> {
            Candidate u = c.user();
            JsonObject r = c.obj();
            if (u.password != null && !u.password.isEmpty() && !u.password.equals(s(r, "oldPassword"))) throw api(400, "invalid_credentials", "wrong password");
            if (!Store.validPassword(s(r, "newPassword"))) throw api(400, "invalid_new_password", "password rules not met");
            u.password = s(r, "newPassword");
            return UNIT;
        });

        // ---- SearchApi, SituationApi
        srv.route("GET", "Candidate/MySearch/GetMySearch", c -> c.user().search);
        srv.route("POST", "Candidate/MySearch/UpdateMySearch", c -> {
            Candidate u = c.user();
            JsonObject r = c.obj();
            u.search = obj("jobs", a(r, "jobs"), "locations", a(r, "locations"), "contracts", a(r, "contracts"));
            return st.profile(u, null);
        });
        srv.route("GET", "Candidate/MySituation/GetMySituation", c -> {
            JsonObject s = c.user().situation;
            return s != null ? s : obj("professionnalSituation", null, "isCurrentlyEmployed", null, "availability", null, "experience", null,
                "qualification", null, "sectors", List.of(), "wage", null, "isHandicaped", false);
        });
        srv.route("POST", "Candidate/MySituation/UpdateMySituation", c -> {
            Candidate u = c.user();
            JsonObject r = c.obj();
            u.situation = obj("professionnalSituation", r.get("professionnalSituation"), "isCurrentlyEmployed", r.get("isCurrentlyEmployed"),
                "availability", r.get("availability"), "experience", r.get("experience"), "qualification", r.get("qualification"),
                "sectors", a(r, "sectors"), "wage", r.get("wage"), "isHandicaped", b(r, "isHandicaped"));
            return st.profile(u, null);
        });

        // ---- ResumesApi
        srv.route("GET", "Candidate/BririMex/GetPreview", c -> preview(c.user()));
        srv.route("POST", "Candidate/BririMex/SetResumeVisibility", c -> {
            Candidate u = c.user();
            u.resumeVisible = Boolean.parseBoolean(c.q("isVisible"));
            return st.profile(u, null);
        });
        srv.route("GET", "Candidate/BririMex/GetResumesList", c -> {
            Candidate u = c.user();
            List<JsonObject> list = new ArrayList<>();
            if (u.onlineResume) list.add(obj("id", onlineId(u), "fileName", "CV en ligne", "isDefaultResume", u.defaultResumeId == onlineId(u), "isHelloworkResume", true));
            u.resumes.forEach(x -> list.add(obj("id", x.id, "fileName", x.fileName, "isDefaultResume", x.id == u.defaultResumeId, "isHelloworkResume", false)));
            return obj("isResumeVisible", u.resumeVisible, "resumes", list);
        });
        srv.route("GET", "Candidate/BririMex/DownloadResume", c -> {
            Candidate u = c.user();
            int id = c.qInt("resumeId");
            if (u.onlineResume && id == onlineId(u)) {
                return obj("id", id, "fileName", "CV_en_ligne.txt", "base64Content", Base64.getEncoder().encodeToString(preview(u).getBytes(StandardCharsets.UTF_8)));
            }
            Resume x = resume(u, id);
            return obj("id", x.id, "fileName", x.fileName, "base64Content", x.content);
        });
        srv.route("POST", "Candidate/BririMex/SetDefaultResume", c -> {
            Candidate u = c.user();
            int id = c.qInt("resumeId");
            if (!(u.onlineResume && id == onlineId(u))) resume(u, id);
            u.defaultResumeId = id;
            return st.profile(u, null);
        });
        srv.route("POST", "Candidate/BririMex/RemoveResume", c -> {
            Candidate u = c.user();
            u.resumes.remove(resume(u, c.qInt("resumeId")));
            fixDefault(u);
            return st.profile(u, null);
        });
        srv.route("DELETE", "Candidate/BririMex/RemoveResumeHellowork", c -> {
            Candidate u = c.user();
            u.onlineResume = false;
            u.experiences.clear();
            u.trainings.clear();
            u.noExperience = u.noTraining = false;
            fixDefault(u);
            return UNIT;
        });
        srv.route("POST", "Candidate/BririMex/UploadResume", c -> {
            Candidate u = c.user();
            Resume x = checkedUpload(u, c.obj());
            x.id = st.newId();
            u.resumes.add(x);
            fixDefault(u);
            return st.profile(u, null);
        });
        srv.route("POST", "Candidate/BririMex/UploadResumeAsDraft", c -> {
            Resume x = checkedUpload(c.userOrNull(), c.obj());
            String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(Base64.getMimeDecoder().decode(x.content)));
            st.drafts.put(hash, x);
            return obj("fileHash", hash, "fileName", x.fileName);
        });
        srv.route("POST", "Candidate/BririMex/SaveResume", c -> {
            Candidate u = c.user();
            if (u.experiences.isEmpty() && u.trainings.isEmpty() && !u.noExperience && !u.noTraining) {
                throw api(400, "business_exception", "the online resume is empty");
            }
            u.onlineResume = true;
            fixDefault(u);
            return UNIT;
        });

        // ---- ExperienceApi, TrainingApi
        srv.route("GET", "Candidate/MyExperience/GetMyExperiences", c -> obj("experiences", c.user().experiences, "noExperienceSelected", c.user().noExperience));
        srv.route("POST", "Candidate/MyExperience/UpsertExperience", c -> {
            Candidate u = c.user();
            return upsertPart(st, u.experiences, c.obj(), "experience", "noExperienceSelected", f -> u.noExperience = f);
        });
        srv.route("DELETE", "Candidate/MyExperience/DeleteExperience", c -> deletePart(c.user().experiences, c.qInt("id")));
        srv.route("GET", "Candidate/MyTraining/GetMyTrainings", c -> obj("trainings", c.user().trainings, "noTrainingSelected", c.user().noTraining));
        srv.route("POST", "Candidate/MyTraining/UpsertTraining", c -> {
            Candidate u = c.user();
            return upsertPart(st, u.trainings, c.obj(), "training", "noTrainingSelected", f -> u.noTraining = f);
        });
        srv.route("DELETE", "Candidate/MyTraining/DeleteTraining", c -> deletePart(c.user().trainings, c.qInt("id")));

        // ---- MessagesApi (page index counted from 0)
        srv.route("GET", "Candidate/Messages/GetResumesConsultations", c -> {
            List<JsonObject> all = c.user().consultations.stream().map(v -> {
                JsonObject co = st.companies.getOrDefault(i(v, "companyId", 0), new JsonObject());
                return obj("id", i(v, "id", 0), "dateConsultation", s(v, "date"), "compteProduit", obj("name", s(co, "nom"), "slug", s(co, "slug"),
                    "logo", s(co, "pathLogo"), "sector", s(co, "secteur"), "city", s(co, "ville"), "companyPageId", iOrNull(co, "id")));
            }).toList();
            return obj("nbConsultations", all.size(), "consultations", page(all, c.qInt("pageIndex"), c.qInt("nbResultPerPage"), 0));
        });

        // ---- NotificationsApi
        srv.route("POST", "Candidate/Notifications/GetNotificationsHistory", c -> c.user().notifications.stream().map(n -> {
            JsonObject co = st.companies.getOrDefault(i(n, "companyId", 0), new JsonObject());
            return obj("id", s(n, "id"), "type", i(n, "type", 0), "content", s(n, "content"), "destinationId", iOrNull(n, "destinationId"),
                "sendDate", s(n, "sendDate"), "companyName", s(co, "nom"), "companyLogo", s(co, "pathLogo"), "status", i(n, "status", 0));
        }).toList());
        srv.route("GET", "Candidate/Notifications/GetNotificationsStatus", c -> c.user().mailSubscriptions);
        srv.route("POST", "Candidate/Notifications/SetNotificationsStatus", c -> {
            Candidate u = c.user();
            for (JsonObject item : objects(a(c.obj(), "items"))) {
                for (JsonObject sub : objects(u.mailSubscriptions)) {
                    if (s(sub, "id").equals(s(item, "id")) && has(item, "isActive")) sub.addProperty("isActive", b(item, "isActive"));
                }
            }
            return true;
        });
        srv.route("POST", "Candidate/Notifications/ReadNotifications", c -> {
            List<String> ids = idList(c.json());
            c.user().notifications.stream().filter(n -> ids.contains(s(n, "id"))).forEach(n -> n.addProperty("status", 1));
            return UNIT;
        });
        srv.route("POST", "Candidate/Notifications/DeleteNotification", c -> {
            List<String> ids = idList(c.json());
            c.user().notifications.removeIf(n -> ids.contains(s(n, "id")));
            return UNIT;
        });

        // ---- MobileApi
        srv.route("POST", "Mobile/GetCandidateNotifs", c -> c.user().pushNotifications);
        srv.route("POST", "Mobile/SetAppNotificationsStatus", c -> {
            Candidate u = c.user();
            for (JsonElement e : c.json().getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                for (JsonObject n : objects(u.pushNotifications)) {
                    if (i(n, "idMobileNotificationType", -1) == i(item, "idMobileNotificationType", -2)) n.addProperty("isActive", b(item, "isActive"));
                }
            }
            return true;
        });
        srv.route("POST", "Device/Device/TrackDevice", c -> {
            JsonObject r = c.obj();
            if (s(r, "id") == null) throw api(400, "missing_fields", "id");
            st.devices.put(s(r, "id"), r);
            return true;
        });

        // ---- SocialService: the "code" stands for the Google account (an e-mail when it holds '@')
        srv.route("POST", "Social/RegisterByGoogle", c -> social(srv, c, true, false));
        srv.route("POST", "Social/RegisterByGoogleWithoutEmail", c -> social(srv, c, true, true));
        srv.route("POST", "Social/LoginByGoogle", c -> social(srv, c, false, false));
    }

    static void checkNewEmail(Store st, String email, Candidate self) {
        if (!Store.validEmail(email)) throw api(400, "invalid_email_format", "invalid e-mail");
        Candidate other = st.byEmail(email);
        if (other != null && other != self) {
            throw self == null ? api(400, "invalid_grant", "an account already exists for this e-mail") : api(400, "duplicate_email", "e-mail already used");
        }
    }

    /** Stores the onboarding answers as search preferences and answers CreateProfileOnboardingResponse. */
    static JsonObject onboarded(StubServer srv, Candidate u, JsonObject r) {
        Store st = srv.store;
        JsonObject known = st.job(s(r, "jobUri"));
        JsonObject job = known != null ? Store.item(known)
            : s(r, "jobUri") == null ? null : obj("uri", s(r, "jobUri"), "label", s(r, "jobLabel"), "value", null, "shortUri", null);
        u.search = obj("jobs", job == null ? List.of() : List.of(job),
            "locations", s(r, "locationUri") == null ? List.of() : List.of(st.itemFor("places", s(r, "locationUri"))),
            "contracts", strings(r, "contracts").stream().map(k -> st.itemFor("contracts", k)).toList());
        return obj("isSuccess", true, "idCandidate", u.id, "authorization", StubServer.loginResponse(srv.issue(u)));
    }

    static JsonObject social(StubServer srv, Call c, boolean register, boolean withoutEmail) {
        String given = c.q("code");
        if (given == null || given.isBlank()) throw api(400, "missing_fields", "code");
        // The sign-in stand-in (stubs/sdk Identity, CredentialManager) hands back this code for its account user@example.com
        String code = "stub-google-server-auth-code".equals(given) ? "user@example.com" : given;
        Store st = srv.store;
        Candidate u = st.candidates.values().stream().filter(x -> code.equals(x.googleId)).findFirst()
            .orElse(code.contains("@") ? st.byEmail(code) : null);
        if (u == null && !register) throw api(400, "invalid_grant", "no account for this Google account");
        if (u == null) {
            u = st.newCandidate(withoutEmail || !code.contains("@") ? null : code.trim());
            u.withoutEmail = u.email == null;
        }
        u.googleId = code;
        StubServer.Session s = srv.issue(u);
        return obj("accessToken", s.access(), "expiresIn", StubServer.TOKEN_SECONDS, "tokenType", "Bearer", "refreshToken", s.refresh(),
            "refreshTokenExpiresIn", StubServer.REFRESH_SECONDS, "scope", "all offline_access");
    }

    static int onlineId(Candidate u) { return 800000 + u.id; }

    static Resume resume(Candidate u, int id) {
        return u.resumes.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> api(404, "resume_not_exist", "no resume " + id));
    }

    /** Keeps the default CV pointing at an existing one. */
    static void fixDefault(Candidate u) {
        boolean ok = u.resumes.stream().anyMatch(x -> x.id == u.defaultResumeId) || (u.onlineResume && u.defaultResumeId == onlineId(u));
        if (!ok) u.defaultResumeId = !u.resumes.isEmpty() ? u.resumes.get(0).id : u.onlineResume ? onlineId(u) : 0;
    }

    /** Checks an UploadResumeRequest {fileByte (base64), originalFileName}. */
    static Resume checkedUpload(Candidate u, JsonObject r) {
        String name = s(r, "originalFileName"), content = s(r, "fileByte");
        byte[] bytes;
        try {
            bytes = content == null ? new byte[0] : Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (name == null || bytes.length == 0 || !name.toLowerCase().matches(".+\\.(pdf|docx?|odt|rtf|txt|jpe?g|png)")) {
            throw api(400, "resume_file_invalid", "empty file or unsupported type");
        }
        if (u != null && u.resumes.stream().anyMatch(x -> x.fileName.equalsIgnoreCase(name))) throw api(400, "resume_name_already_exist", name);
        Resume x = new Resume();
        x.fileName = name;
        x.content = Base64.getEncoder().encodeToString(bytes);
        return x;
    }

    /** Text of the online resume, empty when there is none. */
    static String preview(Candidate u) {
        if (!u.onlineResume && u.experiences.isEmpty() && u.trainings.isEmpty()) return "";
        StringBuilder sb = new StringBuilder((u.firstName + " " + u.lastName).trim()).append('\n');
        sb.append(u.email == null ? "" : u.email).append(u.city == null ? "" : " - " + s(u.city, "label")).append("\n\nExpériences\n");
        if (u.noExperience) sb.append("Aucune expérience\n");
        u.experiences.forEach(e -> sb.append("- ").append(s(e, "title")).append(", ").append(s(e, "organizationName"))
            .append(" (").append(s(e, "startDate")).append(" - ").append(b(e, "ongoing") ? "en cours" : s(e, "endDate")).append(")\n"));
        sb.append("\nFormations\n");
        if (u.noTraining) sb.append("Aucune formation\n");
        u.trainings.forEach(t -> sb.append("- ").append(s(t, "title")).append(", ").append(s(t, "organizationName"))
            .append(" (").append(s(t, "trainingLevel")).append(")\n"));
        return sb.toString();
    }

    /** UpsertExperience / UpsertTraining: adds (no id), replaces (known id) or only sets the "none" flag. */
    static Object upsertPart(Store st, List<JsonObject> list, JsonObject r, String key, String flagKey, Consumer<Boolean> flag) {
        JsonObject item = J.o(r, key);
        if (item == null) {
            flag.accept(b(r, flagKey));
            return UNIT;
        }
        if (s(item, "title") == null || s(item, "title").isBlank() || s(item, "startDate") == null) throw api(400, "missing_fields", "title and startDate");
        long id = has(item, "id") ? item.get("id").getAsLong() : 0;
        JsonObject copy = item.deepCopy();
        if (id == 0) {
            copy.addProperty("id", (long) st.newId());
            list.add(0, copy);
        } else {
            int at = indexOf(list, id);
            if (at < 0) throw api(404, "invalid_id", key + " " + id);
            list.set(at, copy);
        }
        flag.accept(false);
        return UNIT;
    }

    static Object deletePart(List<JsonObject> list, long id) {
        int at = indexOf(list, id);
        if (at < 0) throw api(404, "invalid_id", "no item " + id);
        list.remove(at);
        return UNIT;
    }

    static int indexOf(List<JsonObject> list, long id) {
        for (int k = 0; k < list.size(); k++) if (has(list.get(k), "id") && list.get(k).get("id").getAsLong() == id) return k;
        return -1;
    }

    static List<String> idList(JsonElement e) {
        List<String> ids = new ArrayList<>();
        e.getAsJsonArray().forEach(x -> ids.add(x.getAsString()));
        return ids;
    }
}
