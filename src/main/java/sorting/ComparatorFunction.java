package sorting;

import java.util.Comparator;

import app.details.ApkFileInfo;

/**
 * Comparators of several lists (the shrinker merged their lambdas into one class). kind picks the
 * list: 9 the APK files of an app, the base APK first, then the splits by file name.
 */
public final class ComparatorFunction implements Comparator {
    public final int kind;

    public ComparatorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            default: {
                ApkFileInfo left = (ApkFileInfo) a;
                ApkFileInfo right = (ApkFileInfo) b;
                boolean leftBase = left.fileName.equals("base.apk");
                boolean rightBase = right.fileName.equals("base.apk");
                if (leftBase != rightBase) {
                    return leftBase ? -1 : 1;
                }
                return left.fileName.compareTo(right.fileName);
            }
        }
    }
}
