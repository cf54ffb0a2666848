/*
 * Base for app predicates, each pairing a matches test with a display label.
 */
package app.filter;

import app.db.AppInfo;

public abstract class AppFilter {

    abstract public boolean matches(AppInfo app);

    abstract public String getLabel();
}
