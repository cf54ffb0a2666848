package app.apk;

import com.dalvivik.android.developertools.R;

/**
 * The development frameworks the App Analyzer can detect in an APK. Its name() is what the scan
 * stores in apps.framework; NATIVE stands for "no framework signature found". The Frameworks tab
 * shows each group with the description and icon kept here.
 */
public enum Framework {
    FLUTTER("Google's UI toolkit; apps written in Dart", R.drawable.ic_framework_flutter),
    REACT_NATIVE("Meta's framework for native apps written in JavaScript and React", R.drawable.ic_framework_react_native),
    UNITY("Game engine; games and 3D apps written in C#", R.drawable.ic_framework_unity),
    UNREAL("Epic's game engine; games written in C++ and Blueprints", R.drawable.ic_framework_unreal),
    XAMARIN("Microsoft's .NET (Mono) runtime for apps written in C#", R.drawable.ic_framework_xamarin),
    IONIC_CAPACITOR("Web app in a native shell through the Capacitor runtime", R.drawable.ic_framework_ionic_capacitor),
    IONIC_CORDOVA("Ionic web app in a native shell through Cordova", R.drawable.ic_framework_ionic_cordova),
    CORDOVA("Apache Cordova: HTML, CSS and JavaScript in a WebView", R.drawable.ic_framework_cordova),
    PHONEGAP("Adobe PhoneGap, a Cordova distribution", R.drawable.ic_framework_phonegap),
    QT("Qt: cross-platform apps written in C++ and QML", R.drawable.ic_framework_qt),
    COCOS2D("Cocos2d-x game engine", R.drawable.ic_framework_cocos2d),
    GODOT("Godot open-source game engine", R.drawable.ic_framework_godot),
    KOTLIN_NATIVE("Kotlin compiled to native code", R.drawable.ic_framework_kotlin_native),
    DOT_NET_MAUI(".NET MAUI: Microsoft's cross-platform UI for C#", R.drawable.ic_framework_dot_net_maui),
    EXPO("React Native app built with Expo", R.drawable.ic_framework_expo),
    NATIVESCRIPT("NativeScript: native apps written in JavaScript or TypeScript", R.drawable.ic_framework_nativescript),
    LIBGDX("libGDX Java game framework", R.drawable.ic_framework_libgdx),
    SOLAR2D("Solar2D (Corona) game engine; games written in Lua", R.drawable.ic_framework_solar2d),
    GAMEMAKER("GameMaker game engine", R.drawable.ic_framework_gamemaker),
    HAXE("Haxe with the Lime / OpenFL framework", R.drawable.ic_framework_haxe),
    NATIVE("Written with the Android SDK (Java or Kotlin), no cross-platform framework found", R.drawable.ic_framework_native);

    /** One line shown under the framework's name on its card. */
    public final String description;

    /** Drawable shown on the framework's card. */
    public final int iconResource;

    Framework(String description, int iconResource) {
        this.description = description;
        this.iconResource = iconResource;
    }
}
