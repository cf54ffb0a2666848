/*
 * Selects apps whose minimum SDK equals one exact level fixed at construction. Equality and hash
 * depend on that level only.
 */
package app.filter;

import app.db.AppInfo;

public final class MinSdkFilter extends AppFilter {
    public final int sdk;
    public final String label;

    public MinSdkFilter(int sdk) {
        this.sdk = sdk;
        // The label is built once, e.g. sdk 21 gives "Min SDK 21".
        this.label = "Min SDK " + sdk;
    }

    @Override

    public boolean matches(AppInfo app) {
        // This is an exact match, not a lower bound: an app with minSdk 23 fails a filter built
        // with 21.
        return app.minSdk == sdk;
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
        if (!(o instanceof MinSdkFilter)) {
            return false;
        }
        MinSdkFilter other = (MinSdkFilter) o;
        return sdk == other.sdk;
    }

    @Override
    public int hashCode() {
        return sdk;
    }

    @Override
    public String toString() {
        return "MinSdk(sdk=" + sdk + ")";
    }
}
