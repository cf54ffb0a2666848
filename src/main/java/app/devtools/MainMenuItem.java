/*
 * Describes one main-menu card as an immutable value. It holds a string resource for the title, an
 * optional string resource for the description, a drawable resource for the icon, and a class name
 * or a callback for the action. The constructor reads a defaults bitmask that can force either of
 * the last two to null. equals and hashCode use all five fields and treat a null field as a value
 * of its own, so two items match only if their callbacks also compare equal.
 */
package app.devtools;

import reflection.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class MainMenuItem {
    public final int title;
    public final Integer description;
    public final int iconResourceId;
    public final String javaClass;
    public final Function0<Object> callback;

    /**
     * Bit 8 of defaults discards javaClass and bit 16 discards callback, whatever was passed in.
     * For example, 24 nulls both, 0 keeps both, and other bits are ignored.
     */
    public MainMenuItem(int title, Integer description, int iconResourceId, String javaClass, Function0<Object> callback, int defaults) {
        javaClass = (defaults & 8) != 0 ? null : javaClass;
        callback = (defaults & 16) != 0 ? null : callback;
        this.title = title;
        this.description = description;
        this.iconResourceId = iconResourceId;
        this.javaClass = javaClass;
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainMenuItem)) {
            return false;
        }
        MainMenuItem mainMenuItem = (MainMenuItem) other;
        // The nullable description, javaClass and callback go through a null-tolerant equality
        // helper; the two int fields are compared directly.
        return this.title == mainMenuItem.title && Intrinsics.areEqual(this.description, mainMenuItem.description) && this.iconResourceId == mainMenuItem.iconResourceId && Intrinsics.areEqual(this.javaClass, mainMenuItem.javaClass) && Intrinsics.areEqual(this.callback, mainMenuItem.callback);
    }

    @Override
    public final int hashCode() {
        int fieldHash;
        int titleHash = this.title * 31;
        Integer descriptionId = this.description;
        int callbackHash = 0;
        if (descriptionId == null) {
            fieldHash = 0;
        } else {
            fieldHash = descriptionId.hashCode();
        }
        // The result is a 31-multiplier chain in which null fields add 0. For title 1 with
        // everything else 0 or null: 31, then (31+0)*31*31 = 29791, then *31 = 923521, which is
        // returned.
        int withIcon = (((titleHash + fieldHash) * 31) + this.iconResourceId) * 31;
        String className = this.javaClass;
        if (className == null) {
            fieldHash = 0;
        } else {
            fieldHash = className.hashCode();
        }
        int withJavaClass = (withIcon + fieldHash) * 31;
        Function0<Object> actionListener = this.callback;
        if (actionListener != null) {
            callbackHash = actionListener.hashCode();
        }
        return withJavaClass + callbackHash;
    }

    @Override
    public final String toString() {
        return "MainMenuItem(title=" + this.title + ", description=" + this.description + ", iconResourceId=" + this.iconResourceId + ", javaClass=" + this.javaClass + ", callback=" + this.callback + ")";
    }
}
