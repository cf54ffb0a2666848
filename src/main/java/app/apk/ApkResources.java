/*
 * Loads Android resources from APK paths through a reflectively created AssetManager and turns
 * compiled binary XML back into indented text. The static initializer looks up addAssetPath once;
 * openXmlParser and createResources each build a fresh AssetManager, add every path in the list
 * through that method, then either open one XML file by name or wrap the manager in Resources.
 * toXmlString walks a parser's events and writes start tags, end tags and non-blank text, passing
 * attribute values and text through escapeXml. The two loaders log failures and return null, while
 * toXmlString lets parser exceptions propagate unchanged.
 */
package app.apk;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import app.db.AppUtils;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.text.StringsKt;

public abstract class ApkResources {
    
    /**
     * Shared by openXmlParser and createResources; when it is null, both still build an
     * AssetManager but add no paths to it, so later lookups find nothing.
     */
    public static final Method addAssetPathMethod;
    
    static {
        // Method is null if reflection fails
        Method method = null;
        try {
            method = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            if (method != null) {
                // Lets invoke succeed even when the method is not accessible from this class.
                method.setAccessible(true);
            }
        }
        catch (final Exception exception) {
            AppUtils.logWarn(new Object[0]);
        }
        // Assigned once, after the try, so the final field is set on both the success and the
        // failure path.
        addAssetPathMethod = method;
    }
    public static final String toXmlString(final XmlResourceParser xmlResourceParser) {
        try {
            // The declaration is always written, even if the parser yields no elements.
            var sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
            var n = "  ";
            int eventType = xmlResourceParser.getEventType();
            // Start tags are indented by depth before it is incremented, and end tags after it is
            // decremented, so each pair lines up: <a><b/></a> gives "<a>" at column 0, "<b>" and
            // "</b>" at two spaces, and "</a>" at column 0.
            int depth = 0;
            // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG, 4 = TEXT
            while (eventType != 1) {
                // Event types other than the three handled here are only skipped by next() at the
                // bottom of the loop.
                if (eventType == 2) {
                    sb.append(StringsKt.repeat(n, depth));
                    sb.append('<');
                    sb.append(xmlResourceParser.getName());
                    final int attributeCount = xmlResourceParser.getAttributeCount();
                    for (int index = 0; index < attributeCount; ++index) {
                        final String attributeNamespace = xmlResourceParser.getAttributeNamespace(index);
                        final String attributeName = xmlResourceParser.getAttributeName(index);
                        final String attributeValue = xmlResourceParser.getAttributeValue(index);
                        sb.append(' ');
                        // A null namespace writes no prefix, the same as the empty string.
                        if (attributeNamespace != null) {
                            switch (attributeNamespace) {
                                case "": {
                                    break;
                                }
                                case "http://schemas.android.com/apk/res-auto": {
                                    sb.append("app:");
                                    break;
                                }
                                case "http://schemas.android.com/apk/res/android": {
                                    sb.append("android:");
                                    break;
                                }
                                case "http://schemas.android.com/tools": {
                                    sb.append("tools:");
                                    break;
                                }
                                default: {
                                    // Prefix from the last path segment, cut at its first dot
                                    String substring = StringsKt.substringAfterLast(attributeNamespace, '/', attributeNamespace);
                                    // For example, a namespace ending in "/foo.bar" yields "foo:".
                                    // A namespace with no slash is used whole, and an empty
                                    // result, such as one that starts with a dot, writes no prefix
                                    // at all.
                                    final int a0 = StringsKt.indexOf(substring, '.', 0, false);
                                    if (a0 != -1) {
                                        substring = substring.substring(0, a0);
                                    }
                                    if (substring.length() > 0) {
                                        sb.append(substring);
                                        sb.append(':');
                                    }
                                    break;
                                }
                            }
                        }
                        sb.append(attributeName);
                        sb.append("=\"");
                        sb.append(escapeXml(attributeValue));
                        sb.append('\"');
                    }
                    // Every element gets a separate closing tag, so childless elements come out as
                    // empty open and close pairs rather than self-closing tags.
                    sb.append(">\n");
                    ++depth;
                }
                else if (eventType == 3) {
                    --depth;
                    sb.append(StringsKt.repeat(n, depth));
                    sb.append("</");
                    sb.append(xmlResourceParser.getName());
                    sb.append(">\n");
                }
                else if (eventType == 4) {
                    final String text = xmlResourceParser.getText();
                    String text2;
                    if (text != null) {
                        // Text that is only whitespace trims to empty and is dropped, so layout
                        // whitespace from the source is not copied.
                        text2 = StringsKt.trim((CharSequence) text).toString();
                    } else {
                        text2 = null;
                    }
                    if (text2 != null && text2.length() != 0) {
                        sb.append(StringsKt.repeat(n, depth));
                        sb.append(escapeXml(text2));
                        sb.append('\n');
                    }
                }
                eventType = xmlResourceParser.next();
            }
            return sb.toString();
        }
        catch (final Throwable throwable) {
            // rethrow never returns normally; the throw only satisfies the compiler.
            throw rethrow(throwable);
        }
    }
    /**
     * Returns null when any step throws or when the reflective call returns something other than
     * an XmlResourceParser; the warning logs the requested name s.
     */
    public static final XmlResourceParser openXmlParser(final String s, final List<String> list) {
        try {
            final AssetManager assetManager = AssetManager.class.newInstance();
            for (final String inputStream : list) {
                if (addAssetPathMethod != null) {
                    final Method addAssetPathMethod = ApkResources.addAssetPathMethod;
                    final String s2 = inputStream;
                    addAssetPathMethod.invoke((Object)assetManager, new Object[] { s2 });
                }
            }
            // Looked up on every call, unlike addAssetPath.
            final Method declaredMethod = AssetManager.class.getDeclaredMethod("openXmlResourceParser", String.class);
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke((Object)assetManager, new Object[] { s });
            return (XmlResourceParser)((invoke instanceof XmlResourceParser) ? invoke : null);
        }
        catch (final Exception ex) {
            AppUtils.logWarn(new Object[] { s });
            return null;
        }
    }
    /**
     * The context's display metrics and configuration decide which qualified resources resolve. An
     * empty list gives Resources over a manager with no added paths; any exception gives null.
     */
    public static final Resources createResources(final Context context, final List<String> list) {
        Resources resources;
        try {
            var instance = AssetManager.class.newInstance();
            for (final String inputStream : list) {
                if (addAssetPathMethod != null) {
                    final Method addAssetPathMethod = ApkResources.addAssetPathMethod;
                    final AssetManager assetManager = instance;
                    final String s = inputStream;
                    addAssetPathMethod.invoke((Object)assetManager, new Object[] { s });
                }
            }
            resources = new Resources(
                instance,
                context.getResources().getDisplayMetrics(),
                context.getResources().getConfiguration()
            );
        }
        catch (final Exception ex) {
            AppUtils.logWarn(new Object[0]);
            resources = null;
        }
        return resources;
    }
    /**
     * For example, a<"b" becomes a&lt;&quot;b&quot;.
     */
    public static final String escapeXml(final String s) {
        // The ampersand is replaced first, so entities added later are not escaped again: "<"
        // becomes "&lt;", not "&amp;lt;".
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(s, "&", "&amp;", false), "<", "&lt;", false), ">", "&gt;", false), "\"", "&quot;", false), "'", "&apos;", false);
    }

    // Rethrows checked parser exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable, checked or not, is thrown
        // as-is.
        throw (T) thrown;
    }
}
