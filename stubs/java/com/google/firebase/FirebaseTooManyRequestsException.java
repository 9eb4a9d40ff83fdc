// Stand-in for the sign-in service's 'too many requests' failure; this stand-in never raises it.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {

    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
