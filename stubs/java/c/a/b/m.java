// Stand-in for the HTTP library's response holder: only its two listener interfaces are used.
package c.a.b;

public final class m {

    private m() {
    }

    /** Receives a successful reply, on the main thread. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Receives a failed request's error, on the main thread. */
    public interface a_2 {
        void a(q error);
    }
}
