// Stand-in for the sign-in service's phone credential: the verification id and the code (d).
package c.d.b.l;

public class x {

    public final String verificationId;
    /** The verification code. */
    public final String d;

    public x(String verificationId, String code) {
        this.verificationId = verificationId;
        this.d = code;
    }
}
