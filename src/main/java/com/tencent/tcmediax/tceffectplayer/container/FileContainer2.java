/*
 * Wraps a filesystem path after checking, at construction, that it names an existing, readable
 * regular file, and prints itself as its identity hash plus that path.
 */
package com.tencent.tcmediax.tceffectplayer.container;

import androidx.constraintlayout.motion.widget.Ss55sSsSs_2;

import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class FileContainer2 {


    public RandomAccessFile randomAccessFile = null;

    public String path;
    public File file;

    public FileContainer2(String path) throws FileNotFoundException {
        this.path = path;
        file = new File(path);
        // A missing path, a directory or an unreadable file all throw here, so every constructed
        // instance had a readable regular file when it was created.
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(Ss55sSsSs_2.sss55SSsS5("Unable to read file: ", path));
        }
    }

    @Override
    public String toString() {
        return TextBuilder.createBuilder("FileContainer@").append(Integer.toHexString(hashCode())).append(" path:").append(path).toString();
    }
}
