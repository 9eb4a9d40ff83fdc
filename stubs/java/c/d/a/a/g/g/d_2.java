// Stand-in for the map library's unchecked wrapper of a RemoteException.
package c.d.a.a.g.g;

import android.os.RemoteException;

public class d_2 extends RuntimeException {

    public d_2(RemoteException cause) {
        super(cause);
    }
}
