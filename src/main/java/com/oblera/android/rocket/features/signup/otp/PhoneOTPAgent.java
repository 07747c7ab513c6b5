package com.oblera.android.rocket.features.signup.otp;

import android.content.pm.PackageManager;

import io.reactivex.Observable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class used to orchestrate all the phone OTP code resolution.
 */
public class PhoneOTPAgent {

    /**
     * The first run of six digits wins, so "1234567" yields "123456".
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("[0-9]{6}");
    private final PackageManager packageManager;
    private final FilteredMessagesReceiver filteredMessagesReceiver;

    PhoneOTPAgent(PackageManager packageManager, FilteredMessagesReceiver filteredMessagesReceiver) {
        this.packageManager = packageManager;
        this.filteredMessagesReceiver = filteredMessagesReceiver;
    }

    /**
     * Allows to start hearing to incoming SMS.
     * Must be called before calling {@link #getCode()}.
     */
    public void startListening() {
        filteredMessagesReceiver.register();
    }

    /**
     * Stops listening to incoming SMS.
     */
    public void stopListening() {
        filteredMessagesReceiver.unregister();
    }

    /**
     * @return TRUE if the instance is listening to incoming SMS
     */
    public boolean isListening() {
        return filteredMessagesReceiver.isRegistered();
    }

    /**
     * @return true if the device supports the necessary API to be able to obtain the OTP code.
     */
    public boolean isAvailable() {
        // Checks only for telephony hardware, not for SMS permission.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Useful to retrieve phone codes received by SMS.
     * {@link #startListening()} must be called previously to ensure to receive the message.
     *
     * @return an observable sending a string with the code found in the received message when available.
     */
    public Observable<String> getCode() {
        // Because the receiver replays, a subscriber also gets the code from an SMS received
        // before it subscribed.
        return filteredMessagesReceiver.getMessage()
                .filter(message -> CODE_PATTERN.matcher(message).find())
                .map(message -> extractOTPCodeFromMessage(message));
    }

    private String extractOTPCodeFromMessage(String message) {
        final Matcher matcher = CODE_PATTERN.matcher(message);

        // RxJava 2 map rejects null, so getCode() skips messages without a six-digit code
        // before mapping them here.
        if (!matcher.find()) {
            return null;
        }
        return matcher.group(0);
    }

}
