/*
 * create opens the file, and read walks its RIFF chunks: it checks the RIFF and WAVE tags, takes
 * channels, rate and bit depth from the fmt chunk, and skips any other chunk along with its pad
 * byte. It hands the data chunk to readSamples, which stores each sample as a 16-bit value. A
 * stream that ends early becomes an IOException.
 */
package audio;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Ringdroid's SoundFile (an open-source audio file reader that no registry serves):
 * reads PCM WAV files (8 or 16 bit) for real, sample by sample, and rejects any other file with
 * an IOException.
 */
public class SoundFile {

    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private int sampleRate;
    private int channels;
    private short[] samples;

    public static SoundFile create(String fileName, ProgressListener progressListener) throws IOException {
        File file = new File(fileName);
        SoundFile soundFile = new SoundFile();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            soundFile.read(in, progressListener);
        } catch (EOFException e) {
            throw new IOException("Truncated WAV file: " + fileName, e);
        }
        return soundFile;
    }

    private void read(DataInputStream in, ProgressListener progressListener) throws IOException {
        if (!"RIFF".equals(tag(in))) {
            throw new IOException("Not a WAV file");
        }
        le32(in);
        if (!"WAVE".equals(tag(in))) {
            throw new IOException("Not a WAV file");
        }
        int bits = 0;
        while (true) {
            String chunk = tag(in);
            int size = le32(in);
            if (chunk.equals("fmt ")) {
                int format = le16(in);
                channels = le16(in);
                sampleRate = le32(in);
                le32(in);
                le16(in);
                bits = le16(in);
                in.skipBytes(size - 16 + (size & 1));
                if (format != 1 || (bits != 8 && bits != 16) || channels < 1) {
                    throw new IOException("Unsupported WAV encoding: format " + format + ", " + bits + " bit");
                }
            } else if (chunk.equals("data")) {
                if (bits == 0) {
                    throw new IOException("WAV data before its format");
                }
                readSamples(in, size, bits / 8, progressListener);
                return;
            } else {
                in.skipBytes(size + (size & 1));
            }
        }
    }

    private void readSamples(InputStream in, int size, int bytesPerSample, ProgressListener progressListener) throws IOException {
        samples = new short[size / bytesPerSample];
        byte[] buffer = new byte[4096 * bytesPerSample];
        int done = 0;
        while (done < samples.length) {
            int want = Math.min(buffer.length, (samples.length - done) * bytesPerSample);
            int got = 0;
            while (got < want) {
                int n = in.read(buffer, got, want - got);
                if (n < 0) {
                    throw new EOFException();
                }
                got += n;
            }
            for (int i = 0; i < got; i += bytesPerSample) {
                samples[done++] = bytesPerSample == 2
                        ? (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))
                        : (short) (((buffer[i] & 0xff) - 128) << 8);
            }
            if (progressListener != null && !progressListener.reportProgress((double) done / samples.length)) {
                return;
            }
        }
    }

    private static String tag(DataInputStream in) throws IOException {
        byte[] b = new byte[4];
        in.readFully(b);
        return new String(b, "US-ASCII");
    }

    private static int le16(DataInputStream in) throws IOException {
        return in.readUnsignedByte() | (in.readUnsignedByte() << 8);
    }

    private static int le32(DataInputStream in) throws IOException {
        return le16(in) | (le16(in) << 16);
    }
}
