// Stand-in for the support fragment transaction; b() commits it.
package b.j.a;

public abstract class r {

    /** Commits the transaction; returns the framework's commit id. */
    public abstract int b();
}
