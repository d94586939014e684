/*
 * Glide decoder that passes a File through as its own resource, without reading it.
 */
package app.filedata;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(File file, Options options) {
        // Accepts every file, whatever the options, so this decoder is never skipped.
        return true;
    }

    @Override
    public Resource<File> decode(File file, int width, int height, Options options) {
        // Width, height and options are ignored.
        return new FileResource(file);
    }
}
