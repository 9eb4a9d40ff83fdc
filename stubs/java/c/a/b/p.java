// Stand-in for the HTTP library's 'no connection' error of kind: unknown host (the server's name
// did not resolve).
package c.a.b;

public class p extends q {

    public p(Throwable cause) {
        super("Unknown host: " + cause.getMessage(), cause);
    }
}
