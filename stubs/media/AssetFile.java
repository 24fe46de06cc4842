package media;

import java.io.File;

/** Stand-in for the render engine's asset file (the engine's native library is not here). */
public class AssetFile {

    public final File file;

    public AssetFile(File file) {
        this.file = file;
    }
}
