// Stand-in for the HTTP library's retry policy: the timeout of the first try (ms, for connect and
// read alike), how many times a failed connection is retried, and the backoff by which each
// retry's timeout grows (timeout += timeout * backoff).
package c.a.b;

public class d_2 {

    final int timeoutMs;
    final int retries;
    final float backoff;

    public d_2(int timeoutMs, int retries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.retries = retries;
        this.backoff = backoff;
    }
}
