/*
 * Validates a downloaded APK and streams it into a PackageInstaller session, then posts the commit
 * back through host.mainHandler. The file is resolved and hashed first. Its archive package info
 * is then checked against the running app's package name, version code and signatures before any
 * session exists. The copy keeps a running SHA-256 and byte count, so the streamed bytes are
 * checked again against expectedSha256 and size. Success posts a SessionCommitTask; any Exception
 * abandons sessionId and posts an InstallFailureTask.
 */
package unnamed;

import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * Holds one install request; run() reads only these fields and the shared host.
 */
public final class ApkInstallTask implements Runnable {
    public final File updateDirectory;
    public final String expectedSha256;
    public final String path;
    public final ForumUpdater host;
    public final InstallListener listener;
    public final long build;
    public final long size;
    public final long generation;

    public ApkInstallTask(final File updateDirectory, final String path, final long build, final long size, final String expectedSha256, final ForumUpdater host, final long generation, final InstallListener listener) {
        this.updateDirectory = updateDirectory;
        this.expectedSha256 = expectedSha256;
        this.path = path;
        this.build = build;
        this.size = size;
        this.host = host;
        this.generation = generation;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // -1 means no session yet; only createSession overwrites it, so a failure before that
        // point passes -1 to abandonSession.
        int sessionId = -1;
        try {
            final var validatedApkFile = Assertions.resolveApkFile(updateDirectory, path, build, size, expectedSha256);
            // This hash runs before any installer session exists, so a mismatched file fails
            // without touching PackageInstaller.
            if (!Assertions.fileSha256(validatedApkFile).equals(expectedSha256)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Assertions.prepareApkFile(validatedApkFile);
            final var context = host.activity;
            final var packageManager = context.getPackageManager();
            // API 33 and later take their flags from Api33Impl; older releases pass an int flag
            // set that depends on reaching API 28.
            final var packageInfo = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? packageManager.getPackageArchiveInfo(validatedApkFile.getAbsolutePath(), Api33Impl.packageInfoFlags()) : packageManager.getPackageArchiveInfo(validatedApkFile.getAbsolutePath(), (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                throw new IllegalArgumentException();
            }
            final var installedPackageInfo = host.getPackageInfo(packageManager);
            final var packageName = context.getPackageName();
            final var candidatePackageName = packageInfo.packageName;
            // getLongVersionCode exists from API 28; older releases fall back to the int
            // versionCode, for both the installed and the candidate package.
            final var installedVersionCode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? installedPackageInfo.getLongVersionCode() : installedPackageInfo.versionCode;
            final var candidateVersionCode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            // Throws when the candidate is not an acceptable update, so everything after this line
            // assumes the package and signature checks passed.
            Assertions.checkUpdateAllowed(packageName, candidatePackageName, installedVersionCode, candidateVersionCode, build, ForumUpdater.getSignatures(installedPackageInfo), ForumUpdater.getSignatures(packageInfo));
            final var packageInstaller = packageManager.getPackageInstaller();
            final var sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            sessionParams.setAppPackageName(context.getPackageName());
            // The declared size must agree with the length given to openWrite and with the byte
            // count enforced in the copy loop.
            sessionParams.setSize(size);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Api31Impl.configureSessionParams(sessionParams);
            }
            sessionId = packageInstaller.createSession(sessionParams);
            final var session = packageInstaller.openSession(sessionId);
            try {
                final var messageDigest = MessageDigest.getInstance("SHA-256");
                final var input = new BufferedInputStream(new FileInputStream(validatedApkFile), 8192);
                try {
                    final var output = session.openWrite("base.apk", 0L, size);
                    try {
                        final var buffer = new byte[65536];
                        // n counts copied bytes. With size 100, a 120-byte file fails on the read
                        // that takes n past 100, before those bytes are written.
                        long n = 0L;
                        while (true) {
                            // This is checked before every read so an interrupt stops the copy;
                            // the InterruptedException reaches the outer Exception handler like
                            // any other failure.
                            if (Thread.currentThread().isInterrupted()) {
                                throw new InterruptedException();
                            }
                            final var read = input.read(buffer);
                            if (read >= 0) {
                                n += read;
                                if (n > size) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                messageDigest.update(buffer, 0, read);
                                output.write(buffer, 0, read);
                            } else {
                                // At end of stream the total must equal size exactly, so a short
                                // file fails too.
                                if (n != size) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                final var digest = messageDigest.digest();
                                // Hex-encode the digest byte by byte
                                final var byteFormatter = new IndexedFunction(2);
                                final var hex = new StringBuilder();
                                for (final byte b : digest) {
                                    hex.append(byteFormatter.invoke(b));
                                }
                                // String.equals compares character by character, so
                                // byteFormatter's output must match expectedSha256 exactly. The
                                // break is the loop's only normal exit.
                                if (hex.toString().equals(expectedSha256)) {
                                    break;
                                }
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                        }
                        // fsync runs only after a verified hash, so a rejected stream never
                        // reaches it.
                        session.fsync(output);
                    } catch (Throwable thrown) {
                        // closeFinally receives the pending throwable before it is rethrown; the
                        // success path passes null instead.
                        Assertions.closeFinally(output, thrown);
                        throw thrown;
                    }
                    Assertions.closeFinally(output, null);
                } catch (Throwable thrown) {
                    Assertions.closeFinally(input, thrown);
                    throw thrown;
                }
                input.close();
            } catch (Throwable thrown) {
                Assertions.closeFinally(session, thrown);
                throw thrown;
            }
            // Closing the session does not commit it; the commit runs later on the main thread
            // with this sessionId.
            session.close();
            host.mainHandler.post(new SessionCommitTask(host, generation, sessionId, build, packageInstaller, listener));
            return;
        } catch (Exception ex) {
            // sessionId stays -1 unless the session was already created
        }
        // Only the catch path reaches this line, because the success path returns after posting
        // the commit.
        host.abandonSession(sessionId);
        host.mainHandler.post(new InstallFailureTask(host, 0, listener));
    }
}
