// Stand-in for the map library's camera update: a new target (null keeps the current one) and a
// new zoom (NaN keeps the current one). Made by c.d.a.a.c.n.r.Y0().
package c.d.a.a.d;

import com.google.android.gms.maps.model.LatLng;

public class b_2 {

    public final LatLng target;
    public final float zoom;

    public b_2(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
