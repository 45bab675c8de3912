/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.cyterix.horoscope;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.allania.horoscope.permission.C2D_MESSAGE";
    }
}
