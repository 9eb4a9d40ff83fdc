// Stand-in for the HTTP library's factory of request queues.
package c.a.b.s;

import android.content.Context;

import c.a.b.l;

public final class h {

    private h() {
    }

    /** A new request queue, ready to take requests. */
    public static l a(Context context) {
        return new l();
    }
}
