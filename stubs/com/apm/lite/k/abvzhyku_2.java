// Stand-in for APMInsight crash monitoring (com.apm.lite, not served by any registry): its file helper, which the
// app's SIGQUIT bookkeeping (app.view.MultiCallback) calls under R8 short names: abjlthth writes text to a file,
// abushxwq reads a file's text, abfyvvtr deletes a file.
package com.apm.lite.k;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class abvzhyku_2 {
    private abvzhyku_2() {
    }

    /** Writes text to file, after its current content when append is set. */
    public static void abjlthth(File file, String text, boolean append) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The text of the file at path. */
    public static String abushxwq(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /** Deletes file. */
    public static void abfyvvtr(File file) {
        file.delete();
    }
}
