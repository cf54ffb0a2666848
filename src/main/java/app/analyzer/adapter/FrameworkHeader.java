/*
 * Field-less header marker for the framework list: any two instances are equal, and the fixed hash
 * keeps hashCode consistent with that. toString repeats the header text the adapter shows.
 */
package app.analyzer.adapter;

public final class FrameworkHeader extends FrameworkItem {

    public FrameworkHeader() {
        super();
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FrameworkHeader);
    }

    @Override
    public final int hashCode() {
        return 696003282;
    }

    @Override
    public final String toString() {
        return "Header(title=Development frameworks, description=Cross-platform frameworks and game engines used to build these apps. Native Android apps are built directly with Android SDK/Kotlin/Java. Note that an app can include multiple frameworks.)";
    }
}
