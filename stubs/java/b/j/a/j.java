// Stand-in for the support fragment manager type; b.j.a.k is the one that does the work.
package b.j.a;

public abstract class j {
}
