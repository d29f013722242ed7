/*
 * Reports the on-disk size of a file named by path.
 */
package com.ixvera.linjiavoice.utils;

import java.io.File;

public class FileUtil {

    /**
     * Size in bytes; 0 when the file does not exist.
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
