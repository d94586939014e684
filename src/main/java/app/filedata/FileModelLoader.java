package app.filedata;

import java.io.File;

import decoder.DecodeOptions;
import decoder.Decoder;

import resource.DecodedResource;

/**
 * Decoder that accepts every File and hands it back as is; the width and height are ignored.
 */
public class FileModelLoader implements Decoder<File, File> {
    @Override
    public boolean canDecode(File object, DecodeOptions config) {
        // Always true, so this decoder claims every File given to it.
        return true;
    }

    @Override
    public DecodedResource decode(File object, int w, int h, DecodeOptions config) {
        return new FileResource(object);
    }
}
