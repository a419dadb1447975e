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
        Matcher b = PARTS.matcher(base);
        Matcher r = PARTS.matcher(reference);
        b.matches();
        r.matches();
        String scheme = b.group(2);
        String authority = b.group(4);
        String path;
        String query = r.group(7);
        if (r.group(2) != null) {
            scheme = r.group(2);
            authority = r.group(4);
            path = removeDotSegments(r.group(5));
        } else if (r.group(4) != null) {
            authority = r.group(4);
            path = removeDotSegments(r.group(5));
        } else if (r.group(5).isEmpty()) {
            path = b.group(5);
            if (query == null) {
                query = b.group(7);
            }
        } else if (r.group(5).startsWith("/")) {
            path = removeDotSegments(r.group(5));
        } else if (authority != null && b.group(5).isEmpty()) {
            path = removeDotSegments("/" + r.group(5));
        } else {
            String basePath = b.group(5);
            path = removeDotSegments(basePath.substring(0, basePath.lastIndexOf('/') + 1) + r.group(5));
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
        if (r.group(9) != null) {
            out.append('#').append(r.group(9));
        }
        return out.toString();
    }

    // RFC 3986 section 5.2.4.
    private static String removeDotSegments(String in) {
        StringBuilder out = new StringBuilder();
        while (!in.isEmpty()) {
            if (in.startsWith("../") || in.startsWith("./")) {
                in = in.substring(in.indexOf('/') + 1);
            } else if (in.startsWith("/./") || in.equals("/.")) {
                in = "/" + in.substring(Math.min(3, in.length()));
            } else if (in.startsWith("/../") || in.equals("/..")) {
                in = "/" + in.substring(Math.min(4, in.length()));
                out.setLength(Math.max(0, out.lastIndexOf("/")));
            } else if (in.equals(".") || in.equals("..")) {
                in = "";
            } else {
                int end = in.indexOf('/', 1);
                end = end < 0 ? in.length() : end;
                out.append(in, 0, end);
                in = in.substring(end);
            }
        }
        return out.toString();
    }
}
