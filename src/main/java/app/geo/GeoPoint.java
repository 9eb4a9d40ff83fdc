/*
 * Holds one latitude/longitude pair as floats; the constructor takes latitude first and narrows
 * both doubles.
 */
package app.geo;

public class GeoPoint {
    public float longitude = -1.0f;
    public float latitude = -1.0f;
    public GeoPoint(double latitude,double longitude) {
        this.longitude = (float)longitude;
        this.latitude = (float)latitude;
    }
}
