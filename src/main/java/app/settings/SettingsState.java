/*
 * Holds mutable display settings that start with these defaults: not visible, unlocked, unpinned
 * and not hidden; offset and level zero; scale and limit one; style null. The copy constructor
 * copies each field, and the style reference is shared rather than duplicated.
 */
package app.settings;

import style.StyleOption;

public final class SettingsState {
    public boolean hidden;
    public int level;
    public int limit;
    public boolean locked;
    public int offset;
    public boolean pinned;
    public int scale;
    public StyleOption style;
    public boolean visible;

    public SettingsState() {
        this.visible = false;
        this.offset = 0;
        this.locked = false;
        this.scale = 1;
        this.pinned = false;
        this.hidden = false;
        this.level = 0;
        this.limit = 1;
    }

    public SettingsState(SettingsState other) {
        this.visible = other.visible;
        this.offset = other.offset;
        this.locked = other.locked;
        this.scale = other.scale;
        this.style = other.style;
        this.pinned = other.pinned;
        this.hidden = other.hidden;
        this.level = other.level;
        this.limit = other.limit;
    }
}
