/*
 * Supplies one FilteredMessagesReceiver per activity scope, filtering on the configured sender
 * ids, and a PhoneOTPAgent that shares that receiver and checks telephony support through the
 * application package manager.
 */
package com.oblera.android.rocket.features.signup.otp;

import android.app.Activity;

import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Provides;

@dagger.Module
public class PhoneOTPModule {
    @PerActivity
    @Provides
    FilteredMessagesReceiver providesFilteredMessagesReceiver(Activity activity) {
        return new FilteredMessagesReceiver(BuildConfig.SIGNUP_AUTO_OTP_SMS_SENDER_IDS, activity);
    }


    @PerActivity
    @Provides
    PhoneOTPAgent providesPhoneOTPAgent(Activity activity, FilteredMessagesReceiver receiver) {
        return new PhoneOTPAgent(activity.getApplicationContext().getPackageManager(), receiver);
    }

}
