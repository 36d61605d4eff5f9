/*
 * Exposes one permission name as a compile-time string constant for code.
 */
package com.synevio.android.ski.kopaonik.main;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.com_synevio_android_skiserbiawinter.permission.C2D_MESSAGE";
    }
}
