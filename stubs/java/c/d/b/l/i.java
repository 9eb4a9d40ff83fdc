// Stand-in for the sign-in service's 'invalid request' failure (a kind of c.d.b.g): raised for a
// phone number that is not digits with an optional leading +.
package c.d.b.l;

import c.d.b.g;

public class i extends g {

    public i(String message) {
        super(message);
    }
}
