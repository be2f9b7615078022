package com.sinocare.multicriteriasdk.entity;

/** Stand-in for the meter SDK's licence-check result: a message. */
public class AuthStatus {
    private final String msg;

    public AuthStatus(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
