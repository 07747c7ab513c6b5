/*
 * Lists the two reason categories as enum constants, whose ordinals are 0 for user and 1 for ad.
 */
package com.oblera.android.rocket.report.api.type;

public enum Reasontypes {
    user, 
    ad
}
