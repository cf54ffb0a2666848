package app.db;

import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.cast.d0_2;
import com.google.android.gms.internal.cast.u0_2;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.j7_2;
import com.google.android.gms.internal.measurement.k7_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.android.gms.internal.measurement.y7_2;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.SSLSocket;

import app.evsavan.ApiFeature;
import app.evsavan.RemoteServiceClient;
import app.evsavan.ServiceProxy;
import app.regex.Charsets;
import app.regex.Strings;
import app.task.FlagRegistry;
import app.task.FlagSource;
import binder.BinderCallback;
import calls.RemoteInvocation;
import check.Checks;
import client.ServiceClient;
import components.RegisteredComponent;
import encoding.HexDigits;
import failure.Failure;
import features.FeatureSet;
import ia.AppInfo;
import platform.ReflectiveSocketAdapter;
import platform.SocketAdapter;
import platform.SocketAdapterFactory;
import registry.RegistrarProcessor;
import runtime.InstanceFactory;
import scheduling.PriorityConfig;
import scheduling.SchedulerConfig;
import scheduling.SchedulerFlag;
import statement.SqlStatement;
import stream.ByteString;
import tasks.CompletionSource;
import tracing.NamedComponentFactory;
import transport.Priority;

/**
 * Only value() depends on the variant; every other method behaves the same for all instances.
 */
public final class SettingsHelper implements InstanceFactory, SocketAdapterFactory, RegistrarProcessor, RemoteInvocation, FlagSource {
    public static final SettingsHelper INT_SETTING_10 = new SettingsHelper(10);
    public static final SettingsHelper LONG_SETTING_12 = new SettingsHelper(12);
    public static final SettingsHelper INT_SETTING_13 = new SettingsHelper(13);
    public static final SettingsHelper STRING_SETTING_14 = new SettingsHelper(14);
    public static final SettingsHelper INT_SETTING_15 = new SettingsHelper(15);
    public static final SettingsHelper LONG_SETTING_16 = new SettingsHelper(16);
    public static final SettingsHelper LONG_SETTING_17 = new SettingsHelper(17);
    public static final SettingsHelper LONG_SETTING_18 = new SettingsHelper(18);
    public static final SettingsHelper STRING_SETTING_19 = new SettingsHelper(19);
    public static final SettingsHelper INT_SETTING_20 = new SettingsHelper(20);
    public static final SettingsHelper INT_SETTING_21 = new SettingsHelper(21);
    public static final SettingsHelper STRING_SETTING_22 = new SettingsHelper(22);
    public static final SettingsHelper INT_SETTING_23 = new SettingsHelper(23);
    public static final SettingsHelper BOOLEAN_FLAG_24 = new SettingsHelper(24);
    public static final SettingsHelper BOOLEAN_FLAG_25 = new SettingsHelper(25);
    public static final SettingsHelper BOOLEAN_FLAG_26 = new SettingsHelper(26);
    public static final SettingsHelper INT_SETTING_27 = new SettingsHelper(27);
    /**
     * The constants use 10 and 12 to 27. In value(), 10, 27 and any unlisted number fall to the
     * default branch.
     */
    public final int variant;

    public SettingsHelper(int variant) {
        this.variant = variant;
    }

    /**
     * Two hex characters make one byte, high nibble first, so "1f" gives (1 << 4) + 15 = 31. An
     * empty string gives zero bytes. An odd length goes to Failure.illegalArgument, and null is
     * returned if that call comes back.
     */
    public static ByteString hexToBytes(String hex) {
        if (hex.length() % 2 == 0) {
            int length = hex.length() / 2;
            byte[] bytes = new byte[length];

            for (int index = 0; index < length; ++index) {
                int offset = index * 2;
                bytes[index] = (byte) ((HexDigits.decode(hex.charAt(offset)) << 4) + HexDigits.decode(hex.charAt(offset + 1)));
            }

            return new ByteString(bytes);
        } else {
            Failure.illegalArgument("Unexpected hex string: ".concat(hex));
            return null;
        }
    }

    /**
     * The source text is kept with the bytes; text must be non-null or getClass() throws.
     */
    public static ByteString fromString(String text) {
        text.getClass();
        byte[] bytes = text.getBytes(Charsets.utf8);
        Objects.requireNonNull(bytes);
        ByteString byteString = new ByteString(bytes);
        byteString.utf8 = text;
        return byteString;
    }

    /**
     * myLooper() is null on a thread without a looper, so such threads report false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Object get() {
        SettingsProvider clock = new SettingsProvider(9);
        HashMap configs = new HashMap<>();
        Set noFlags = Collections.EMPTY_SET;
        // EMPTY_SET and unmodifiableSet never return null, so these checks pass for the sets built
        // here.
        if (noFlags != null) {
            PriorityConfig defaultConfig = new PriorityConfig(30000L, 86400000L, noFlags);
            configs.put(Priority.DEFAULT, defaultConfig);
            if (noFlags != null) {
                PriorityConfig highestConfig = new PriorityConfig(1000L, 86400000L, noFlags);
                configs.put(Priority.HIGHEST, highestConfig);
                if (noFlags != null) {
                    // Only VERY_LOW carries a flag, DEVICE_IDLE; the other two priorities get the
                    // empty set.
                    SchedulerFlag[] idleFlags = {SchedulerFlag.DEVICE_IDLE};
                    Set idleOnly = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
                    if (idleOnly != null) {
                        PriorityConfig veryLowConfig = new PriorityConfig(86400000L, 86400000L, idleOnly);
                        configs.put(Priority.VERY_LOW, veryLowConfig);
                        if (configs.keySet().size() >= Priority.values().length) {
                            new HashMap<>();
                            return new SchedulerConfig(clock, configs);
                        }
                        Failure.illegalState("Not all priorities have been configured");
                        return null;
                    }
                    Checks.nullValue("Null flags");
                    return null;
                }
                Checks.nullValue("Null flags");
                return null;
            }
            Checks.nullValue("Null flags");
            return null;
        }
        Checks.nullValue("Null flags");
        return null;
    }

    // Each variant reads one remote flag.
    @Override
    public Object value() {
        switch (this.variant) {
            case 12: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.b.b();
            }
            case 13: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                // The (int) cast wraps Long values outside the int range, as in SettingsProvider.
                return (int) ((Long) y6_2.l0.b()).longValue();
            }
            case 14: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (String) y6_2.M.b();
            }
            case 15: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.K.b()).longValue();
            }
            case 16: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.f.b();
            }
            case 17: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.y.b();
            }
            case 18: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (Long) y6_2.p0.b();
            }
            case 19: {
                List registered = FlagRegistry.flags;
                v7_2.x.get();
                return (String) w7_2.f.b();
            }
            case 20: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.u.b()).longValue();
            }
            case 21: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.p.b()).longValue();
            }
            case 22: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (String) y6_2.k.b();
            }
            case 23: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.v.b()).longValue();
            }
            case 24: {
                List registered = FlagRegistry.flags;
                k7_2 flags = (k7_2) j7_2.x.w.w;
                return (Boolean) k7_2.c.b();
            }
            case 25: {
                List registered = FlagRegistry.flags;
                g8_2 flags = (g8_2) f8_2.x.w.w;
                return (Boolean) g8_2.a.b();
            }
            case 26: {
                List registered = FlagRegistry.flags;
                x7_2.x.get();
                return (Boolean) y7_2.b.b();
            }
            default: {
                List registered = FlagRegistry.flags;
                x6_2.x.get();
                return (int) ((Long) y6_2.n0.b()).longValue();
            }
        }
    }

    // Sends transaction 19 with a new callback binder, then completes with true.
    @Override
    public void accept(Object client, Object result) {
        // client must be a RemoteServiceClient and result a CompletionSource, or the casts throw
        // ClassCastException. The result is set only if x1 returns normally; if it throws,
        // completion is left unset.
        CompletionSource completion = (CompletionSource) result;
        ServiceClient serviceClient = (RemoteServiceClient) client;
        ApiFeature feature = FeatureSet.requiredFeature;
        jg proxy = (ServiceProxy) serviceClient.getService();
        BinderCallback callback = u0_2.i();
        Parcel parcel = proxy.y0();
        d0_2.b(parcel, callback);
        proxy.x1(parcel, 19);
        completion.setResult(Boolean.TRUE);
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        // This is a prefix match, so classes in subpackages of that package also match.
        return Strings.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public SocketAdapter create(SSLSocket socket) throws NoSuchMethodException {
        Class socketClass = socket.getClass();
        Class current = socketClass;

        while (!current.getSimpleName().equals("OpenSSLSocketImpl")) {
            current = current.getSuperclass();
            if (current == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }

        return new ReflectiveSocketAdapter(current);
    }

    /**
     * Binds 35 parameters: 1 to 34 are the entity's fields in order, and 35 is the key again. The
     * indexes must match the placeholder order of the statement used with this.
     */
    public void bindEntity(SqlStatement statement, Object entity) {
        AppInfo appInfo = (AppInfo) entity;
        String key = appInfo.key;
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }

        String text = appInfo.text2;
        if (text == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, text);
        }

        text = appInfo.text3;
        if (text == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, text);
        }

        text = appInfo.text4;
        if (text == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, text);
        }

        // Primitive fields are always bound, while nullable String, Integer and Long fields bind
        // NULL when null.
        statement.bindLong(5, appInfo.number5);
        statement.bindLong(6, appInfo.number6);
        statement.bindLong(7, appInfo.number7);
        Integer optionalNumber = appInfo.optionalNumber8;
        if (optionalNumber == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, optionalNumber.intValue());
        }

        statement.bindLong(9, appInfo.number9);
        text = appInfo.text10;
        if (text == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, text);
        }

        text = appInfo.text11;
        if (text == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, text);
        }

        statement.bindLong(12, appInfo.number12);
        statement.bindLong(13, appInfo.number13);
        statement.bindLong(14, appInfo.number14);
        statement.bindLong(15, appInfo.number15);
        statement.bindLong(16, appInfo.number16);
        text = appInfo.text17;
        if (text == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, text);
        }

        text = appInfo.text18;
        if (text == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, text);
        }

        // Booleans are stored as 1 or 0.
        statement.bindLong(19, (long) (appInfo.flag19 ? 1 : 0));
        Long optionalLong = appInfo.optionalLong20;
        if (optionalLong == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, optionalLong);
        }

        statement.bindLong(21, (long) (appInfo.flag21 ? 1 : 0));
        statement.bindLong(22, (long) (appInfo.flag22 ? 1 : 0));
        statement.bindLong(23, (long) (appInfo.flag23 ? 1 : 0));
        statement.bindLong(24, (long) (appInfo.flag24 ? 1 : 0));
        statement.bindLong(25, (long) (appInfo.flag25 ? 1 : 0));
        statement.bindLong(26, (long) (appInfo.flag26 ? 1 : 0));
        statement.bindLong(27, appInfo.number27);
        statement.bindLong(28, appInfo.number28);
        statement.bindLong(29, appInfo.number29);
        statement.bindLong(30, appInfo.number30);
        statement.bindLong(31, appInfo.number31);
        statement.bindLong(32, appInfo.number32);
        text = appInfo.text33;
        if (text == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, text);
        }

        statement.bindLong(34, appInfo.number34);
        // The key is bound once more for the row match.
        if (key == null) {
            statement.bindNull(35);
            return;
        }
        statement.bindString(35, key);
    }

    /**
     * Keeps the order and size of the registrar's list. Named components are replaced by copies
     * whose factory wraps the original, and unnamed ones pass through unchanged.
     */
    public List wrapComponents(ComponentRegistrar registrar) {
        ArrayList wrapped = new ArrayList<>();
        Iterator iterator = ((List<RegisteredComponent>) registrar.getComponents()).iterator();

        while (iterator.hasNext()) {
            RegisteredComponent component = (RegisteredComponent) iterator.next();
            String name = component.name;
            if (name != null) {
                NamedComponentFactory factory = new NamedComponentFactory(0, name, component);
                component = new RegisteredComponent(name, component.interfaces, component.dependencies, component.instantiation, component.type, factory, component.events);
            }

            wrapped.add(component);
        }

        return wrapped;
    }
}
