/*
 * Resolves a URI reference against a base URI as RFC 3986 section 5.2 says (java.net.URI follows
 * the older RFC 2396 and differs on empty paths, "?query" references and leftover "..").
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UriUtil {
    // RFC 3986 appendix B: groups 2 scheme, 4 authority, 5 path, 7 query, 9 fragment.
    private static final Pattern PARTS = Pattern.compile("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?");

    public static String resolve(String base, String reference) {
        Matcher baseParts = PARTS.matcher(base);
        Matcher referenceParts = PARTS.matcher(reference);
        // matches() must run before group() can be read; each group a part lacks comes back null.
        baseParts.matches();
        referenceParts.matches();
        String scheme = baseParts.group(2);
        String authority = baseParts.group(4);
        String path;
        // Only the empty-path branch can replace this, and only when the reference has no query of
        // its own.
        String query = referenceParts.group(7);
        if (referenceParts.group(2) != null) {
            scheme = referenceParts.group(2);
            authority = referenceParts.group(4);
            path = removeDotSegments(referenceParts.group(5));
        } else if (referenceParts.group(4) != null) {
            authority = referenceParts.group(4);
            path = removeDotSegments(referenceParts.group(5));
        } else if (referenceParts.group(5).isEmpty()) {
            path = baseParts.group(5);
            if (query == null) {
                query = baseParts.group(7);
            }
        } else if (referenceParts.group(5).startsWith("/")) {
            path = removeDotSegments(referenceParts.group(5));
        } else if (authority != null && baseParts.group(5).isEmpty()) {
            path = removeDotSegments("/" + referenceParts.group(5));
        } else {
            String basePath = baseParts.group(5);
            // When the base path has no '/', lastIndexOf gives -1, so nothing of the base path is
            // kept.
            path = removeDotSegments(basePath.substring(0, basePath.lastIndexOf('/') + 1) + referenceParts.group(5));
        }
        StringBuilder out = new StringBuilder();
        if (scheme != null) {
            out.append(scheme).append(':');
        }
        if (authority != null) {
            out.append("//").append(authority);
        }
        out.append(path);
        if (query != null) {
            out.append('?').append(query);
        }
        // The fragment only ever comes from the reference, never from the base.
        if (referenceParts.group(9) != null) {
            out.append('#').append(referenceParts.group(9));
        }
        return out.toString();
    }

    // RFC 3986 section 5.2.4.
    private static String removeDotSegments(String in) {
        StringBuilder out = new StringBuilder();
        // Each pass moves one piece from the front of in to out or drops it, so in shrinks until
        // empty.
        while (!in.isEmpty()) {
            if (in.startsWith("../") || in.startsWith("./")) {
                in = in.substring(in.indexOf('/') + 1);
            } else if (in.startsWith("/./") || in.equals("/.")) {
                in = "/" + in.substring(Math.min(3, in.length()));
            } else if (in.startsWith("/../") || in.equals("/..")) {
                in = "/" + in.substring(Math.min(4, in.length()));
                // Drops the last output segment with its slash, so "/b/c" plus "/../g" leaves "/b"
                // before "/g" is added. With no slash, max keeps the length at 0.
                out.setLength(Math.max(0, out.lastIndexOf("/")));
            } else if (in.equals(".") || in.equals("..")) {
                in = "";
            } else {
                // The search starts at 1, so a leading '/' moves together with its segment.
                int end = in.indexOf('/', 1);
                end = end < 0 ? in.length() : end;
                out.append(in, 0, end);
                in = in.substring(end);
            }
        }
        return out.toString();
    }
}
