// Stand-in for the map library's marker options: position (c_4) and title (d).
package c.d.a.a.g.g;

import com.google.android.gms.maps.model.LatLng;

public class c_2 {

    public LatLng c_4;
    public String d;
}
