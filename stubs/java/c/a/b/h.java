// Stand-in for the HTTP library's 'no connection' error of kind: timeout (the connect or the read
// took longer than the request's timeout).
package c.a.b;

public class h extends q {

    public h(Throwable cause) {
        super("Timeout: " + cause.getMessage(), cause);
    }
}
