// Stand-in for the HTTP library's string request: the reply body as text (the reply's charset,
// UTF-8 when it names none). Method 1 is POST, 0 is GET.
package c.a.b.s;

import c.a.b.k;
import c.a.b.m;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class g extends k<String> {

    final m.b_2<String> listener;

    public g(int method, String url, m.b_2<String> listener, m.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parse(byte[] body, String charset) {
        Charset cs = StandardCharsets.UTF_8;
        if (charset != null) {
            try {
                cs = Charset.forName(charset);
            } catch (RuntimeException ignored) {
                // unknown charset name: keep UTF-8
            }
        }
        return new String(body, cs);
    }

    @Override
    protected void deliver(String response) {
        if (listener != null) {
            listener.a(response);
        }
    }
}
