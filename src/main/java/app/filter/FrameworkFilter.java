/*
 * Selects apps whose framework string equals the name given at construction, and that name also
 * serves as the label. Equality and hashing depend on the framework name alone.
 */
package app.filter;

import app.db.AppInfo;
import reflection.Intrinsics;

public final class FrameworkFilter extends AppFilter {
    public final String framework;
    public final String label;

    public FrameworkFilter(String name) {
        this.framework = name;
        this.label = name;
    }

    @Override
    public boolean matches(AppInfo app) {
        // An app with a null framework is compared as "Unknown/native", so a filter built with
        // that name selects such apps. The equals call never receives a null receiver.
        String f = app.framework != null ? app.framework : "Unknown/native";
        return f.equals(framework);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FrameworkFilter)) {
            return false;
        }
        FrameworkFilter other = (FrameworkFilter) o;
        if (!Intrinsics.areEqual(framework, other.framework)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return framework.hashCode();
    }

    @Override
    public String toString() {
        return "FrameworkFilter(framework=" + framework + ")";
    }
}
