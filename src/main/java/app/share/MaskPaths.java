package app.share;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files on the phone's external storage.
 */
public final class MaskPaths {

    /**
     * Ends with a separator, so a name can be appended directly.
     */
    public static String maskDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "mask" + File.separator;
}
