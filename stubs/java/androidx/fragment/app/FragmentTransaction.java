// Stand-in for the support library's fragment transaction: hands on to the framework's.
package androidx.fragment.app;

public class FragmentTransaction {
    final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
