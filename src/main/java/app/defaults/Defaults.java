/*
 * Holds a single shared f_2, created once in the static initializer.
 */
package app.defaults;

import t7.f_2;

public abstract class Defaults {
    public static final f_2 defaultConfig;

    static {
        f_2 config = new f_2(28);
        defaultConfig = config;
    }
}
