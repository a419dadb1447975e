/*
 * Validation steps of an install request: the APK must be the named file in the update
 * directory with the expected size and a SHA-256 in lowercase hex, and the candidate package an
 * update of this app by the same signers. Every refusal is IllegalArgumentException("Failed
 * requirement."). closeFinally closes a resource, keeping a failure to close as a suppressed
 * exception of the one already pending.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class Assertions {
    public static File resolveApkFile(File updateDirectory, String path, long build, long size, String sha256) throws IOException {
        File file = new File(path);
        require(Equality.areEqual(file.getParentFile(), updateDirectory)
                && Equality.areEqual(file.getCanonicalFile(), file.getAbsoluteFile())
                && file.getName().equals("forumupn-" + build + ".apk")
                && file.isFile() && file.length() == size
                && sha256.matches("[0-9a-f]{64}"));
        return file;
    }

    public static String fileSha256(File file) throws Exception {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        try (InputStream input = new FileInputStream(file)) {
            byte[] buffer = new byte[65536];
            for (int read; (read = input.read(buffer)) >= 0; ) {
                messageDigest.update(buffer, 0, read);
            }
        }
        IndexedFunction byteFormatter = new IndexedFunction(2);
        StringBuilder hex = new StringBuilder();
        for (byte b : messageDigest.digest()) {
            hex.append(byteFormatter.invoke(b));
        }
        return hex.toString();
    }

    // The verified file is made read-only so that it stays as checked while it is streamed.
    public static void prepareApkFile(File file) {
        file.setReadOnly();
    }

    public static void checkUpdateAllowed(String installedPackage, String candidatePackage, long installedVersion, long candidateVersion, long build, List installedSigners, List candidateSigners) {
        require(installedPackage.equals(candidatePackage) && candidateVersion == build && candidateVersion > installedVersion
                && !installedSigners.isEmpty() && installedSigners.size() == candidateSigners.size());
        for (int i = 0; i < installedSigners.size(); i++) {
            require(Arrays.equals((byte[]) installedSigners.get(i), (byte[]) candidateSigners.get(i)));
        }
    }

    public static void closeFinally(Closeable closeable, Throwable pending) throws IOException {
        if (pending == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable thrown) {
            pending.addSuppressed(thrown);
        }
    }

    private static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }
}
