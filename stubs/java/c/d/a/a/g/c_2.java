// Stand-in for the map library's map-ready callback.
package c.d.a.a.g;

public interface c_2 {

    /** The map is ready to use. */
    void a(a_2 map);
}
