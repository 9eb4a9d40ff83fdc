// Stand-in for the sign-in service's entry point. The app only has phone numbers verified
// (PhoneAuthProvider.verifyPhoneNumber) and never signs a user in here.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs the current user out; no user is ever signed in through this stand-in. */
    public void signOut() {
    }
}
