package pdf;

import android.content.Context;

import java.io.File;

/**
 * Holds the absolute path of a PDF; a relative path is taken as relative to the app's files dir.
 */
public final class PdfPathHolder {

    public final String path;

    public PdfPathHolder(Context context, String filePath) {
        File file = new File(filePath);
        this.path = (file.isAbsolute() ? file : new File(context.getFilesDir(), filePath)).getAbsolutePath();
    }
}
