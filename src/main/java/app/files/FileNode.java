/*
 * Describes an APK entry for the explorer and classifies it into a FileType. getType tests in a
 * fixed order: the directory flag, the exact manifest path, the resources.arsc name, signing files
 * under META-INF, then the extension, then the assets/ or res/ prefix, and finally OTHER. The
 * first match wins, so moving a test changes the result for entries that several tests would
 * match.
 */
package app.files;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One file or directory of an APK's tree, as the APK explorer shows it. Directories hold their
 * children; files keep the zip entry's sizes, method, time and CRC.
 */
public final class FileNode {
    public final String name;
    public final String path;
    public final boolean isDirectory;
    public final long size;
    public final long compressedSize;
    public final int compressionMethod;
    public final long time;
    public final long crc;
    public final String zipPath;
    /**
     * Files keep this list empty; children are added by the code that builds the tree.
     */
    public final List<FileNode> children = new ArrayList<>();

    public FileNode(String name, String path, boolean isDirectory, long size, long compressedSize,
                    int compressionMethod, long time, long crc, String zipPath) {
        this.name = name;
        this.path = path;
        this.isDirectory = isDirectory;
        this.size = size;
        this.compressedSize = compressedSize;
        this.compressionMethod = compressionMethod;
        this.time = time;
        this.crc = crc;
        this.zipPath = zipPath;
    }

    /** The kind of this entry, from its place in the APK and its extension. */
    public FileType getType() {
        if (isDirectory) {
            return FileType.DIRECTORY;
        }
        // Locale.ROOT keeps the result independent of the device language, so "CLASSES.DEX" still
        // gives "dex".
        String lower = name.toLowerCase(Locale.ROOT);
        // No dot gives an empty extension, which matches no case; "a.tar.gz" gives "gz" and
        // "file." gives "".
        String extension = lower.lastIndexOf('.') >= 0 ? lower.substring(lower.lastIndexOf('.') + 1) : "";
        // This compares the full path, so only the manifest at the root matches;
        // "res/AndroidManifest.xml" falls through to the xml rule.
        if (path.equals("AndroidManifest.xml")) {
            return FileType.MANIFEST;
        }
        // This compares the name, so a resources.arsc at any depth matches.
        if (lower.equals("resources.arsc")) {
            return FileType.COMPILED_RESOURCES;
        }
        // "META-INF/CERT.RSA" gives CERTIFICATE; an extension not listed here, such as "version",
        // falls through to the general checks below.
        if (path.startsWith("META-INF/")) {
            switch (extension) {
                case "rsa":
                case "dsa":
                case "ec":
                    return FileType.CERTIFICATE;
                case "sf":
                case "mf":
                    return FileType.SIGNATURE;
            }
        }
        switch (extension) {
            case "dex":
                return FileType.DEX;
            case "so":
                return FileType.NATIVE_LIBRARY;
            case "png":
            case "jpg":
            case "jpeg":
            case "gif":
            case "webp":
            case "bmp":
                return FileType.IMAGE;
            case "xml":
                // "res/layout/main.xml" gives RESOURCE_XML, and "assets/config.xml" gives XML.
                return path.startsWith("res/") ? FileType.RESOURCE_XML : FileType.XML;
            case "txt":
            case "json":
            case "properties":
            case "md":
            case "csv":
                return FileType.TEXT;
            case "html":
            case "htm":
                return FileType.HTML;
            case "css":
                return FileType.CSS;
            case "js":
                return FileType.JAVASCRIPT;
            case "ts":
                return FileType.TYPESCRIPT;
            case "ttf":
            case "otf":
                return FileType.FONT;
            case "db":
            case "sqlite":
                return FileType.DATABASE;
        }
        // This is reached only for unknown extensions: "assets/data.bin" gives ASSET, but
        // "assets/a.json" has already given TEXT.
        if (path.startsWith("assets/")) {
            return FileType.ASSET;
        }
        if (path.startsWith("res/")) {
            return FileType.RESOURCE;
        }
        return FileType.OTHER;
    }
}
