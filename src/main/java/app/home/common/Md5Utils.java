package app.home.common;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public final class Md5Utils {

    /**
     * The file's MD5 in hex (upper case), or empty when it can't be read.
     */
    public static String md5(File file) {
        return FileUtils.getFileMD5ToString(file);
    }
}
