// Stand-in for the sign-in service's phone credential: the code.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    private final String smsCode;

    PhoneAuthCredential(String smsCode) {
        this.smsCode = smsCode;
    }

    /** The verification code. */
    public String getSmsCode() {
        return smsCode;
    }
}
