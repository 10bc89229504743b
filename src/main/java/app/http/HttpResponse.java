/*
 * Holds a response status code and its body text, which may be null.
 */
package app.http;

public final class HttpResponse {

    public final int statusCode;
    public final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

}
