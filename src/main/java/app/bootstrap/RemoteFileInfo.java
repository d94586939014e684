package app.bootstrap;

import java.io.File;
import java.util.function.UnaryOperator;

/**
 * One remote file of a carrier ("bpl" or "cnl") and where its state is kept: the stored file's
 * path, its version and the last download error. processor, when set, handles a downloaded file.
 */
public class RemoteFileInfo {
    public final PreferenceStore prefs;
    public final String carrierId;
    public final String fileKey;
    public final UnaryOperator<File> processor;

    public RemoteFileInfo(PreferenceStore prefs, String carrierId, String fileKey, UnaryOperator<File> processor) {
        this.prefs = prefs;
        this.carrierId = carrierId;
        this.fileKey = fileKey;
        this.processor = processor;
    }

    public RemoteFileInfo(PreferenceStore prefs, String carrierId, String fileKey) {
        this(prefs, carrierId, fileKey, null);
    }

    public String pathKey() {
        // Keys are per file and carrier, e.g. fileKey "bpl" with carrier "c1" gives
        // "pref:remote:file:path:bpl:c1".
        return String.format("pref:remote:file:path:%s:%s", fileKey, carrierId);
    }

    public String versionKey() {
        return String.format("pref:remote:file:version:%s:%s", fileKey, carrierId);
    }

    public String errorKey() {
        return String.format("pref:remote:file:error:%s:%s", fileKey, carrierId);
    }

    public String filePath() {
        // Gives an empty string when nothing is stored under pathKey.
        return prefs.getString(pathKey(), "");
    }
}
