/*
 * Glide resource that holds one File and frees nothing when recycled.
 */
package app.filedata;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

public class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        // Null is rejected here, so get() and getResourceClass() never see a null file.
        if (file == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.file = file;
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        // Fixed at 1 whatever the file's length on disk.
        return 1;
    }

    @Override
    public void recycle() {
        // Nothing to do
    }

    @Override
    public Class getResourceClass() {
        // The runtime class of the stored file, so a File subclass is reported as itself.
        return file.getClass();
    }
}
