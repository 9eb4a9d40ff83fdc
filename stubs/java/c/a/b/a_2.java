// Stand-in for the HTTP library's 'no connection' error of kind: network I/O error (the
// connection broke while the request was sent or the reply read).
package c.a.b;

public class a_2 extends q {

    public a_2(Throwable cause) {
        super("Network error: " + cause.getMessage(), cause);
    }
}
