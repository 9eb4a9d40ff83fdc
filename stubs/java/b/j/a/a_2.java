// Stand-in for the support back-stack transaction: hands on to a framework FragmentTransaction.
package b.j.a;

import android.app.FragmentTransaction;

public class a_2 extends r {
    public final FragmentTransaction transaction;

    public a_2(k manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Queues an operation on the fragment in the container; only replace (2) is known. */
    public void f(int containerId, e_2 fragment, String tag, int op) {
        if (op != 2)
            throw new IllegalArgumentException("Unknown operation " + op);
        transaction.replace(containerId, fragment, tag);
    }

    @Override
    public int b() {
        return transaction.commit();
    }
}
