package com.google.firebase.iid;

/**
 * Stand-in for firebase-iid: the result of FirebaseInstanceId.getInstanceId, holding the token.
 */
public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
