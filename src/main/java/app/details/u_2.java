/*
 * Runs one of seven suspendable bodies picked by resumeState. They are a DataStore version check,
 * a preferences-migration key check, two preview-sheet updates (image and text), building an
 * AppInfo from an installed package, per-package framework detection with a cache, and counting
 * entry kinds in an APK zip. Callers build an instance with its state number and captured objects.
 * invoke then asks create for a fresh instance that carries those captures plus the call's
 * parameter, and runs invokeSuspend on it with Unit. Each body first passes its incoming result
 * through throwOnFailure, so a failed result is thrown before any work.
 */
package app.details;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.datastore.core.Data;
import androidx.datastore.core.State;
import androidx.datastore.migrations.SharedPreferencesMigration_androidKt;
import androidx.datastore.preferences.core.Preferences;

import ui.binding.BottomSheetApkFilePreviewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.appanalyzer.ui.tv.AppDetailsActivity;
import com.dalvivik.android.developertools.R;

import kotlin.Unit;
import app.db.AppUtils;
import app.db.AppInfo;
import logging.LogSettings;
import app.details.ApkFilePreviewSheet;
import app.details.PackageFlags;
import app.apk.MultiTypeHolder;
import app.details.ScanRequest;
import app.apk.ApkStatistics;
import app.apk.Framework;
import app.apk.FrameworkHit;
import app.scan.StateViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Holds several coroutine lambda bodies; resumeState selects which one runs.
public final class u_2 extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Selects the body in invoke, create and invokeSuspend. States 1, 4, 6, 7, 9 and 10 have their
	 * own cases, and 11 falls to default.
	 */
	public final int resumeState;
	/**
	 * Capture handed to every new instance: the old State in 1, the requested key set in 4, the
	 * sheet in 6, the text in 7, the package name in 9, the MultiTypeHolder in 10 and the APK path
	 * in 11.
	 */
	public final Object argument;
	/**
	 * In states 1 and 4 this is the invoke parameter, set by create. In the other states it is a
	 * second capture that create copies from this.value (bytes, sheet, activity, PackageInfo or
	 * view model).
	 */
	public Object value;

	/**
	 * Two-capture form, used by create for states 6, 7, 9, 10 and 11.
	 */
	public u_2(Object value, Object argument, Continuation completion, int resumeState) {
		// Arity 2 matches the two-argument Function2 shape that invoke implements.
		super(2, completion);
		this.resumeState = resumeState;
		this.value = value;
		this.argument = argument;
	}

	/**
	 * One-capture form for states 1 and 4; value stays null until create assigns the invoke
	 * parameter.
	 */
	public u_2(Object argument, Continuation completion, int resumeState) {
		super(2, completion);
		this.resumeState = resumeState;
		this.argument = argument;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// States 6 and 7 return Unit whatever their body returns.
		switch (resumeState) {
			// States 1 and 4 hand back the Boolean their body computes.
			case 1: {
				State state = (State) p1;
				return ((u_2) create((Continuation) p2, state))
						.invokeSuspend(Unit.INSTANCE);
			}
			case 4: {
				Preferences prefs = (Preferences) p1;
				return ((u_2) create((Continuation) p2, prefs))
						.invokeSuspend(Unit.INSTANCE);
			}
			case 6: {
				Object scope = p1;
				u_2 continuation =
						(u_2) create((Continuation) p2, scope);
				Unit unit = Unit.INSTANCE;
				continuation.invokeSuspend(unit);
				return unit;
			}
			case 7: {
				Object scope = p1;
				u_2 continuation =
						(u_2) create((Continuation) p2, scope);
				Unit unit = Unit.INSTANCE;
				continuation.invokeSuspend(unit);
				return unit;
			}
			case 9: {
				Object scope = p1;
				return ((u_2) create((Continuation) p2, scope))
						.invokeSuspend(Unit.INSTANCE);
			}
			case 10: {
				Object scope = p1;
				return ((u_2) create((Continuation) p2, scope))
						.invokeSuspend(Unit.INSTANCE);
			}
			default: {
				Object scope = p1;
				return ((u_2) create((Continuation) p2, scope))
						.invokeSuspend(Unit.INSTANCE);
			}
		}
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// Bridges the library's (value, completion) order to the local (completion, value)
		// overload below.
		return create(completion, value);
	}

	public final Continuation create(Continuation completion, Object value) {
		switch (resumeState) {
			// Only states 1 and 4 keep the incoming value; every other branch ignores it and
			// copies this instance's captures.
			case 1: {
				u_2 continuation =
						new u_2((State) argument, completion, 1);
				continuation.value = value;
				return continuation;
			}
			case 4: {
				u_2 continuation =
						new u_2((Set) argument, completion, 4);
				continuation.value = value;
				return continuation;
			}
			case 6:
				return new u_2(
						(byte[]) this.value, (ApkFilePreviewSheet) argument, completion, 6);
			case 7:
				return new u_2(
						(ApkFilePreviewSheet) this.value, (String) argument, completion, 7);
			case 9:
				return new u_2(
						(AppDetailsActivity) this.value, (String) argument, completion, 9);
			case 10:
				return new u_2(
						(PackageInfo) this.value, (MultiTypeHolder) argument, completion, 10);
			// Any state not listed, 11 included, builds a state-11 instance, so an unknown state
			// runs the APK statistics body.
			default:
				return new u_2(
						(StateViewModel) this.value, (String) argument, completion, 11);
		}
	}

	@Override
	public final Object invokeSuspend(Object arg) {
		int state = resumeState;
		Unit unit = Unit.INSTANCE;
		Object nothing = null;
		Object arg2 = argument;
		switch (state) {
			case 1: {
				ResultKt.throwOnFailure(arg);
				State part = (State) this.value;
				// True only when the current state is Data and its version does not exceed the
				// captured one. Data at version 3 against a captured version 5 gives true, version
				// 6 gives false, and a non-Data state gives false.
				return part instanceof Data && part.getVersion() <= ((State) arg2).getVersion();
			}
			case 4: {
				boolean result = false;
				ResultKt.throwOnFailure(arg);
				// Names of every stored key, gathered so the requested names can be looked up by
				// string.
				Iterable keys = ((Preferences) this.value).asMap().keySet();
				ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
				for (Preferences.Key permission : (Iterable<Preferences.Key>) keys) {
					names.add(permission.getName());
				}
				Set requested = (Set) arg2;
				// A reference comparison: passing the MIGRATE_ALL_KEYS set itself yields true
				// without looking at stored keys.
				if (requested != SharedPreferencesMigration_androidKt.getMIGRATE_ALL_KEYS()) {
					if (requested == null || !requested.isEmpty()) {
						Iterator iterator = requested.iterator();
						// Returns false once every requested name is found, and falls out to true
						// at the first missing one. For requested {"a","b"}, stored ["a"] gives
						// true, stored ["a","b"] gives false, and an empty request stays false.
						do {
							if (!iterator.hasNext()) {
								return result;
							}
						} while (names.contains((String) iterator.next()));
						result = true;
					}
				} else {
					result = true;
				}
				return result;
			}
			case 6: {
				ApkFilePreviewSheet sheet = (ApkFilePreviewSheet) arg2;
				ResultKt.throwOnFailure(arg);
				byte[] bytes = (byte[]) this.value;
				// A null byte array and a bitmap that fails to decode get different error messages
				// on the sheet.
				if (bytes != null) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					if (bitmap != null) {
						BottomSheetApkFilePreviewBinding binding = sheet.binding;
						// Each getClass call is a null check: a null binding throws
						// NullPointerException before its view is touched.
						binding.getClass();
						((ImageView) binding.imagePreview).setImageBitmap(bitmap);
						BottomSheetApkFilePreviewBinding binding1 = sheet.binding;
						binding1.getClass();
						((ImageView) binding1.imagePreview).setVisibility(0);
						BottomSheetApkFilePreviewBinding binding3 = sheet.binding;
						binding3.getClass();
						((NestedScrollView) binding3.previewContainer).setVisibility(0);
						BottomSheetApkFilePreviewBinding binding4 = sheet.binding;
						binding4.getClass();
						TextView k = (MaterialTextView) binding4.textPreview;
						// The caption is formatted from the image_dimensions string with width
						// then height, so a 640 by 480 bitmap passes 640 and 480.
						int width = bitmap.getWidth();
						Integer integer = new Integer(width);
						int height = bitmap.getHeight();
						Object[] os = new Object[] {integer, new Integer(height)};
						k.setText(sheet.getResources().getString(R.string.image_dimensions, os));
						BottomSheetApkFilePreviewBinding binding5 = sheet.binding;
						binding5.getClass();
						((MaterialTextView) binding5.textPreview).setVisibility(0);
					} else {
						ApkFilePreviewSheet.showError(sheet, "Failed to decode image");
					}
				} else {
					ApkFilePreviewSheet.showError(sheet, "Image is too large or cannot be read");
				}
				return unit;
			}
			case 7: {
				ResultKt.throwOnFailure(arg);
				ApkFilePreviewSheet sheet = (ApkFilePreviewSheet) this.value;
				BottomSheetApkFilePreviewBinding binding = sheet.binding;
				binding.getClass();
				((MaterialTextView) binding.textPreview).setText((String) arg2);
				BottomSheetApkFilePreviewBinding binding1 = sheet.binding;
				binding1.getClass();
				((MaterialTextView) binding1.textPreview).setVisibility(0);
				BottomSheetApkFilePreviewBinding binding3 = sheet.binding;
				binding3.getClass();
				((NestedScrollView) binding3.previewContainer).setVisibility(0);
				return unit;
			}
			case 9: {
				Context context = (AppDetailsActivity) this.value;
				String packageName = (String) arg2;
				ResultKt.throwOnFailure(arg);
				l2: {
					PackageInfo packageInfo;
					ApplicationInfo applicationInfo;
					String label;
					long now;
					String labelLower;
					String versionName;
					long versionCode;
					int appFlags;
					Integer compileSdk;
					int targetSdkVersion;
					Exception error;
					try {
						int sdkInt = Build.VERSION.SDK_INT;
						// From SDK 33 the flags come from PackageFlags; earlier releases use the
						// int-flag overload with a fixed value.
						if (sdkInt >= 33) {
							packageInfo =
									context.getPackageManager()
											.getPackageInfo(
													packageName, PackageFlags.activitiesAndPermissionsFlags());
						} else {
							packageInfo =
									context.getPackageManager()
											.getPackageInfo(packageName, 4225);
						}
						applicationInfo = packageInfo.applicationInfo;
						// Thrown inside the try so a missing ApplicationInfo takes the same
						// log-and-return-null path as a lookup failure.
						if (applicationInfo == null) {
							throw new IllegalStateException(
									"ApplicationInfo is null for ".concat(packageName));
						}
						label = applicationInfo.loadLabel(context.getPackageManager()).toString();
						// One timestamp feeds all three time fields of the AppInfo, so they are
						// equal.
						now = System.currentTimeMillis();
						// Locale.ROOT makes the lowered label independent of the device language.
						labelLower = label.toLowerCase(Locale.ROOT);
						labelLower.getClass();
						versionName = packageInfo.versionName;
						// The long version code exists only from SDK 28; before that the int
						// versionCode is widened.
						versionCode =
								sdkInt >= 28
										? packageInfo.getLongVersionCode()
										: packageInfo.versionCode;
						targetSdkVersion = applicationInfo.targetSdkVersion;
						// appFlags receives minSdkVersion from SDK 24 and 0 before it; compileSdk
						// is null before SDK 31.
						appFlags = sdkInt >= 24 ? applicationInfo.minSdkVersion : 0;
						if (sdkInt >= 31) {
							int compileSdkVersion = applicationInfo.compileSdkVersion;
							compileSdk = new Integer(compileSdkVersion);
						} else {
							compileSdk = null;
						}
					} catch (Exception e2) {
						error = e2;
						break l2;
					}
					// A failure reading the file size leaves apkSize at 0 instead of abandoning
					// the whole record.
					long apkSize = 0L;
					try {
						try {
							apkSize =
									new File(applicationInfo.sourceDir)
											.length();
						} catch (Exception e2) {
						}
						String sourceDir = applicationInfo.sourceDir;
						long firstInstallTime = packageInfo.firstInstallTime;
						long lastUpdateTime = packageInfo.lastUpdateTime;
						int sdkInt =
								Build.VERSION.SDK_INT;
						String installerPackage = null;
						try {
							// SDK 30 and later read the installer from InstallSourceInfo; any
							// failure leaves installerPackage null.
							installerPackage =
									sdkInt >= 30
											? context.getPackageManager()
											.getInstallSourceInfo(packageName)
											.getInstallingPackageName()
											: context.getPackageManager()
											.getInstallerPackageName(packageName);
						} catch (Exception e2) {
						}
						int flags =
								applicationInfo.flags;
						// Each boolean tests a single bit of applicationInfo.flags; bit 1 drives
						// isSystem.
						boolean isSystem = (flags & 1) != 0;
						boolean flag2 = (flags & 2) != 0;
						boolean flag3 = (flags & 0x8000) != 0;
						boolean flag4 = (flags & 0x8000000) != 0;
						String[] requestedPermissions = packageInfo.requestedPermissions;
						// Absent permission, activity or split arrays count as 0.
						int permissionCount = requestedPermissions != null
								? requestedPermissions.length
								: 0;
						ActivityInfo[] activities = packageInfo.activities;
						int activityCount = activities != null ? activities.length : 0;
						String[] splitPublicSourceDirs =
								applicationInfo.splitPublicSourceDirs;
						int splitCount =
								splitPublicSourceDirs != null ? splitPublicSourceDirs.length : 0;
						// Fields this body does not compute are passed as fixed null, 0, false or
						// true values.
						return new AppInfo(
								packageName,
								label,
								labelLower,
								versionName,
								versionCode,
								targetSdkVersion,
								appFlags,
								compileSdk,
								apkSize,
								sourceDir,
								null,
								firstInstallTime,
								lastUpdateTime,
								now,
								now,
								now,
								installerPackage,
								null,
								true,
								null,
								isSystem,
								flag2,
								flag3,
								flag4,
								false,
								false,
								permissionCount,
								0,
								activityCount,
								0,
								splitCount,
								0,
								null,
								0);
					} catch (Exception e2) {
						// Any exception while building the record falls through to the error log
						// below, and the body returns null.
						error = e2;
					}
				}
				AppUtils appUtils = LogSettings.logger;
				Object[] args = new Object[0];
				appUtils.getClass();
				AppUtils.logError(args);
				return nothing;
			}
			case 10: {
				MultiTypeHolder holder = (MultiTypeHolder) arg2;
				ResultKt.throwOnFailure(arg);
				PackageInfo info = (PackageInfo) this.value;
				ApplicationInfo applicationInfo = info.applicationInfo;
				Set set;
				// Without ApplicationInfo, a single NATIVE hit at confidence 10 is returned and
				// nothing is cached.
				if (applicationInfo == null) {
					set =
							SetsKt.setOf(
									new FrameworkHit(
											Framework.NATIVE,
											10,
											"No application info available"));
				} else {
					// Results are cached per package and last update time.
					String key = info.packageName + ":" + info.lastUpdateTime;
					// The cache map lives on the holder, so it is shared by every state-10 run
					// that uses the same holder.
					set = (Set) ((LinkedHashMap) holder.primary).get(key);
					if (set != null) {
						AppUtils appUtils = LogSettings.logger;
						Object[] args = new Object[] {info.packageName};
						appUtils.getClass();
						AppUtils.logDebug(args);
					} else {
						LinkedHashSet detections = new LinkedHashSet();
						try {
							// The native library directory is scanned before any APK so its hits
							// count toward the skip thresholds below.
							MultiTypeHolder.scanDirectoryForLibs(
									holder, applicationInfo.nativeLibraryDir, detections);
							// Public base and split paths come first; the private sourceDir and
							// splitSourceDirs are used only when neither public value is set.
							List sourceDirs = CollectionsKt.createListBuilder();
							String publicSourceDir = applicationInfo.publicSourceDir;
							if (publicSourceDir != null) {
								sourceDirs.add(publicSourceDir);
							}
							String[] splitPublicSourceDirs =
									applicationInfo.splitPublicSourceDirs;
							if (splitPublicSourceDirs != null) {
								CollectionsKt.addAll(sourceDirs, splitPublicSourceDirs);
							}
							if (sourceDirs.isEmpty()) {
								String sourceDir = applicationInfo.sourceDir;
								if (sourceDir != null) {
									sourceDirs.add(sourceDir);
								}
								String[] splitSourceDirs = applicationInfo.splitSourceDirs;
								if (splitSourceDirs != null) {
									CollectionsKt.addAll(sourceDirs, splitSourceDirs);
								}
							}
							ListIterator iterator =
									CollectionsKt.build(sourceDirs)
											.listIterator(0);
							// Skip deeper scans once a confident enough detection exists.
							l3: while (true) {
								ListIterator cursor = iterator;
								if (!cursor.hasNext()) break;
								// For each path: skip it if any hit is at 95 or more. Otherwise
								// scan zip entries, then scan streams only if no hit reached 90. A
								// hit at 92 after the entry scan skips the stream scan, and the
								// next path is then scanned by entries again.
								String path = (String) cursor.next();
								if (!detections.isEmpty()) {
									Iterator detection = detections.iterator();
									while (detection.hasNext()) {
										if (((FrameworkHit) detection.next()).confidence >= 95)
											continue l3;
									}
								}
								path.getClass();
								MultiTypeHolder.scanZipEntries(holder, path, detections);
								if (!detections.isEmpty()) {
									Iterator detection = detections.iterator();
									while (detection.hasNext()) {
										if (((FrameworkHit) detection.next()).confidence >= 90)
											continue l3;
									}
								}
								MultiTypeHolder.scanZipStreams(holder, path, detections);
							}
							l4: {
								// If no hit reaches 30, a NATIVE hit at 20 is added. A lone hit at
								// 25 thus gains the fallback, while one at 30 does not.
								if (!detections.isEmpty() && !detections.isEmpty()) {
									Iterator detection = detections.iterator();
									while (detection.hasNext()) {
										if (((FrameworkHit) detection.next()).confidence >= 30)
											break l4;
									}
								}
								detections.add(
										new FrameworkHit(
												Framework.NATIVE,
												20,
												"No framework signatures detected - likely native Android"));
							}
						} catch (SecurityException e2) {
							AppUtils appUtils = LogSettings.logger;
							Object[] args = new Object[] {info.packageName};
							appUtils.getClass();
							AppUtils.logError(args);
							detections.add(
									new FrameworkHit(
											Framework.NATIVE,
											10,
											"Security exception prevented detection"));
						} catch (Exception e2) {
							AppUtils appUtils = LogSettings.logger;
							Object[] args = new Object[] {info.packageName};
							appUtils.getClass();
							AppUtils.logError(args);
							detections.add(
									new FrameworkHit(Framework.NATIVE, 10, Intrinsics.stringPlus("Detection error: ", e2.getMessage())));
						}
						// Keep the most confident detection of each kind.
						LinkedHashMap byKind = new LinkedHashMap();
						Iterator detectionIterator = detections.iterator();
						while (detectionIterator.hasNext()) {
							Object detection = detectionIterator.next();
							Framework kind = ((FrameworkHit) detection).framework;
							Object bucket = byKind.get(kind);
							if (bucket == null) {
								bucket = new ArrayList();
								byKind.put(kind, bucket);
							}
							((List) bucket).add(detection);
						}
						ArrayList summaries = new ArrayList(byKind.size());
						for (Map.Entry entry : (Set<Map.Entry>) byKind.entrySet()) {
							Framework key2 = (Framework) entry.getKey();
							Iterator group = ((List) entry.getValue()).iterator();
							Object best;
							if (!group.hasNext()) {
								best = null;
							} else {
								best = group.next();
								if (group.hasNext()) {
									int bestConfidence = ((FrameworkHit) best).confidence;
									do {
										Object candidate = group.next();
										int candidateConfidence = ((FrameworkHit) candidate).confidence;
										// The strict comparison keeps the earlier hit on a tie;
										// hits at 80, 90 and 90 pick the first 90.
										if (bestConfidence < candidateConfidence) {
											best = candidate;
											bestConfidence = candidateConfidence;
										}
									} while (group.hasNext());
								}
							}
							FrameworkHit summary = (FrameworkHit) best;
							if (summary == null) {
								summary = new FrameworkHit(key2, 0, "");
							}
							summaries.add(summary);
						}
						// Whatever the outcome, fallback and error hits included, the set is
						// stored under the package and update-time key and reused until
						// lastUpdateTime changes.
						set = CollectionsKt.toSet(summaries);
						((LinkedHashMap) holder.primary).put(key, set);
						AppUtils appUtils = LogSettings.logger;
						Object[] args = {
							info.packageName,
							CollectionsKt.joinToString(set, ", ", "", "", -1, "...", (Function1) new ScanRequest(17))
						};
						appUtils.getClass();
						AppUtils.logDebug(args);
					}
				}
				return set;
			}
			default: {
				ResultKt.throwOnFailure(arg);
				AppUtils appUtils = ((StateViewModel) this.value).holder;
				String apkPath = (String) arg2;
				appUtils.getClass();
				l5: {
					ZipFile file;
					Exception error;
					try {
						// A path that cannot be opened as a zip is logged with logFailure and
						// yields null.
						file = new ZipFile(new File(apkPath));
					} catch (Exception e2) {
						error = e2;
						break l5;
					}
					ApkStatistics stats;
					try {
						Enumeration<? extends ZipEntry> entries = file.entries();
						long totalSize = 0L;
						long totalCompressed = 0L;
						int fileCount = 0;
						int dexCount = 0;
						int libCount = 0;
						int resCount = 0;
						int assetCount = 0;
						while (entries.hasMoreElements()) {
							ZipEntry entry = entries.nextElement();
							// Directories are skipped. Each file counts toward the totals and
							// toward the first matching category: .dex, then .so under lib/, then
							// res/, then assets/. An entry under lib/ without .so counts in no
							// category.
							if (!entry.isDirectory()) {
								fileCount++;
								totalSize += entry.getSize();
								totalCompressed += entry.getCompressedSize();
								String name = entry.getName();
								name.getClass();
								if (name.endsWith(".dex")) {
									dexCount++;
									continue;
								}
								String name1 = entry.getName();
								name1.getClass();
								if (StringsKt.startsWith(name1, "lib/", false)) {
									String libName = entry.getName();
									libName.getClass();
									if (libName.endsWith(".so")) {
										libCount++;
										continue;
									}
								}
								String name2 = entry.getName();
								name2.getClass();
								if (StringsKt.startsWith(name2, "res/", false)) {
									resCount++;
									continue;
								}
								String name3 = entry.getName();
								name3.getClass();
								if (StringsKt.startsWith(name3, "assets/", false)) {
									assetCount++;
								}
							}
						}
						// The ratio is the fraction saved by compression: 1000 bytes stored in 400
						// gives 0.6, and an empty archive gives 0 instead of dividing by zero.
						stats =
								new ApkStatistics(
										fileCount,
										totalSize,
										totalCompressed,
										totalSize > 0L
												? (float) (totalSize - totalCompressed) / totalSize
												: 0.0f,
										dexCount,
										libCount,
										resCount,
										assetCount);
					} catch (Throwable failure) {
						// closeFinally closes the zip with the original failure attached. The
						// rethrown exception is then caught and logged like an open failure, and
						// the body returns null.
						try {
							throw failure;
						} catch (Throwable rethrown) {
							try {
								CloseableKt.closeFinally(file, failure);
								throw rethrown;
							} catch (Exception closeError) {
								error = closeError;
								break l5;
							}
						}
					}
					try {
						// On success the file is closed before the statistics are returned; if
						// close throws, the statistics are dropped and the failure is logged.
						file.close();
						return stats;
					} catch (Exception e2) {
						error = e2;
					}
				}
				AppUtils appUtils1 = LogSettings.logger;
				Object[] args = new Object[] {apkPath};
				appUtils1.getClass();
				AppUtils.logFailure(args);
				return nothing;
			}
		}
	}
}
