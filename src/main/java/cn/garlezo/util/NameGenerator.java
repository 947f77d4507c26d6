/*
 * Tells whether external storage is mounted by comparing the storage state with MEDIA_MOUNTED.
 */
package cn.garlezo.util;

import android.os.Environment;

public class NameGenerator {

    /**
     * Whether external storage is mounted, so pictures can be picked and taken.
     */
    public static boolean isSdCardAvailable() {
        // A read-only mount reports a different state, so it yields false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
