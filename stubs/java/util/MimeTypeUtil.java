// Stand-in for the document SDK's mime lookup (package not in the tree, not served), handed on to
// the platform's table.
package util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public final class MimeTypeUtil {

    private MimeTypeUtil() {
    }

    /** Mime type from the extension of the uri or path, null when unknown. */
    public static String getMimeType(String uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
        return extension == null || extension.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }
}
