package app.evsavan;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseIntArray;

import adsbase.AdsRegistry;
import adsutil.AdUtilities;
import adsutil.ClientFactory;
import adsutil.PingRequest;

import app.apk2.EnhancedPattern;
import app.apk2.Framework;
import app.apk2.FrameworkHit;
import app.details2.ScanRequest;
import app.regex.TextCompare;
import app.regex.TextMatching;
import app.scoped.Provider;
import app.scoped.TaggedValue;

import availability.AvailabilityChecker;
import callbacks.HitCollector;
import castsession.ListenerEntry;
import castui.QueueUpdater;
import castui.UiController;
import channels.InputChannel;
import channels.OutputChannel;
import closing.Comparisons;
import collections.ArraySequence;
import collections.CollectionFactory;
import collections.EmptyList;
import collections.EnumerationIterator;
import collections.MapSizing;

import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.ads.t6_2;
import com.google.android.gms.internal.ads.us0;
import com.google.android.gms.internal.cast.d0_2;
import com.google.android.gms.internal.cast.u0_2;
import com.google.android.gms.internal.measurement.y3_2;

import configcache.ConfigCache;
import configcache.ConfigSnapshot;
import configerrors.ConfigParseException;
import connection.ConnectionHolder;
import contexts.ExecutionContext;
import core.Failure;
import core.Pair2;
import core.ResultUtils;
import core.UnitValue;
import crash.CrashController;
import crashfiles.FileStore;
import crashfiles.ReportFileFilter;
import crashfiles.ReportStore;
import logging.ErrorLog;
import gmsapi.BinderCall;
import gmsclient.ApiFeature;
import gmsclient.BaseClient;
import gmsclient.Checks;
import gmsfeatures.FeatureOptions;
import handlers.IndexedHandler;
import inject.LazyValue;
import jobs.NamedTask;
import jobs.TaskOutcome;
import prefserial.SessionSerializer;
import prefstore.FileLocator;
import prefstore.StoreFactory;
import rollouts.AssignmentBuilder;
import rollouts.AssignmentSpec;
import rollouts.RolloutsSnapshot;
import scopebuilder.Delay;
import scopes.TaskScope;
import sequence.EmptySequence;
import sequence.FilteredSequence;
import sequence.ItemSequence;
import sequence.LimitableSequence;
import sequence.LimitedSequence;
import sequence.SequenceOps;
import solver.RowVariable;
import solver.SolverSystem;
import streams.DuplexStreams;
import streams.InputSide;
import streams.OutputSide;
import support.LogTree;
import support.TaskResults;
import taskapi.PendingTask;
import taskapi.SuccessStep;
import taskapi.SwitchContinuation;
import taskapi.TaskSource;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves several unrelated roles, chosen by type. Each method casts primary and
 * secondary to what its matching constructor stored, so calling it on an instance of another type
 * fails at the cast.
 */
public final class MultiTypeHolder
        implements RequestListener, BinderCall, SuccessStep, NamedTask, DuplexStreams, Provider {
    public final int type;
    public Object primary;
    public Object secondary;

    /**
     * Parcel data is read back in the order it was written. The stub, the names from secondary and
     * the options must stay in this sequence.
     */
    @Override
    public void accept(final Object o, final Object o2) {
        final CallbackTarget target = (CallbackTarget) this.primary;
        final TaskSource taskSource = (TaskSource) o2;
        final BaseClient client = (ServiceClient) o;

        CallbackStub stub = new CallbackStub(target, taskSource, 1);
        jg proxy = (ServiceProxy) client.getService();
        FeatureOptions options = u0_2.i();
        String[] names = (String[]) this.secondary;
        Parcel parcel = proxy.y0();
        d0_2.c(parcel, stub);
        parcel.writeStringArray(names);
        d0_2.b(parcel, options);
        proxy.x1(parcel, 6);
    }

    /**
     * Takes the secondary value before the primary one, unlike the (int, Object, Object)
     * constructor.
     */
    public MultiTypeHolder(Object secondValue, Object primaryValue, int t, boolean flag){
        this.type=t;
        this.secondary=secondValue;
        this.primary=primaryValue;
    }

    /**
     * Type 12 collects entries through add, and toString lists them.
     */
    public MultiTypeHolder(Object o){
        this.type = 12;
        this.secondary = o;
        this.primary = new ArrayList<>();
    }

    /**
     * primary stays null, so toString prints "[ ] null" until a row is stored.
     */
    public MultiTypeHolder(SolverSystem system){
        this.type = 7;
        this.secondary=system;
    }

    @Override
    public TaskOutcome run(String stringValue){
        ClientFactory lifecycle = AdUtilities.clientFactory;
        AdUtilities utilities = AdsRegistry.instance.utilities;
        // The outcome is SUCCESS once send() returns, whatever the request's result.
        new PingRequest((Context) this.primary, (String) this.secondary, stringValue, null).send();
        return TaskOutcome.SUCCESS;
    }

    /**
     * queueState must be non-null. listener may be null, which onProgress and onResult tolerate.
     */
    public MultiTypeHolder(QueueState queueState, RequestListener listener){
        this.type =0 ;
        this.primary=listener;
        Objects.requireNonNull(queueState);
        this.secondary=queueState;

    }

    /**
     * Both channels wrap the same session, one on its reader and one on its writer. getState and
     * getConfig hand them out and are only valid for type 11.
     */
    public MultiTypeHolder(t6_2 connectionOwner){
        super();
        this.type = 11;
        InputChannel input = new InputChannel(connectionOwner, ((ConnectionHolder)connectionOwner.z).session().reader());
        this.primary = input;
        OutputChannel output = new OutputChannel(connectionOwner, ((ConnectionHolder)connectionOwner.z).session().writer(), -1L, true);
        this.secondary = output;
    }

    @Override
    public InputSide getState() {
        return (InputChannel) this.primary;
    }

    @Override
    public OutputSide getConfig() {
        return (OutputChannel) this.secondary;
    }

    public MultiTypeHolder(int a, Object o, Object o2){
        this.type = a;
        this.primary=o;
        this.secondary=o2;

    }

    public MultiTypeHolder(int n){
        this.type=n;
        switch (n) {
            case 5: {
                // Known framework signatures: native libraries, assets, special files and code prefixes
                this.primary = new LinkedHashMap<>();
                Pair2 flutter = new Pair2(Framework.FLUTTER, new EnhancedPattern(
                        CollectionFactory.listOf(new String[]{"libflutter.so", "libapp.so"}),
                        CollectionFactory.listOf(new String[]{"flutter_assets/", "isolate_snapshot_data", "vm_snapshot_data"}),
                        CollectionFactory.listOf(new String[]{"flutter_assets/kernel_blob.bin", "flutter_assets/AssetManifest.json"}),
                        y3_2.w("io.flutter.")));
                Pair2 reactNative = new Pair2(Framework.REACT_NATIVE, new EnhancedPattern(
                        CollectionFactory.listOf(new String[]{"libreactnativejni.so", "libreactnative.so",
                                "libhermes.so", "libjsc.so"}),
                        y3_2.w("index.android.bundle"),
                        y3_2.w("res/raw/index_android_bundle"),
                        CollectionFactory.listOf(new String[]{"com.facebook.react.", "com.swmansion.reanimated.",
                                "com.horcrux.svg."})));
                Pair2 unity = new Pair2(Framework.UNITY, new EnhancedPattern(
                        CollectionFactory.listOf(new String[]{"libunity.so", "libmain.so", "libil2cpp.so"}),
                        CollectionFactory.listOf(new String[]{"bin/Data/globalgamemanagers", "bin/Data/Managed/",
                                "bin/Data/unity_default_resources"}),
                        CollectionFactory.listOf(new String[]{"bin/Data/boot.config", "bin/Data/app.info"}),
                        CollectionFactory.listOf(new String[]{"com.unity3d.", "com.unity."})));
                EmptyList none = EmptyList.INSTANCE;
                Pair2 unreal = new Pair2(Framework.UNREAL, new EnhancedPattern(
                        y3_2.w("libUE4.so"),
                        CollectionFactory.listOf(new String[]{"UE4Game/", "Engine/"}),
                        y3_2.w("UE4Game/Manifest_NonUFSFiles_Android.txt"),
                        none));
                Pair2 xamarin = new Pair2(Framework.XAMARIN, new EnhancedPattern(
                        CollectionFactory.listOf(new String[]{"libmonodroid.so", "libmonosgen-2.0.so",
                                "libxa-internal-api.so"}),
                        CollectionFactory.listOf(new String[]{"assemblies/", "assemblies.blob", "assemblies.cfg"}),
                        CollectionFactory.listOf(new String[]{"assemblies/Xamarin.Android.Support", "assemblies/Mono.Android.dll"}),
                        none));
                Pair2 capacitor = new Pair2(Framework.IONIC_CAPACITOR, new EnhancedPattern(
                        none,
                        CollectionFactory.listOf(new String[]{"capacitor.config.json", "capacitor.plugins.json", "public/"}),
                        CollectionFactory.listOf(new String[]{"capacitor.build.json", "capacitor.settings.json"}),
                        CollectionFactory.listOf(new String[]{"com.getcapacitor.", "com.capacitorjs."})));
                Pair2 ionicCordova = new Pair2(Framework.IONIC_CORDOVA, new EnhancedPattern(
                        none,
                        CollectionFactory.listOf(new String[]{"www/lib/ionic/", "www/ionic.", "www/build/ionic"}),
                        y3_2.w("www/index.html"),
                        CollectionFactory.listOf(new String[]{"org.apache.cordova.", "io.ionic."})));
                Pair2 cordova = new Pair2(Framework.CORDOVA, new EnhancedPattern(
                        none,
                        CollectionFactory.listOf(new String[]{"www/cordova.js", "www/cordova_plugins.js"}),
                        CollectionFactory.listOf(new String[]{"www/plugins/", "res/xml/config.xml"}),
                        y3_2.w("org.apache.cordova.")));
                Pair2 phonegap = new Pair2(Framework.PHONEGAP, new EnhancedPattern(
                        none,
                        y3_2.w("www/phonegap.js"),
                        y3_2.w("www/phonegap/"),
                        y3_2.w("com.phonegap.")));
                Pair2 qt = new Pair2(Framework.QT, new EnhancedPattern(
                        CollectionFactory.listOf(new String[]{"libQt5Core.so", "libQt6Core.so", "libQt5Widgets.so",
                                "libQt6Widgets.so"}),
                        CollectionFactory.listOf(new String[]{"qt-reserved-files/", "--Added-by-androiddeployqt--/"}),
                        y3_2.w("qt-reserved-files/qt.conf"),
                        none));
                Pair2 cocos = new Pair2(Framework.COCOS2D, new EnhancedPattern(
                        CollectionFactory.listOf(new String[]{"libcocos2d.so", "libcocos2dx.so", "libcocos2djs.so"}),
                        CollectionFactory.listOf(new String[]{"cocos2d/", "res/", "src/"}),
                        CollectionFactory.listOf(new String[]{"main.js", "project.json"}),
                        none));
                Pair2 godot = new Pair2(Framework.GODOT, new EnhancedPattern(
                        y3_2.w("libgodot_android.so"),
                        CollectionFactory.listOf(new String[]{"godot/", "project.godot", ".pck"}),
                        CollectionFactory.listOf(new String[]{"project.binary", "android_version.txt"}),
                        none));
                Pair2 kotlinNative = new Pair2(Framework.KOTLIN_NATIVE, new EnhancedPattern(
                        CollectionFactory.listOf(new String[]{"libkotlin.so", "libKotlinNative.so"}),
                        none, none, none));
                // These native libraries repeat two of the Xamarin entry's. An APK that holds them
                // gets native-library hits for both frameworks.
                Pair2 maui = new Pair2(Framework.DOT_NET_MAUI, new EnhancedPattern(
                        CollectionFactory.listOf(new String[]{"libmonodroid.so", "libmonosgen-2.0.so"}),
                        y3_2.w("maui-config.json"),
                        y3_2.w("assemblies/Microsoft.Maui.dll"),
                        y3_2.w("com.microsoft.maui.")));
                Pair2 expo = new Pair2(Framework.EXPO, new EnhancedPattern(
                        y3_2.w("libexpo-gl.so"),
                        CollectionFactory.listOf(new String[]{"app.manifest", "app.config"}),
                        CollectionFactory.listOf(new String[]{"assets/expo-", "expo.embedded.manifest"}),
                        CollectionFactory.listOf(new String[]{"expo.modules.", "host.exp.exponent."})));
                Pair2 nativeScript = new Pair2(Framework.NATIVESCRIPT, new EnhancedPattern(
                        y3_2.w("libNativeScript.so"),
                        CollectionFactory.listOf(new String[]{"app/tns_modules/", "metadata/"}),
                        CollectionFactory.listOf(new String[]{"assets/metadata/treeNodeStream.dat",
                                "assets/metadata/treeStringsStream.dat"}),
                        CollectionFactory.listOf(new String[]{"com.tns.", "org.nativescript."})));
                Pair2 libgdx = new Pair2(Framework.LIBGDX, new EnhancedPattern(
                        CollectionFactory.listOf(new String[]{"libgdx-box2d.so", "libgdx-freetype.so",
                                "libgdx-bullet.so"}),
                        none, none,
                        y3_2.w("com.badlogic.gdx.")));
                Pair2 solar2d = new Pair2(Framework.SOLAR2D, new EnhancedPattern(
                        CollectionFactory.listOf(new String[]{"libsolar2d.so", "libcorona.so"}),
                        CollectionFactory.listOf(new String[]{"resource.car", "main.lua", "build.settings"}),
                        CollectionFactory.listOf(new String[]{"assets/resource.car", "assets/main.lua"}),
                        none));
                Pair2 gameMaker = new Pair2(Framework.GAMEMAKER, new EnhancedPattern(
                        y3_2.w("libyoyo.so"),
                        y3_2.w("game.droid"),
                        CollectionFactory.listOf(new String[]{"assets/game.droid", "assets/game.win"}),
                        CollectionFactory.listOf(new String[]{"com.yoyogames.", "com.yoyogames.runner."})));
                Pair2 haxe = new Pair2(Framework.HAXE, new EnhancedPattern(
                        y3_2.w("liblime.so"),
                        CollectionFactory.listOf(new String[]{"lime-", "application.xml"}),
                        CollectionFactory.listOf(new String[]{"assets/lime-legacy.json", "assets/lime-application.xml"}),
                        CollectionFactory.listOf(new String[]{"org.haxe.", "org.haxe.lime."})));
                Pair2[] signatures = new Pair2[]{flutter, reactNative, unity, unreal, xamarin, capacitor,
                        ionicCordova, cordova, phonegap, qt, cocos, godot, kotlinNative, maui, expo,
                        nativeScript, libgdx, solar2d, gameMaker, haxe};
                // The map keeps insertion order, which sets the order in which frameworks are
                // tried and hits are added. The literal 20 must match the length of signatures, so
                // adding a signature means changing it both here and in the loop.
                Map map = new LinkedHashMap<>(MapSizing.capacityFor(20));
                for (int index = 0; index < 20; index++) {
                    Pair2 signature = signatures[index];
                    map.put(signature.first, signature.second);
                }
                this.secondary = map;
                return;
            }
            // Type 6 leaves both fields null.
            case 6:
                return;
            case 9:
                this.primary= new Rect();
                this.secondary= new Rect();
                return;
            // Type 13 pairs the status cache used by resolveStatusCode with the checker that fills
            // it.
            case 13: {
                AvailabilityChecker checker = AvailabilityChecker.INSTANCE;
                this.primary=new SparseIntArray();
                this.secondary=checker;
                return;
            }
            // Every type without its own case gets two counters starting at zero.
            default:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
        }
    }

    public int resolveStatusCode(Context context, ApiFeature feature) {
        Checks.notNull(context);
        Checks.notNull(feature);
        int i = feature.minVersion();

        int cached = getCachedStatus(i);
        // -1 means there is no entry for this version.
        if(cached != -1) {
            return cached;
        }
        SparseIntArray statuses = (SparseIntArray) this.primary;
        synchronized(statuses) {
            int code = 0;
            int ii = 0;
            while(true) {
                if(ii >= statuses.size()) {
                    code = -1;
                    break;
                }
                int i1 = statuses.keyAt(ii);
                // A stored status of 0 for any higher minimum version is taken to cover this one
                // too, so the checker is skipped. With 20→0 stored, asking for 15 returns 0 and
                // stores 15→0. With only 10→0 stored, the checker runs.
                if(i1 > i && statuses.get(i1) == 0) {
                    break;
                }
                ii++;
            }

            if(code == -1) {
                code = ((AvailabilityChecker)this.secondary).checkAvailability(context, i);
            }

            // Every outcome is stored, including a checker result of -1. getCachedStatus reads
            // that back as absent, so that version is checked again on the next call.
            statuses.put(i, code);
            return code;
        }

    }

    public int getCachedStatus(int i) {
        SparseIntArray statuses = (SparseIntArray) this.primary;
        synchronized(statuses) {
            return statuses.get(i, -1);
        }
    }

    public void add(Object value, String name) {
        int length = name.length();
        String text = String.valueOf(value);
        int textLength = text.length();
        // The builder is sized for the name, "=" and the value text, and a null value becomes
        // "null". Example: name "id" and value 7 give a capacity of 4.
        String entry = us0.k(new StringBuilder(length + 1 + textLength), name, "=", text);
        ((ArrayList) this.primary).add(entry);
    }

    public static final void scanZipEntries(MultiTypeHolder multiTypeHolder, String zipPath, LinkedHashSet<FrameworkHit> outHits) {
        Object primaryownerPattern = multiTypeHolder.secondary;
        Object result;
        try {
            ZipFile zip = new ZipFile(zipPath);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                int totalChecked = 0;
                // The cap counts every entry read, including directories and skipped images, so
                // entries after the 10000th are never inspected.
                while(entries.hasMoreElements() && totalChecked < 10000) {
                    ZipEntry compressed = entries.nextElement();
                    String current = compressed.getName();
                    ++totalChecked;
                    if(!compressed.isDirectory()) {
                        // The suffix test is case-sensitive, so ".PNG" or ".jpeg" entries are
                        // still scanned.
                        if(!current.endsWith(".png") && !current.endsWith(".jpg")) {
                            // Check for native libs
                            if(current.startsWith("lib/") && current.endsWith(".so")) {
                                for (Map.Entry framework : ((Map<?, ?>) primaryownerPattern).entrySet()) {
                                    Framework owner = (Framework) framework.getKey();
                                    for (String nativeLibPrime : (List<String>) ((EnhancedPattern) framework.getValue()).nativeLibs) {
                                        // A name only has to end with the library name, so
                                        // "lib/x86/foolibjsc.so" also counts as "libjsc.so".
                                        if (current.endsWith("/" + nativeLibPrime) || current.endsWith(nativeLibPrime)) {
                                            outHits.add(new FrameworkHit(owner, 85, ("APK contains native library: " + nativeLibPrime)));
                                        }
                                    }
                                }
                            }

                            // Check for assets and other unique files
                            if (current.startsWith("assets/")) {
                                for (Map.Entry framework : ((Map<?, ?>) primaryownerPattern).entrySet()) {
                                    Framework owner = (Framework) framework.getKey();
                                    EnhancedPattern pattern = (EnhancedPattern) framework.getValue();
                                    for (String assetPrime : (List<String>) pattern.assets) {
                                        // A pattern containing "/" is treated as a directory
                                        // prefix and scores 75. A pattern without one is a file
                                        // name, matched at the assets/ root or after any "/", and
                                        // scores 80. So "public/" matches
                                        // "assets/public/index.html", while "main.lua" matches
                                        // "assets/x/main.lua".
                                        if (TextMatching.contains(assetPrime, "/") && current.startsWith("assets/" + assetPrime)) {
                                            outHits.add(new FrameworkHit(owner, 75, ("Asset directory: assets/" + assetPrime)));
                                        } else if (current.equals("assets/" + assetPrime) || current.endsWith("/" + assetPrime)) {
                                            outHits.add(new FrameworkHit(owner, 80, ("Asset file: " + assetPrime)));
                                        }
                                    }
                                    // Special files are only checked for entries under assets/. A
                                    // pattern like "res/xml/config.xml" therefore matches
                                    // "assets/res/xml/config.xml" or a deeper path ending with it,
                                    // never the top-level "res/xml/config.xml".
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
                                    // Hits added in this method carry 75, 80 or 85. The loop
                                    // therefore stops early only when the caller passed in a set
                                    // that already holds a hit of 95 or more.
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
                Comparisons.closeFinally(zip, e);
                throw e;
            }
            zip.close();
            result = UnitValue.INSTANCE;
        } catch (Throwable e) {
            // Hits added before a read failure stay in outHits. The exception is kept as a
            // Failure, and only the path is logged.
            result = new Failure(e);
        }
        if (ResultUtils.failureOf(result) != null) {
            LogTree.warn(new Object[]{zipPath});
        }
    }

    public static final void scanZipStreams(MultiTypeHolder multiTypeHolder, String zipPath, LinkedHashSet<FrameworkHit> hits) {
        Object result5;
        try {
            ZipFile zip = new ZipFile(zipPath);
            try {
                Enumeration entries = zip.entries();
                ItemSequence entrySequence = SequenceOps.fromIterator(new EnumerationIterator(entries));
                ScanRequest dexFilter = new ScanRequest(16);
                FilteredSequence dexEntries = new FilteredSequence(entrySequence, true, dexFilter);
                List dexfiles = SequenceOps.toList((Object) dexEntries instanceof LimitableSequence
                        ? ((LimitableSequence) (Object) dexEntries).take()
                        : new LimitedSequence(dexEntries));

                // When no entry passes dexFilter, or no framework declares prefixes, the archive
                // is opened and closed without reading any entry data.
                if(!dexfiles.isEmpty()) {
                    // Only frameworks that declare code prefixes take part in the dex scan
                    LinkedHashMap dex = new LinkedHashMap<>();
                    for (Map.Entry framework : ((Map<?, ?>) multiTypeHolder.secondary).entrySet()) {
                        if (!((EnhancedPattern) framework.getValue()).dexPrefixes.isEmpty()) {
                            dex.put(framework.getKey(), framework.getValue());
                        }
                    }

                    // Frameworks keep their map order here, so prefixes reach the dex scan in the
                    // same order as the signature table.
                    List<Pair2> dexPrefixesPair = new ArrayList<>(dex.size());
                    for (Map.Entry framework : (Set<Map.Entry>) dex.entrySet()) {
                        Framework owner = (Framework) framework.getKey();
                        List dexPrefix = ((EnhancedPattern) framework.getValue()).dexPrefixes;
                        dexPrefixesPair.add(new Pair2(owner, dexPrefix));
                    }

                    if (!dexPrefixesPair.isEmpty()) {
                        // Each dex stream is closed before the next one is opened. A failure in
                        // one stops the remaining streams, closes the zip, and is logged once for
                        // the whole path.
                        for (Object dexZip : dexfiles) {
                            InputStream dexStream = zip.getInputStream((ZipEntry) dexZip);
                            try {
                                ErrorLog.scanDex(dexStream, dexPrefixesPair, new HitCollector(1, hits));
                            } catch (Throwable e) {
                                Comparisons.closeFinally(dexStream, e);
                                throw e;
                            }
                            dexStream.close();
                        }
                    }
                }
            } catch (Throwable e) {
                Comparisons.closeFinally(zip, e);
                throw e;
            }
            zip.close();
            result5 = UnitValue.INSTANCE;
        } catch (Throwable e) {
            result5 = new Failure(e);
        }
        if (ResultUtils.failureOf(result5) != null) {
            LogTree.warn(new Object[]{zipPath});
        }
    }

    public static final void scanDirectoryForLibs(MultiTypeHolder multiTypeHolder, String dirPath, LinkedHashSet<FrameworkHit> hits) {
        // A null path, a missing path, a non-directory or an unreadable listing all return without
        // logging. Only thrown exceptions reach the warning.
        if (dirPath == null) {
            return;
        }
        Object result3;
        try {
            File dir = new File(dirPath);
            if (!dir.exists() || !dir.isDirectory()) {
                return;
            }
            // listFiles is not recursive, so only files directly in this directory are matched.
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            ItemSequence fileSequence = files.length == 0 ? EmptySequence.INSTANCE : new ArraySequence(0, files);

            for (Map.Entry framework : ((Map<?, ?>) multiTypeHolder.secondary).entrySet()) {
                Framework owner = (Framework) framework.getKey();
                EnhancedPattern pattern = (EnhancedPattern) framework.getValue();
                for (String nativeLibPrime : (List<String>) pattern.nativeLibs) {
                    for (Iterator iterator = fileSequence.iterator(); iterator.hasNext();) {
                        File file = (File) iterator.next();
                        String fileName = file.getName();
                        if (TextCompare.matches(fileName, nativeLibPrime, true)) {
                            hits.add(new FrameworkHit(owner, 90, ("Native library: " + nativeLibPrime + " found in " + dir.getName())));
                            // This leaves only the file loop. Each library name adds at most one
                            // hit per framework, scored 90, however many files match.
                            break;
                        }
                    }
                }
            }

            result3 = UnitValue.INSTANCE;
        } catch (Throwable e) {
            result3 = new Failure(e);
        }
        if (ResultUtils.failureOf(result3) != null) {
            LogTree.warn(new Object[]{dirPath});
        }
    }

    @Override
    public PendingTask afterResult(Object decision) {
        Boolean enabled = (Boolean) decision;
        CrashController crashlyticsController = (CrashController)this.secondary;
        // A null decision throws NullPointerException here on unboxing.
        if(!enabled) {
            // Level 2 is Log.VERBOSE, and the level 3 check below is Log.DEBUG.
            if(Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            FileStore fileStore = crashlyticsController.fileStore;
            ReportFileFilter filter = CrashController.REPORT_FILTER;
            // With collection disabled, cached reports are deleted first: crash files matching
            // REPORT_FILTER, then everything in the three report directories. Only after that is
            // reportsHandled completed with null.
            for (File file : (List<File>) FileStore.toList(((File) fileStore.crashDir).listFiles(filter))) {
                file.delete();
            }
            FileStore reportFiles = ((ReportStore) crashlyticsController.reportHolder.primary).files;
            ReportStore.deleteAll(FileStore.toList(((File) reportFiles.firstReportDir).listFiles()));
            ReportStore.deleteAll(FileStore.toList(((File) reportFiles.secondReportDir).listFiles()));
            ReportStore.deleteAll(FileStore.toList(((File) reportFiles.thirdReportDir).listFiles()));
            crashlyticsController.reportsHandled.complete(null);
            return TaskResults.completed(null);
        }
        if(Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }

        boolean booleanValue = enabled;
        g0_2 dataCollection = crashlyticsController.dataCollection;
        if(booleanValue) {
            ((TaskSource) dataCollection.B).complete(null);
            return ((PendingTask)this.primary).chainOnSuccess(crashlyticsController.worker.executor, new SwitchContinuation(5, this));
        }
        errors.Failure.fail("An invalid data collection token was used.");
        return null;
    }

    @Override
    public void onProgress(String name, long startValue, long currentValue, long endValue) {
        RequestListener observer = (RequestListener)this.primary;
        if(observer != null) {
            observer.onProgress(name, startValue, currentValue, endValue);
        }
    }

    @Override
    public Object get() {
        // Each call builds a new handler, scope and file locator before creating the store.
        Context context = (Context) ((TaggedValue) this.primary).value;
        ExecutionContext dispatcher = (ExecutionContext) ((LazyValue) this.secondary).get();
        IndexedHandler handler = new IndexedHandler(7, new ScanRequest(19));
        TaskScope scope = Delay.scopeOf(dispatcher);
        FileLocator locator = new FileLocator(context, 0);
        return StoreFactory.create(SessionSerializer.INSTANCE, handler, scope, locator);
    }

    public RolloutsSnapshot toRolloutsSnapshot(ConfigSnapshot snapshot) throws ConfigParseException {
        JSONArray rollouts = snapshot.rollouts;
        long secondTimestamp = snapshot.templateVersion;
        HashSet rolloutAssignments = new HashSet<>();
        int i = 0;
        while(i < rollouts.length()) {
            try {
                JSONObject rollout = rollouts.getJSONObject(i);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray affectedKeys = rollout.getJSONArray("affectedParameterKeys");
                // Only the first affected key is used. An empty array gives the key "" through
                // optString.
                if(affectedKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedKeys));
                }
                String parameterKey = affectedKeys.optString(0, "");
                ConfigSnapshot active = ((ConfigCache) this.primary).peek();
                String fallbackValue = null;
                String valueFromBundle;
                if(active != null) {
                    try {
                        // JSONObject.getString throws when the key is absent, so a missing value
                        // falls through to the defaults cache and finally to "". Example: a
                        // rollout r1 with variant v2 and keys ["color","size"], where the active
                        // config lacks "color" and the defaults hold "color":"blue". This gives
                        // one assignment r1, v2, color, "blue", plus a warning.
                        valueFromBundle = active.values.getString(parameterKey);
                    } catch(JSONException e) {
                        valueFromBundle = null;
                    }
                } else {
                    valueFromBundle = null;
                }
                if(valueFromBundle == null) {
                    ConfigSnapshot defaults = ((ConfigCache) this.secondary).peek();
                    if(defaults != null) {
                        try {
                            fallbackValue = defaults.values.getString(parameterKey);
                        } catch(JSONException e) {
                        }
                    }
                    if(fallbackValue != null) {
                        valueFromBundle = fallbackValue;
                    } else {
                        valueFromBundle = "";
                    }
                }

                int marker = AssignmentSpec.MARKER;
                AssignmentBuilder bundle = new AssignmentBuilder();
                if(rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                bundle.rolloutId = rolloutId;
                String variantId = rollout.getString("variantId");
                if(variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                bundle.variantId = variantId;
                if(parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                bundle.parameterKey = parameterKey;
                bundle.parameterValue = valueFromBundle;
                // Every assignment takes the template version of the snapshot being converted.
                bundle.templateVersion = secondTimestamp;
                bundle.setBits |= 1;
                rolloutAssignments.add(bundle.build());
                i++;
            }
            catch(JSONException localJSONException) {
                throw new ConfigParseException("Exception parsing rollouts metadata to create RolloutsState.", localJSONException);
            }
        }

        return new RolloutsSnapshot(rolloutAssignments);
    }

    @Override
    public void onResult(String name, long requestId, int statusCode, Object payload, long startValue, long endValue) {
        RequestListener listener = (RequestListener)this.primary;
        // With no listener, results are dropped entirely, and a 2001 status triggers neither the
        // warning nor any refresh. A 2001 status is still forwarded unchanged after the refreshes.
        if(listener != null) {
            if(statusCode == 2001) {
                QueueState queue = (QueueState) this.secondary;
                Object[] args = {queue.sequenceNumber};
                CastLogger logger = queue.logger;
                Log.w(logger.tag, logger.format("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", args));
                // The list is copy-on-write, so this loop walks a snapshot. Listeners added or
                // removed during a refresh are not seen until the next 2001 result. Only entries
                // of kind 1 are refreshed.
                for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) ((UiController) queue.holder.primary).listeners) {
                    switch (entry.kind) {
                        case 1: {
                            ((QueueUpdater)entry.target).refresh();
                            continue;
                        }
                        default:
                            continue;
                    }
                }
                listener.onResult(name, requestId, 2001, payload, startValue, endValue);
                return;
            }
            listener.onResult(name, requestId, statusCode, payload, startValue, endValue);
        }
    }

    @Override
    public final String toString() {
        switch(this.type) {
            case 7: {
                RowVariable row = (RowVariable) this.primary;
                String text = "[ ";
                if(row != null) {
                    // Assumes strengths holds at least nine values; only the first nine are
                    // printed.
                    for (int i = 0; i < 9; i++) {
                        text = text + ((RowVariable) this.primary).strengths[i] + " ";
                    }
                }
                return text + "] " + (RowVariable) this.primary;
            }
            case 12: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                ArrayList values = (ArrayList) this.primary;
                int size = values.size();
                int i = 0;
                // Separators go only between entries. Entries a and b give X{a, b}, where X is the
                // simple class name of secondary, and no entries give X{}.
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
