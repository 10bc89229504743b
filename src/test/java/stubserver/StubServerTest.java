package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.After;
import org.junit.Test;

/** Signs in with the seed account over HTTP and reads the account's data back. */
public class StubServerTest {
    private final StubServer server = StubServer.start();
    private final HttpClient http = HttpClient.newHttpClient();

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> send(String url, String token, String contentType, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url));
        if (token != null) b.header("Authorization", "Bearer " + token);
        if (body == null) b.GET();
        else b.header("Content-Type", contentType).POST(HttpRequest.BodyPublishers.ofString(body));
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> login(String password) throws Exception {
        return send(server.authUrl() + "connect/token", null, "application/x-www-form-urlencoded",
            "client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=password"
                + "&username=camille.martin%40example.com&password=" + password + "&scope=all+offline_access");
    }

    @Test
    public void signsInAndReadsTheAccountBack() throws Exception {
        HttpResponse<String> bad = login("wrong");
        assertEquals(400, bad.statusCode());
        assertEquals("invalid_grant", JsonParser.parseString(bad.body()).getAsJsonObject().get("error").getAsString());

        HttpResponse<String> ok = login("Camille2026");
        assertEquals(200, ok.statusCode());
        String token = JsonParser.parseString(ok.body()).getAsJsonObject().get("access_token").getAsString();

        assertEquals(401, send(server.url() + "Candidate/MyProfile/GetMyProfile", null, null, null).statusCode());
        JsonObject profile = JsonParser.parseString(send(server.url() + "Candidate/MyProfile/GetMyProfile", token, null, null).body()).getAsJsonObject();
        assertEquals("Camille", profile.get("firstname").getAsString());

        String json = "application/json";
        send(server.url() + "MyOffers/CreateBookmark", token, json, "{\"idOffer\":1001}");
        String ids = send(server.url() + "MyOffers/GetIdOffersFromBookmarks", token, json, "").body();
        assertTrue(ids, ids.contains("1001") && ids.contains("1002"));

        String count = send(server.url() + "Offer/SearchOffer/Count", token, json,
            "{\"what\":\"android\",\"locationLabels\":[\"Paris - 75\"],\"locationsRadiusKm\":20,\"pageNum\":1,\"pageSize\":10}").body();
        assertEquals("2", count);
    }
}
