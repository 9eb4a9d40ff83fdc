// Stand-in for the services library's static helpers: argument checks, the camera-update factory
// (Y0) and the start of a phone verification (V), which stands in for the text-message service.
package c.d.a.a.c.n;

import android.os.RemoteException;
import android.util.Log;

import c.d.a.a.d.b_2;
import c.d.b.l.i;
import c.d.b.l.x;
import c.d.b.l.y;
import c.d.b.l.z;

import com.google.android.gms.maps.model.LatLng;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public final class r {

    private static final CameraUpdates CAMERA_UPDATES = new CameraUpdates();
    private static final SecureRandom RANDOM = new SecureRandom();

    private r() {
    }

    /** Returns reference; throws NullPointerException when it is null. */
    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Returns reference; throws NullPointerException with message when it is null. */
    public static <T> T i(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** Returns text; throws IllegalArgumentException with message when it is null or empty. */
    public static String g(String text, String message) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return text;
    }

    /** Throws IllegalArgumentException with message when condition is false. */
    public static void c(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The camera-update factory. */
    public static CameraUpdates Y0() {
        return CAMERA_UPDATES;
    }

    /**
     * Starts verifying the options' phone number. No text-message service can be had: the code is
     * written to the log (tag "SMS") as the message would carry it; then, on the options'
     * executor, the callbacks hear that the code was sent (b) and get the credential holding it
     * (c). A number that is not digits with an optional leading + fails through d with an i.
     */
    public static void V(final y options) {
        final String phone = options.phoneNumber;
        if (!phone.matches("\\+?[0-9]+")) {
            options.executor.execute(new Runnable() {
                @Override
                public void run() {
                    options.callbacks.d(new i("Invalid phone number: " + phone));
                }
            });
            return;
        }
        final String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        final String verificationId = UUID.randomUUID().toString();
        Log.i("SMS", "To " + phone + ": " + code + " is your verification code.");
        options.executor.execute(new Runnable() {
            @Override
            public void run() {
                options.callbacks.b(verificationId, new z());
                options.callbacks.c(new x(verificationId, code));
            }
        });
    }

    /** Makes camera updates (c.d.a.a.d.b_2). */
    public static final class CameraUpdates {

        /** Centres the camera on target, keeping the zoom. */
        public b_2 M0(LatLng target) throws RemoteException {
            return new b_2(target, Float.NaN);
        }

        /** Sets the zoom, keeping the target. */
        public b_2 J(float zoom) throws RemoteException {
            return new b_2(null, zoom);
        }

        /** Centres the camera on target at zoom. */
        public b_2 d0(LatLng target, float zoom) throws RemoteException {
            return new b_2(target, zoom);
        }
    }
}
