// Stand-in for the sign-in service's phone credential: the verification id and the code.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    /** The verification code. */
    public String getSmsCode() {
        return smsCode;
    }
}
