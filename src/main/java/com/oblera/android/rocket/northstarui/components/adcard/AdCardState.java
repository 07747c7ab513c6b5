package com.oblera.android.rocket.northstarui.components.adcard;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * States of an ad card: 100 = loading, 200 = normal, 300 = error.
 */
@IntDef({100, 200, 300})
@Retention(RetentionPolicy.SOURCE)
public @interface AdCardState {
}
