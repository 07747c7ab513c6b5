package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.RtmAgent;

import io.reactivex.Observable;

/**
 * Opens and closes the real time connection of the logged user.
 */
public class ConnectToRtm {

    @NonNull
    private final RtmAgent rtmAgent;

    public ConnectToRtm(@NonNull RtmAgent rtmAgent) {
        this.rtmAgent = rtmAgent;
    }

    public void connect() {
        rtmAgent.onLogin();
    }

    public Observable<Boolean> disconnect() {
        return rtmAgent.onLogout();
    }
}
