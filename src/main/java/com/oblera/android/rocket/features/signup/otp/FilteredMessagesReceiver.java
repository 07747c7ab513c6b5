/*
 * Listens for SMS broadcasts through the application context and republishes the body of each
 * message whose sender matches a configured id. onReceive decodes the intent into messages,
 * compares each trimmed sender with every id ignoring case, and pushes matching bodies into a
 * subject exposed by getMessage. register and unregister share one flag, so repeated calls do
 * nothing, and no body is delivered before register has run.
 */
package com.oblera.android.rocket.features.signup.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Receiver that uses a list of valid sender ids to filter out all the non-used messages
 * received by the OS. sender ids are compared ignoring case differences.
 */
class FilteredMessagesReceiver extends BroadcastReceiver {

    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private static final String PDUS_KEY = "pdus";
    private final Context appContext;
    private final String[] filteredSenderIds;
    /**
     * A BehaviorSubject replays the latest body to each new subscriber, so a code that arrived
     * before subscribing is still seen.
     */
    private final BehaviorSubject<String> messageBodyObservable = BehaviorSubject.create();
    private boolean registered;


    FilteredMessagesReceiver(String[] senderIds, Context context) {
        // Copies the array, so later edits by the caller don't change filtering; a null array
        // throws here.
        filteredSenderIds = Arrays.copyOf(senderIds, senderIds.length);
        appContext = context.getApplicationContext();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        for (SmsMessage message : getMessages(intent)) {
            // Only the sender is trimmed, so " Bank " matches an id of "BANK", but an id with
            // surrounding spaces never matches.
            final String sender = message.getDisplayOriginatingAddress().trim();

            for (String senderId : filteredSenderIds) {
                // The loop doesn't stop at a match, so an id listed twice emits the same body
                // twice.
                if (sender.equalsIgnoreCase(senderId)) {
                    Timber.d("Received valid SMS from %s", senderId);
                    messageBodyObservable.onNext(message.getMessageBody());
                }
            }
        }
    }

    private SmsMessage[] getMessages(Intent intent) {
        // Older platforms give only the raw pdus extra, so each byte array is decoded into a
        // message by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Telephony.Sms.Intents.getMessagesFromIntent(intent);
        } else {
            Object[] pdus = (Object[]) intent.getExtras().get(PDUS_KEY);
            SmsMessage[] messages = new SmsMessage[pdus.length];
            for (int i = 0; i < pdus.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }
            return messages;
        }
    }

    /**
     * Uses the application context to register to SMS receiving.
     */
    public void register() {
        if (!registered) {
            Timber.d("Register to receive SMSs");
            IntentFilter filter = new IntentFilter();
            filter.addAction(SMS_RECEIVED_ACTION);
            appContext.registerReceiver(this, filter);
            registered = true;
        }
    }

    /**
     * Removes the receiver from application context.
     */
    public void unregister() {
        if (registered) {
            Timber.d("Unregister and stop receiving SMSs");
            appContext.unregisterReceiver(this);
            registered = false;
        }
    }

    public boolean isRegistered() {
        return registered;
    }

    public Observable<String> getMessage() {
        return messageBodyObservable;
    }
}
