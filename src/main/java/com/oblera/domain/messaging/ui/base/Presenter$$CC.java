/*
 * Default bodies for Presenter: the no-argument initialize passes null as the saved state, and
 * both initialize with a bundle and save do nothing.
 */
package com.oblera.domain.messaging.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class Presenter$$CC {
    public static void initialize(Presenter _this) {
        _this.initialize(null);
    }

    public static void initialize(@Nullable Presenter _this, Bundle savedInstanceState) {
    }

    public static void save(Presenter _this, Bundle save) {
    }
}
