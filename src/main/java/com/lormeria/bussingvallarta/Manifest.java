/*
 * Holds the package's message permission name as a string constant.
 */
package com.lormeria.bussingvallarta;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lormeria.bussingvallarta.permission.C2D_MESSAGE";
    }
}
