// Stand-in for the HTTP library's request: method, URL, retry policy (m), tag, headers (i()) and
// form parameters (j()); subclasses turn the reply body into T and hand it on.
package c.a.b;

import java.util.HashMap;
import java.util.Map;

public abstract class k<T> {

    /** Retry policy; callers replace it before queueing. */
    public d_2 m = new d_2(10000, 0, 1f);

    final int method;
    final String url;
    final m.a_2 errorListener;
    String tag;

    protected k(int method, String url, m.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Sets the request's tag. */
    public void m(String tag) {
        this.tag = tag;
    }

    /** Headers sent with the request. */
    public Map<String, String> i() {
        return new HashMap<String, String>();
    }

    /** Form parameters posted as the body; null sends none. */
    public Map<String, String> j() {
        return null;
    }

    /** Turns the reply body into the response type; charset is the reply's, or null. */
    protected abstract T parse(byte[] body, String charset);

    /** Hands a parsed reply to the listener (main thread). */
    protected abstract void deliver(T response);

    void deliverError(q error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }
}
