// Stand-in for the sign-in service's phone verification. No text-message service can be had: the
// code is written to the log (tag "SMS") as the message would carry it.
package com.google.firebase.auth;

import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public class PhoneAuthProvider {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The phone-verification callbacks. */
    public abstract static class OnVerificationStateChangedCallbacks {

        /** Verification completed; credential holds the code. */
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        /** Verification failed. */
        public abstract void onVerificationFailed(FirebaseException exception);

        /** The code was sent for verificationId. */
        public abstract void onCodeSent(String verificationId, ForceResendingToken token);
    }

    /** Token for resending a verification code (callers only receive it). */
    public static class ForceResendingToken {
    }

    /**
     * Starts verifying the options' phone number: the code goes to the log; then, on the options'
     * executor, the callbacks hear that the code was sent and get the credential holding it. A
     * number that is not digits with an optional leading + fails with an invalid-credentials
     * exception.
     */
    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        final String phone = options.phoneNumber;
        if (!phone.matches("\\+?[0-9]+")) {
            options.executor.execute(new Runnable() {
                @Override
                public void run() {
                    options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("Invalid phone number: " + phone));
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
                options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
                options.callbacks.onVerificationCompleted(new PhoneAuthCredential(code));
            }
        });
    }
}
