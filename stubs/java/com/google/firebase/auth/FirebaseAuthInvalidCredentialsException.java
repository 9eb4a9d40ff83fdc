// Stand-in for the sign-in service's 'invalid request' failure: raised for a phone number that is
// not digits with an optional leading +.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
