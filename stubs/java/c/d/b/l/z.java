// Stand-in for the sign-in service's token for resending a verification code (callers only
// receive it).
package c.d.b.l;

public class z {
}
