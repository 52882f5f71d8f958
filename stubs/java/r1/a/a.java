// Stand-in for an obfuscated HTML parser: a(html) parses the document, n0() gives its text.
package r1.a;

import android.text.Html;
import android.text.Spanned;

public class a {
    private final Spanned document;

    private a(String html) {
        document = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
    }

    public static a a(String html) {
        return new a(html);
    }

    public String n0() {
        return document.toString();
    }
}
