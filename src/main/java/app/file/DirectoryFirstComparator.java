package app.file;

import java.io.File;
import java.util.Comparator;

/**
 * A {@code java.io.File} comparator class which compares and sort files
 * in such a way that firstly put folders and then files.
 */
public final class DirectoryFirstComparator implements Comparator {
    /**
     * Directories sort before files. Any other pair, including paths that are neither, compares
     * names ignoring case, so "b" comes before "C".
     */
    @Override
    public final int compare(final Object o1, final Object o2) {
        final File f1 = (File) o1;
        final File f2 = (File) o2;
        // The same reference is equal without touching the file system.
        if (f1 == f2) {
            return 0;
        } else if (f1.isDirectory() && f2.isFile()) {
            return -1;
        } else if (f1.isFile() && f2.isDirectory()) {
            return 1;
        } else {
            return f1.getName().compareToIgnoreCase(f2.getName());
        }
    }
}
