// Stand-in for the maker's library com.landavio.dmbase (not served): small key/value file store (dir/file, properties format).
package com.landavio.dmbase.storage;

import com.landavio.dmbase.debug.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class SimpleStorage {
    private final File mFile;
    private final Properties mProperties = new Properties();

    public SimpleStorage(String dirPath, String fileName) {
        mFile = new File(dirPath, fileName);
        if (mFile.isFile()) {
            InputStream in = null;
            try {
                in = new FileInputStream(mFile);
                mProperties.load(in);
            } catch (IOException e) {
                L.e("SimpleStorage: cannot read " + mFile + ": " + e);
            } finally {
                close(in);
            }
        }
    }

    public boolean getBoolean(String key, boolean def) {
        String value = mProperties.getProperty(key);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    public void putBoolean(String key, boolean value) {
        mProperties.setProperty(key, String.valueOf(value));
    }

    public boolean commit() {
        OutputStream out = null;
        try {
            File dir = mFile.getParentFile();
            if (dir != null && !dir.isDirectory()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(mFile);
            mProperties.store(out, null);
            return true;
        } catch (IOException e) {
            L.e("SimpleStorage: cannot write " + mFile + ": " + e);
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
