package com.sinocare.multicriteriasdk;

import com.sinocare.multicriteriasdk.entity.AuthStatus;

/** Stand-in for the meter SDK's licence-check callback. */
public interface AuthStatusListener {
    void onAuthStatus(AuthStatus status);
}
