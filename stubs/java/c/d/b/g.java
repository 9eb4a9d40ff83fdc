// Stand-in for the sign-in service's exception.
package c.d.b;

public class g extends Exception {

    public g(String message) {
        super(message);
    }
}
