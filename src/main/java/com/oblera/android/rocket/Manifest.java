package com.oblera.android.rocket;

/**
 * Class that defines the C2D_MESSAGE permission name.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Full permission name. Its package prefix differs from this class's package.
         */
        public static final String C2D_MESSAGE = "se.scmv.domrep.permission.C2D_MESSAGE";
    }
}
