/*
 * For every .aar in the source folder, streams the entries of its embedded classes.jar into the
 * output folder, creating parent directories as needed.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Unpacks each AAR's classes.jar in args[0] into the test classes folder args[1] (Maven keeps AARs off the class path). */
public class UnpackAars {
    public static void main(String[] args) throws Exception {
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        // listFiles returns null when args[0] is not a readable directory, and the tool then does
        // nothing.
        if (aars == null) return;
        Path out = Path.of(args[1]);
        for (File aar : aars) {
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry jar = zip.getEntry("classes.jar");
                if (jar == null) continue;
                try (ZipInputStream in = new ZipInputStream(zip.getInputStream(jar))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        Path target = out.resolve(e.getName()).normalize();
                        // Entries whose normalized path falls outside the output folder are
                        // skipped. Directory entries are skipped too, since each file's parent is
                        // created instead.
                        if (e.isDirectory() || !target.startsWith(out)) continue;
                        Files.createDirectories(target.getParent());
                        // Only the current entry is copied. A same-named class from a later AAR
                        // overwrites an earlier one, in listFiles order.
                        Files.copy(in, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
