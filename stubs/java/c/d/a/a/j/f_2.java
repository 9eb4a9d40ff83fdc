// Stand-in for the task library's executors: a runs each task on the main thread.
package c.d.a.a.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class f_2 {

    private f_2() {
    }

    /** Posts each task to the main looper. */
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    };
}
