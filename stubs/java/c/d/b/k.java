// Stand-in for the sign-in service's 'too many requests' failure (a kind of g); this stand-in
// never raises it.
package c.d.b;

public class k extends g {

    public k(String message) {
        super(message);
    }
}
