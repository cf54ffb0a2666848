/*
 * Holds two untyped slots whose contents depend on a type code, and uses them for several
 * unrelated jobs. With code 5, the secondary slot holds an ordered map from each framework to its
 * file and code patterns. The three static scanners read that map and add confidence-scored hits
 * to a caller's set, checking APK entries, dex streams or a native library directory. With code
 * 13, the slots hold a status cache and a Google Play services checker, and resolveStatusCode
 * consults them. With the single-object constructor, add collects name=value strings that toString
 * prints.
 */
package app.apk;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseIntArray;

import app.apk.DexBytes;
import app.apk.EnhancedPattern;
import app.apk.Framework;
import app.apk.FrameworkHit;
import app.db.AppUtils;
import app.details.ScanRequest;

import callbacks.HitCollector;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import text.Texts;

import core.Failure;
import core.Pair2;
import core.ResultUtils;
import kotlin.Unit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class MultiTypeHolder {
    /**
     * Set once by every constructor; it decides what primary and secondary hold and which branch
     * of toString runs.
     */
    public final int type;
    /**
     * Untyped; each caller must cast it to the kind its type code installed, such as a
     * SparseIntArray for code 13 or an ArrayList for the single-object constructor.
     */
    public Object primary;
    /**
     * Untyped like primary; for code 5 it is the framework pattern map the scanners iterate, and
     * for code 13 the GoogleApiAvailability instance.
     */
    public Object secondary;

    /**
     * Stores both values exactly as given; the boolean plays no part in the result.
     */
    public MultiTypeHolder(Object secondValue, Object primaryValue, int typeCode, boolean flag){
        this.type=typeCode;
        this.secondary=secondValue;
        this.primary=primaryValue;
    }

    /**
     * Forces type 12, so toString prints the simple class name of the given instance followed by
     * the entries add appends to the new list.
     */
    public MultiTypeHolder(Object instance){
        this.type = 12;
        this.secondary = instance;
        this.primary = new ArrayList<>();
    }

    /**
     * Same as the four-argument constructor but without the flag, taking primary before secondary.
     */
    public MultiTypeHolder(int typeCode, Object primaryValue, Object secondValue){
        this.type = typeCode;
        this.primary=primaryValue;
        this.secondary=secondValue;

    }

    /**
     * Fills the slots according to the code; code 6 leaves both null, and any code without its own
     * case, including 12, gets two AtomicIntegers.
     */
    public MultiTypeHolder(int typeCode){
        this.type=typeCode;
        switch (typeCode) {
            case 5: {
                // Known framework signatures: native libraries, assets, special files and code prefixes
                this.primary = new LinkedHashMap<>();
                Pair2 flutter = new Pair2(Framework.FLUTTER, new EnhancedPattern(
                        CollectionsKt.listOf(new String[]{"libflutter.so", "libapp.so"}),
                        CollectionsKt.listOf(new String[]{"flutter_assets/", "isolate_snapshot_data", "vm_snapshot_data"}),
                        CollectionsKt.listOf(new String[]{"flutter_assets/kernel_blob.bin", "flutter_assets/AssetManifest.json"}),
                        CollectionsKt.listOf("io.flutter.")));
                Pair2 reactNative = new Pair2(Framework.REACT_NATIVE, new EnhancedPattern(
                        CollectionsKt.listOf(new String[]{"libreactnativejni.so", "libreactnative.so",
                                "libhermes.so", "libjsc.so"}),
                        CollectionsKt.listOf("index.android.bundle"),
                        CollectionsKt.listOf("res/raw/index_android_bundle"),
                        CollectionsKt.listOf(new String[]{"com.facebook.react.", "com.swmansion.reanimated.",
                                "com.horcrux.svg."})));
                Pair2 unity = new Pair2(Framework.UNITY, new EnhancedPattern(
                        CollectionsKt.listOf(new String[]{"libunity.so", "libmain.so", "libil2cpp.so"}),
                        CollectionsKt.listOf(new String[]{"bin/Data/globalgamemanagers", "bin/Data/Managed/",
                                "bin/Data/unity_default_resources"}),
                        CollectionsKt.listOf(new String[]{"bin/Data/boot.config", "bin/Data/app.info"}),
                        CollectionsKt.listOf(new String[]{"com.unity3d.", "com.unity."})));
                // One shared empty list stands in for every pattern category a framework has
                // nothing in.
                List none = CollectionsKt.emptyList();
                Pair2 unreal = new Pair2(Framework.UNREAL, new EnhancedPattern(
                        CollectionsKt.listOf("libUE4.so"),
                        CollectionsKt.listOf(new String[]{"UE4Game/", "Engine/"}),
                        CollectionsKt.listOf("UE4Game/Manifest_NonUFSFiles_Android.txt"),
                        none));
                Pair2 xamarin = new Pair2(Framework.XAMARIN, new EnhancedPattern(
                        CollectionsKt.listOf(new String[]{"libmonodroid.so", "libmonosgen-2.0.so",
                                "libxa-internal-api.so"}),
                        CollectionsKt.listOf(new String[]{"assemblies/", "assemblies.blob", "assemblies.cfg"}),
                        CollectionsKt.listOf(new String[]{"assemblies/Xamarin.Android.Support", "assemblies/Mono.Android.dll"}),
                        none));
                Pair2 capacitor = new Pair2(Framework.IONIC_CAPACITOR, new EnhancedPattern(
                        none,
                        CollectionsKt.listOf(new String[]{"capacitor.config.json", "capacitor.plugins.json", "public/"}),
                        CollectionsKt.listOf(new String[]{"capacitor.build.json", "capacitor.settings.json"}),
                        CollectionsKt.listOf(new String[]{"com.getcapacitor.", "com.capacitorjs."})));
                Pair2 ionicCordova = new Pair2(Framework.IONIC_CORDOVA, new EnhancedPattern(
                        none,
                        CollectionsKt.listOf(new String[]{"www/lib/ionic/", "www/ionic.", "www/build/ionic"}),
                        CollectionsKt.listOf("www/index.html"),
                        CollectionsKt.listOf(new String[]{"org.apache.cordova.", "io.ionic."})));
                Pair2 cordova = new Pair2(Framework.CORDOVA, new EnhancedPattern(
                        none,
                        CollectionsKt.listOf(new String[]{"www/cordova.js", "www/cordova_plugins.js"}),
                        CollectionsKt.listOf(new String[]{"www/plugins/", "res/xml/config.xml"}),
                        CollectionsKt.listOf("org.apache.cordova.")));
                Pair2 phonegap = new Pair2(Framework.PHONEGAP, new EnhancedPattern(
                        none,
                        CollectionsKt.listOf("www/phonegap.js"),
                        CollectionsKt.listOf("www/phonegap/"),
                        CollectionsKt.listOf("com.phonegap.")));
                Pair2 qt = new Pair2(Framework.QT, new EnhancedPattern(
                        CollectionsKt.listOf(new String[]{"libQt5Core.so", "libQt6Core.so", "libQt5Widgets.so",
                                "libQt6Widgets.so"}),
                        CollectionsKt.listOf(new String[]{"qt-reserved-files/", "--Added-by-androiddeployqt--/"}),
                        CollectionsKt.listOf("qt-reserved-files/qt.conf"),
                        none));
                Pair2 cocos = new Pair2(Framework.COCOS2D, new EnhancedPattern(
                        CollectionsKt.listOf(new String[]{"libcocos2d.so", "libcocos2dx.so", "libcocos2djs.so"}),
                        CollectionsKt.listOf(new String[]{"cocos2d/", "res/", "src/"}),
                        CollectionsKt.listOf(new String[]{"main.js", "project.json"}),
                        none));
                Pair2 godot = new Pair2(Framework.GODOT, new EnhancedPattern(
                        CollectionsKt.listOf("libgodot_android.so"),
                        CollectionsKt.listOf(new String[]{"godot/", "project.godot", ".pck"}),
                        CollectionsKt.listOf(new String[]{"project.binary", "android_version.txt"}),
                        none));
                Pair2 kotlinNative = new Pair2(Framework.KOTLIN_NATIVE, new EnhancedPattern(
                        CollectionsKt.listOf(new String[]{"libkotlin.so", "libKotlinNative.so"}),
                        none, none, none));
                Pair2 maui = new Pair2(Framework.DOT_NET_MAUI, new EnhancedPattern(
                        CollectionsKt.listOf(new String[]{"libmonodroid.so", "libmonosgen-2.0.so"}),
                        CollectionsKt.listOf("maui-config.json"),
                        CollectionsKt.listOf("assemblies/Microsoft.Maui.dll"),
                        CollectionsKt.listOf("com.microsoft.maui.")));
                Pair2 expo = new Pair2(Framework.EXPO, new EnhancedPattern(
                        CollectionsKt.listOf("libexpo-gl.so"),
                        CollectionsKt.listOf(new String[]{"app.manifest", "app.config"}),
                        CollectionsKt.listOf(new String[]{"assets/expo-", "expo.embedded.manifest"}),
                        CollectionsKt.listOf(new String[]{"expo.modules.", "host.exp.exponent."})));
                Pair2 nativeScript = new Pair2(Framework.NATIVESCRIPT, new EnhancedPattern(
                        CollectionsKt.listOf("libNativeScript.so"),
                        CollectionsKt.listOf(new String[]{"app/tns_modules/", "metadata/"}),
                        CollectionsKt.listOf(new String[]{"assets/metadata/treeNodeStream.dat",
                                "assets/metadata/treeStringsStream.dat"}),
                        CollectionsKt.listOf(new String[]{"com.tns.", "org.nativescript."})));
                Pair2 libgdx = new Pair2(Framework.LIBGDX, new EnhancedPattern(
                        CollectionsKt.listOf(new String[]{"libgdx-box2d.so", "libgdx-freetype.so",
                                "libgdx-bullet.so"}),
                        none, none,
                        CollectionsKt.listOf("com.badlogic.gdx.")));
                Pair2 solar2d = new Pair2(Framework.SOLAR2D, new EnhancedPattern(
                        CollectionsKt.listOf(new String[]{"libsolar2d.so", "libcorona.so"}),
                        CollectionsKt.listOf(new String[]{"resource.car", "main.lua", "build.settings"}),
                        CollectionsKt.listOf(new String[]{"assets/resource.car", "assets/main.lua"}),
                        none));
                Pair2 gameMaker = new Pair2(Framework.GAMEMAKER, new EnhancedPattern(
                        CollectionsKt.listOf("libyoyo.so"),
                        CollectionsKt.listOf("game.droid"),
                        CollectionsKt.listOf(new String[]{"assets/game.droid", "assets/game.win"}),
                        CollectionsKt.listOf(new String[]{"com.yoyogames.", "com.yoyogames.runner."})));
                Pair2 haxe = new Pair2(Framework.HAXE, new EnhancedPattern(
                        CollectionsKt.listOf("liblime.so"),
                        CollectionsKt.listOf(new String[]{"lime-", "application.xml"}),
                        CollectionsKt.listOf(new String[]{"assets/lime-legacy.json", "assets/lime-application.xml"}),
                        CollectionsKt.listOf(new String[]{"org.haxe.", "org.haxe.lime."})));
                // The array order becomes the map's iteration order, which is the order the
                // scanners test frameworks and add their hits.
                Pair2[] signatures = new Pair2[]{flutter, reactNative, unity, unreal, xamarin, capacitor,
                        ionicCordova, cordova, phonegap, qt, cocos, godot, kotlinNative, maui, expo,
                        nativeScript, libgdx, solar2d, gameMaker, haxe};
                // Sized for the twenty signatures so the map need not grow; later keys would
                // overwrite earlier ones if a framework appeared twice.
                Map map = new LinkedHashMap<>(MapsKt.mapCapacity(20));
                // The bound of 20 must match the array length above; adding a signature without
                // raising it silently drops it.
                for (int index = 0; index < 20; index++) {
                    Pair2 signature = signatures[index];
                    map.put(signature.first, signature.second);
                }
                // Only secondary is read by the scanners; primary keeps the empty map made at the
                // start of this case.
                this.secondary = map;
                return;
            }
            case 6:
                return;
            case 9:
                this.primary= new Rect();
                this.secondary= new Rect();
                return;
            case 13: {
                GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
                this.primary=new SparseIntArray();
                this.secondary=checker;
                return;
            }
            default:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
        }
    }

    /**
     * Only valid on a code-13 holder. The minimum APK version from the feature is the cache key,
     * and a cache hit returns at once without querying Play services.
     */
    public int resolveStatusCode(Context context, Api.Client feature) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(feature);
        int minApkVersion = feature.getMinApkVersion();

        int cached = getCachedStatus(minApkVersion);
        if(cached != -1) {
            return cached;
        }
        // SparseIntArray is not thread-safe, so every read and write of it goes through its own
        // monitor.
        SparseIntArray statuses = (SparseIntArray) this.primary;
        synchronized(statuses) {
            // Starts at 0 so that breaking out of the loop early yields the success code without a
            // Play services call.
            int code = 0;
            int ii = 0;
            // SparseIntArray keeps keys in ascending order, so this walks the stored versions from
            // lowest to highest.
            while(true) {
                if(ii >= statuses.size()) {
                    code = -1;
                    break;
                }
                int storedVersion = statuses.keyAt(ii);
                // If a higher version is already known to be satisfied (status 0), this lower one
                // must be too. Example: the cache holds {20: 0} and the request is for 10; version
                // 20 is greater than 10 with status 0, so 0 is returned and stored for 10.
                if(storedVersion > minApkVersion && statuses.get(storedVersion) == 0) {
                    break;
                }
                ii++;
            }

            // No satisfied higher version was found, so the real check runs while the lock is
            // held, and concurrent callers wait rather than query twice.
            if(code == -1) {
                code = ((GoogleApiAvailability)this.secondary).isGooglePlayServicesAvailable(context, minApkVersion);
            }

            // Caches any result, including failures, so later calls for the same version return it
            // from getCachedStatus without another query.
            statuses.put(minApkVersion, code);
            return code;
        }

    }

    /**
     * Returns -1 when the version has never been stored; resolveStatusCode treats -1 as a cache
     * miss.
     */
    public int getCachedStatus(int minApkVersion) {
        SparseIntArray statuses = (SparseIntArray) this.primary;
        synchronized(statuses) {
            return statuses.get(minApkVersion, -1);
        }
    }

    /**
     * Needs the list that the single-object constructor installs. A null value becomes the text
     * "null" through String.valueOf.
     */
    public void add(Object value, String name) {
        int length = name.length();
        String text = String.valueOf(value);
        int textLength = text.length();
        // The builder capacity of name length plus one plus value length exactly fits
        // "name=value". For example, name "id" and value 7 give "id=7" in a builder of size 4.
        String entry = Texts.appendParts(new StringBuilder(length + 1 + textLength), name, "=", text);
        ((ArrayList) this.primary).add(entry);
    }

    /**
     * Needs a code-5 holder. Hits are added to the caller's set as entries are read. Any failure,
     * from opening the file to reading an entry, is caught and logged with the path and never
     * thrown.
     */
    public static final void scanZipEntries(MultiTypeHolder multiTypeHolder, String zipPath, LinkedHashSet<FrameworkHit> outHits) {
        Object patternsByFramework = multiTypeHolder.secondary;
        Object result;
        try {
            // Opened inside the outer try, so a missing or corrupt archive is caught and logged
            // like any other failure.
            ZipFile zip = new ZipFile(zipPath);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                int totalChecked = 0;
                // Caps work at 10000 entries; directories and skipped images count toward the cap
                // too, so a very large archive may be only partly scanned.
                while(entries.hasMoreElements() && totalChecked < 10000) {
                    ZipEntry compressed = entries.nextElement();
                    String current = compressed.getName();
                    ++totalChecked;
                    if(!compressed.isDirectory()) {
                        // Image entries are skipped without testing any pattern. The suffix test
                        // is case-sensitive, so ".PNG" entries are still checked.
                        if(!current.endsWith(".png") && !current.endsWith(".jpg")) {
                            // Check for native libs
                            if(current.startsWith("lib/") && current.endsWith(".so")) {
                                // Every framework is tested, so one library file can add hits for
                                // several frameworks. For example, libmonodroid.so is listed under
                                // both Xamarin and .NET MAUI.
                                for (Map.Entry framework : ((Map<?, ?>) patternsByFramework).entrySet()) {
                                    Framework owner = (Framework) framework.getKey();
                                    for (String nativeLibPrime : (List<String>) ((EnhancedPattern) framework.getValue()).nativeLibs) {
                                        // The file name must equal the library name, so
                                        // "lib/x86/foolibjsc.so" does not count as "libjsc.so".
                                        if (current.endsWith("/" + nativeLibPrime)) {
                                            outHits.add(new FrameworkHit(owner, 85, ("APK contains native library: " + nativeLibPrime)));
                                        }
                                    }
                                }
                            }

                            // Check for assets and other unique files
                            if (current.startsWith("assets/")) {
                                for (Map.Entry framework : ((Map<?, ?>) patternsByFramework).entrySet()) {
                                    Framework owner = (Framework) framework.getKey();
                                    EnhancedPattern pattern = (EnhancedPattern) framework.getValue();
                                    for (String assetPrime : (List<String>) pattern.assets) {
                                        // A pattern with a slash is treated as a directory and
                                        // matched by prefix at 75. For example, "flutter_assets/"
                                        // matches "assets/flutter_assets/kernel_blob.bin".
                                        if (StringsKt.contains(assetPrime, "/", false) && current.startsWith("assets/" + assetPrime)) {
                                            outHits.add(new FrameworkHit(owner, 75, ("Asset directory: assets/" + assetPrime)));
                                        } else if (current.equals("assets/" + assetPrime) || current.endsWith("/" + assetPrime)) {
                                            outHits.add(new FrameworkHit(owner, 80, ("Asset file: " + assetPrime)));
                                        }
                                    }
                                    // Special files are tested only inside this assets/ branch, so
                                    // a listed special file under another root, such as res/,
                                    // never matches here.
                                    for (String specPrime : (List<String>) pattern.specialFiles) {
                                        if (current.equals("assets/" + specPrime) || current.endsWith("/" + specPrime)) {
                                            outHits.add(new FrameworkHit(owner, 85, ("Special file: " + specPrime)));
                                        }
                                    }
                                }
                            }

                            // Special handling for RN
                            if (current.equals("res/raw/index_android_bundle")) {
                                outHits.add(new FrameworkHit(Framework.REACT_NATIVE, 85, "React Native bundle in res/raw/index_android_bundle"));
                            }

                            // Early break
                            if (!outHits.isEmpty()) {
                                boolean earlyDone = false;
                                for (FrameworkHit hit : outHits) {
                                    if (hit.confidence >= 95) {
                                        earlyDone = true;
                                        break;
                                    }
                                }
                                if (earlyDone) {
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Closes the archive with the error attached as suppressed, then rethrows it to
                // the outer catch, which records it as a Failure.
                CloseableKt.closeFinally(zip, e);
                throw e;
            }
            // Reached only when the loop ends normally or breaks early, so the archive is closed
            // on every path.
            zip.close();
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = new Failure(e);
        }
        // Turns any caught failure into a warning logged with the archive path; the caller gets no
        // signal beyond what is already in the set.
        if (ResultUtils.failureOf(result) != null) {
            AppUtils.logWarn(new Object[]{zipPath});
        }
    }

    /**
     * Collects the entries the filter accepts into a list before reading any of them. It then
     * streams each one through DexBytes.scanDex together with the code prefixes of the frameworks
     * that have them. Failures are caught and logged with the path, like in scanZipEntries.
     */
    public static final void scanZipStreams(MultiTypeHolder multiTypeHolder, String zipPath, LinkedHashSet<FrameworkHit> hits) {
        Object result;
        try {
            ZipFile zip = new ZipFile(zipPath);
            try {
                Enumeration entries = zip.entries();
                Sequence entrySequence = SequencesKt.asSequence(CollectionsKt.iterator(entries));
                ScanRequest dexFilter = new ScanRequest(16);
                Sequence dexEntries = SequencesKt.filter(entrySequence, (Function1) dexFilter);
                // Drains the entry enumeration into a list, so the archive's entries are all read
                // before any stream is opened.
                List dexfiles = SequencesKt.toList(dexEntries);

                if(!dexfiles.isEmpty()) {
                    // Only frameworks that declare code prefixes take part in the dex scan
                    LinkedHashMap dexPatterns = new LinkedHashMap<>();
                    for (Map.Entry framework : ((Map<?, ?>) multiTypeHolder.secondary).entrySet()) {
                        if (!((EnhancedPattern) framework.getValue()).dexPrefixes.isEmpty()) {
                            dexPatterns.put(framework.getKey(), framework.getValue());
                        }
                    }

                    List<Pair2> dexPrefixesPair = new ArrayList<>(dexPatterns.size());
                    for (Map.Entry framework : (Set<Map.Entry>) dexPatterns.entrySet()) {
                        Framework owner = (Framework) framework.getKey();
                        List dexPrefix = ((EnhancedPattern) framework.getValue()).dexPrefixes;
                        // Each pair holds a framework and its whole prefix list; this list of
                        // pairs is what scanDex receives for every dex entry.
                        dexPrefixesPair.add(new Pair2(owner, dexPrefix));
                    }

                    // Skips opening any stream when no framework has prefixes to look for.
                    if (!dexPrefixesPair.isEmpty()) {
                        for (Object dexEntry : dexfiles) {
                            // One stream per entry. An exception closes it and rethrows, which
                            // ends the scan of the remaining dex entries and leads to the logged
                            // failure.
                            InputStream dexStream = zip.getInputStream((ZipEntry) dexEntry);
                            try {
                                DexBytes.scanDex(dexStream, dexPrefixesPair, new HitCollector(1, hits));
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(dexStream, e);
                                throw e;
                            }
                            // Closed before the next entry is opened, so at most one dex stream is
                            // open at a time.
                            dexStream.close();
                        }
                    }
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(zip, e);
                throw e;
            }
            zip.close();
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = new Failure(e);
        }
        if (ResultUtils.failureOf(result) != null) {
            AppUtils.logWarn(new Object[]{zipPath});
        }
    }

    /**
     * Checks only the direct children of a directory, such as an app's native library folder,
     * against every framework's native library names. A null, missing or unlistable path returns
     * quietly without logging; only exceptions are logged.
     */
    public static final void scanDirectoryForLibs(MultiTypeHolder multiTypeHolder, String dirPath, LinkedHashSet<FrameworkHit> hits) {
        if (dirPath == null) {
            return;
        }
        Object result;
        try {
            File dir = new File(dirPath);
            if (!dir.exists() || !dir.isDirectory()) {
                return;
            }
            File[] files = dir.listFiles();
            // listFiles returns null on an I/O error or denied access; that case is treated like
            // an empty directory and not logged.
            if (files == null) {
                return;
            }
            // An array-backed sequence can be iterated again, which the nested loop below needs,
            // since it starts a new pass for each library name.
            Sequence fileSequence = ArraysKt.asSequence(files);

            for (Map.Entry framework : ((Map<?, ?>) multiTypeHolder.secondary).entrySet()) {
                Framework owner = (Framework) framework.getKey();
                EnhancedPattern pattern = (EnhancedPattern) framework.getValue();
                for (String nativeLibPrime : (List<String>) pattern.nativeLibs) {
                    for (Iterator iterator = fileSequence.iterator(); iterator.hasNext();) {
                        File file = (File) iterator.next();
                        String fileName = file.getName();
                        // The name comparison ignores case, unlike the case-sensitive suffix match
                        // that scanZipEntries uses on archive entries.
                        if (StringsKt.equals(fileName, nativeLibPrime, true)) {
                            hits.add(new FrameworkHit(owner, 90, ("Native library: " + nativeLibPrime + " found in " + dir.getName())));
                            // Stops at the first matching file, so each library name adds at most
                            // one hit, with a score of 90, naming the directory it was found in.
                            break;
                        }
                    }
                }
            }

            // The early returns above leave the method before this point, so only thrown
            // exceptions reach the logging below.
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = new Failure(e);
        }
        if (ResultUtils.failureOf(result) != null) {
            AppUtils.logWarn(new Object[]{dirPath});
        }
    }

    @Override
    public final String toString() {
        // Only type 12 gets a custom rendering; every other code falls back to Object.toString.
        switch(this.type) {
            case 12: {
                StringBuilder builder = new StringBuilder(100);
                // Prints the class name of the instance the single-object constructor received, so
                // a null instance would throw here.
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                ArrayList values = (ArrayList) this.primary;
                int size = values.size();
                int i = 0;
                // Separators go only between items: two entries "a=1" and "b=2" become "{a=1,
                // b=2}", and an empty list gives just "{}".
                while (i < size) {
                    builder.append((String) values.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                    ++i;
                }
                builder.append('}');
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }
}
