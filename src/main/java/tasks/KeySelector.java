package tasks;

import java.util.Locale;

import app.files.FileNode;
import kotlin.jvm.functions.Function1;

/**
 * Sort keys for the APK explorer's children, given to compareBy in this order: kind 6 puts
 * directories before files, any other kind orders by name, ignoring case.
 */
public final class KeySelector implements Function1 {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        FileNode node = (FileNode) item;
        switch (this.kind) {
            case 6:
                // false sorts before true, so directories come first.
                return Boolean.valueOf(!node.isDirectory);
            default:
                return node.name.toLowerCase(Locale.ROOT);
        }
    }
}
