// Stand-in for the map library's wrapper that hands a marker-drag listener to the map.
package c.d.a.a.g;

public class j {

    final a_2.a_3 listener;

    public j(a_2.a_3 listener) {
        this.listener = listener;
    }
}
