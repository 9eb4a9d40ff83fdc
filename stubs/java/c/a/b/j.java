// Stand-in for the HTTP library's 'no connection' error of kind: no connection (connection
// refused or no route to the host).
package c.a.b;

public class j extends q {

    public j(Throwable cause) {
        super("No connection: " + cause.getMessage(), cause);
    }
}
