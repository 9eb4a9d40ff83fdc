// Stand-in for the HTTP library's request queue: a(request) runs the request with
// HttpURLConnection on a small pool of worker threads and hands the reply or the error to the
// request on the main looper.
package c.a.b;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class l {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor workers;

    public l() {
        workers = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "http-worker");
                thread.setDaemon(true);
                return thread;
            }
        });
        workers.allowCoreThreadTimeOut(true);
    }

    /** Starts the request; its listener hears of the outcome on the main thread. */
    public <T> k<T> a(final k<T> request) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
        return request;
    }

    private <T> void perform(final k<T> request) {
        q error;
        try {
            final T response = execute(request);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    request.deliver(response);
                }
            });
            return;
        } catch (q e) {
            error = e;
        } catch (RuntimeException e) {
            // e.g. a parameter or header the connection cannot carry
            error = new q(String.valueOf(e), e);
        }
        final q failure = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                request.deliverError(failure);
            }
        });
    }

    private <T> T execute(k<T> request) throws q {
        URL url;
        try {
            url = new URL(request.url);
        } catch (MalformedURLException e) {
            throw new q("Bad URL: " + request.url, e);
        }
        if (!url.getProtocol().equals("http") && !url.getProtocol().equals("https")) {
            throw new q("Bad URL: " + request.url);
        }
        byte[] body = request.method == 1 ? formBody(request.j()) : null;
        Map<String, String> headers = request.i();
        int timeout = request.m.timeoutMs;
        int retriesLeft = request.m.retries;
        while (true) {
            try {
                return attempt(request, url, headers, body, timeout);
            } catch (IOException e) {
                if (retriesLeft-- <= 0) {
                    throw networkError(e);
                }
                timeout += (int) (timeout * request.m.backoff);
            }
        }
    }

    private <T> T attempt(k<T> request, URL url, Map<String, String> headers, byte[] body, int timeout)
            throws IOException, q {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);
            if (code >= 400) {
                throw new q("HTTP " + code + ": " + new String(reply, StandardCharsets.UTF_8));
            }
            return request.parse(reply, charsetOf(connection.getContentType()));
        } finally {
            connection.disconnect();
        }
    }

    /** The parameters as UTF-8 url-encoded form data. */
    private static byte[] formBody(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                        .append('=')
                        .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            }
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return null;
    }

    private static q networkError(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return new h(e);
        }
        if (e instanceof UnknownHostException) {
            return new p(e);
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException) {
            return new j(e);
        }
        return new a_2(e);
    }
}
