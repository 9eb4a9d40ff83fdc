// Stand-in for the sign-in service's phone-verification callbacks.
package c.d.b.l;

import c.d.b.g;

public abstract class a0 {

    /** Verification completed; credential holds the code. */
    public abstract void c(x credential);

    /** Verification failed. */
    public abstract void d(g exception);

    /** The code was sent for verificationId. */
    public abstract void b(String verificationId, z token);
}
