package app.files;

/**
 * Kind of an entry in an APK. The explorer picks its icon and the preview its label by ordinal, so
 * the order of the constants is fixed.
 */
public enum FileType {
    DIRECTORY,
    DEX,
    NATIVE_LIBRARY,
    RESOURCE_XML,
    MANIFEST,
    IMAGE,
    TEXT,
    XML,
    HTML,
    CSS,
    JAVASCRIPT,
    TYPESCRIPT,
    COMPILED_RESOURCES,
    CERTIFICATE,
    SIGNATURE,
    FONT,
    DATABASE,
    ASSET,
    RESOURCE,
    OTHER
}
