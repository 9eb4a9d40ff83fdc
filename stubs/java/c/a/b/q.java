// Stand-in for the HTTP library's request error. A plain q is a failure the server reported
// (HTTP status >= 400: message "HTTP <code>: <body>") or a request that could not be made at all.
package c.a.b;

public class q extends Exception {

    public q(String message) {
        super(message);
    }

    public q(String message, Throwable cause) {
        super(message, cause);
    }
}
