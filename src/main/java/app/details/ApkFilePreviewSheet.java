/*
 * Bottom sheet that previews one entry of an APK. onCreateView binds the layout. When the paths
 * and name are present, onViewCreated reads the entry's paths, name, sizes, compression method and
 * type from the fragment arguments, fills the header, and launches a lifecycle-scoped coroutine.
 * onResume expands the sheet and scrolls it to the top. The static show helpers take the sheet
 * explicitly and either write a trimmed text block into textPreview and reveal previewContainer,
 * or put a message into errorLayout and hide previewContainer. All of them read the shared binding
 * field, so they must run between onCreateView and onDestroyView.
 */
package app.details;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import app.db.AppUtils;
import app.files.FileType;
import app.sync.MultiStepContinuation;
import ui.binding.BottomSheetApkFilePreviewBinding;
import text.Texts;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;
import formatting.Sizes;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ApkFilePreviewSheet extends BottomSheetDialogFragment {

    /**
     * Set by onCreateView and cleared by onDestroyView. The static helpers dereference it, so a
     * call after the view is destroyed throws NullPointerException at its first getClass() check.
     */
    public BottomSheetApkFilePreviewBinding binding;
    public final AppUtils formatter = new AppUtils(29);

    /** Runs the preview loading block on the IO dispatcher. */
    public static final Object loadPreview(ApkFilePreviewSheet sheet, String apkPath, String filePath,
            Continuation continuation) {
        // Reading the field makes sure the dispatcher holder is initialised.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // withContext runs LoadPreviewBlock on the IO dispatcher and suspends the caller until the
        // block finishes. The block receives filePath, the sheet and apkPath, in that order.
        Object result = BuildersKt.withContext(Dispatchers.getIO(),
                new LoadPreviewBlock(filePath, sheet, apkPath, null), continuation);
        // When withContext suspended, the COROUTINE_SUSPENDED marker must be handed back unchanged
        // so the coroutine machinery can resume the caller later. Otherwise the block already
        // finished and Unit is the result.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final void showCertificateInfo(ApkFilePreviewSheet sheet, String path) {
        // trimIndent strips the common leading indentation and the blank first and last lines, so
        // only the inserted path differs between calls. Every info helper below builds its text
        // the same way.
        String text = StringsKt.trimIndent("\n            Digital Certificate\n            \n            Path: " + path
                + "\n            \n            This file contains a digital certificate used to verify the APK's authenticity.\n            \n            Certificate files contain:\n            \u2022 Public key information\n            \u2022 Issuer details (who signed the app)\n            \u2022 Validity period\n            \u2022 SHA fingerprints\n            \u2022 Signature algorithm\n            \n            The certificate ensures the APK hasn't been tampered with and comes from the claimed developer.\n        ");
        // Each getClass() call is a null check on binding and throws NullPointerException if the
        // view has already been destroyed.
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setText(text);
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setVisibility(0);
        // previewContainer has to be made visible here as well, because onViewCreated hides it
        // when loading starts.
        sheet.binding.getClass();
        ((NestedScrollView) sheet.binding.previewContainer).setVisibility(0);
    }

    public static final void showDatabaseInfo(ApkFilePreviewSheet sheet, String path) {
        // Same pattern as the certificate text: a fixed description with the path inserted, shown
        // in textPreview.
        String text = StringsKt.trimIndent("\n            Database File\n            \n            Path: " + path
                + "\n            \n            This is a SQLite database file that may contain:\n            \u2022 Pre-populated data\n            \u2022 App configuration\n            \u2022 Offline content\n            \u2022 User preferences templates\n            \n            Database files in APKs are typically:\n            \u2022 Read-only reference data\n            \u2022 Initial app state\n            \u2022 Copied to app storage on first run\n            \n            Note: User data should never be in the APK itself.\n        ");
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setText(text);
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setVisibility(0);
        sheet.binding.getClass();
        ((NestedScrollView) sheet.binding.previewContainer).setVisibility(0);
    }

    public static final void showDexInfo(ApkFilePreviewSheet sheet, String path) {
        // Fixed DEX description with only the path filled in; it does not read the file's
        // contents.
        String text = StringsKt.trimIndent("\n            DEX File Information\n            \n            Path: " + path
                + "\n            \n            This is a Dalvik Executable (DEX) file containing compiled Android application code.\n            \n            DEX files contain:\n            \u2022 Compiled Java/Kotlin bytecode\n            \u2022 Class definitions\n            \u2022 Method implementations\n            \u2022 String constants\n            \u2022 Resource references\n        ");
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setText(text);
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setVisibility(0);
        sheet.binding.getClass();
        ((NestedScrollView) sheet.binding.previewContainer).setVisibility(0);
    }

    /**
     * Swaps the preview area for the error area. The progress bar's visibility is not changed
     * here.
     */
    public static final void showError(ApkFilePreviewSheet sheet, String message) {
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.errorText).setText(message);
        sheet.binding.getClass();
        ((LinearLayout) sheet.binding.errorLayout).setVisibility(0);
        // Hiding previewContainer keeps an earlier preview from staying on screen next to the
        // error.
        sheet.binding.getClass();
        ((NestedScrollView) sheet.binding.previewContainer).setVisibility(8);
    }

    public static final void showFontInfo(ApkFilePreviewSheet sheet, String path) {
        // The heading comes from a case-sensitive suffix test. "a.woff2" fails the ".woff" test
        // because it ends in "2", so it reaches the WOFF 2.0 branch. "Roboto.TTF" matches none of
        // the tests and gets the generic "Font" heading.
        String text = StringsKt.trimIndent("\n            " + (path.endsWith(".ttf") ? "TrueType Font"
                : path.endsWith(".otf") ? "OpenType Font"
                : path.endsWith(".woff") ? "Web Open Font Format"
                : path.endsWith(".woff2") ? "Web Open Font Format 2.0" : "Font") + "\n            \n            Path: " + path
                + "\n            \n            Custom fonts are used for:\n            \u2022 Brand consistency\n            \u2022 Special character support\n            \u2022 Icon fonts\n            \u2022 UI customization\n            \n            Font files can be large and impact app size. Consider:\n            \u2022 Using system fonts when possible\n            \u2022 Subsetting fonts to include only needed characters\n            \u2022 Using variable fonts for multiple weights/styles\n        ");
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setText(text);
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setVisibility(0);
        sheet.binding.getClass();
        ((NestedScrollView) sheet.binding.previewContainer).setVisibility(0);
    }

    public static final void showFileInfo(ApkFilePreviewSheet sheet, String path, FileType fileType) {
        // The type line reuses typeLabel, so it always matches the label shown in the header.
        String typeName = typeLabel(fileType);
        // Ordinals without their own description fall through to "Binary file content.", including
        // 13, which typeLabel calls a certificate. For example, ordinal 17 gets the label "Asset
        // File" and the AssetManager sentence.
        int ordinal = fileType.ordinal();
        // 12: compiled resources, 14: signature, 17: asset file, 18: resource file
        String description = ordinal != 12
                ? ordinal != 14
                ? ordinal != 17
                ? ordinal != 18 ? "Binary file content." : "Resource file that can be accessed via R class references."
                : "Raw asset file bundled with the app, accessible via AssetManager."
                : "Contains cryptographic signatures for verifying the APK's authenticity."
                : "Contains compiled Android resources like strings, layouts, and styles.";
        // The builder from Texts.startBuilder joins the leading pieces, then the description and
        // the closing indentation are appended. trimIndent can then strip the shared indentation
        // from every line of the result.
        String text = StringsKt.trimIndent(Texts.startBuilder("\n            File Information\n            \n            Path: ", path,
                "\n            Type: ", typeName, "\n            \n            ").append(description).append("\n        ").toString());
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setText(text);
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setVisibility(0);
        sheet.binding.getClass();
        ((NestedScrollView) sheet.binding.previewContainer).setVisibility(0);
    }

    public static final void showNativeLibraryInfo(ApkFilePreviewSheet sheet, String path) {
        // The architecture comes from the first ABI name found in the path, matched
        // case-sensitively. "x86_64" is tested before "x86" because a path such as
        // lib/x86_64/libfoo.so also contains "x86" and would otherwise be labelled 32-bit.
        String text = StringsKt.trimIndent("\n            Native Library Information\n            \n            Path: " + path
                + "\n            Architecture: " + (StringsKt.contains(path, "arm64-v8a", false) ? "ARM64 (64-bit ARM)"
                : StringsKt.contains(path, "armeabi-v7a", false) ? "ARMv7 (32-bit ARM)"
                : StringsKt.contains(path, "x86_64", false) ? "x86-64 (64-bit Intel/AMD)"
                : StringsKt.contains(path, "x86", false) ? "x86 (32-bit Intel/AMD)" : "Unknown")
                + "\n            \n            This is a compiled native library (.so file) containing machine code.\n            \n            Native libraries are used for:\n            \u2022 Performance-critical code\n            \u2022 Hardware acceleration\n            \u2022 Platform-specific features\n            \u2022 C/C++ libraries\n        ");
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setText(text);
        sheet.binding.getClass();
        ((MaterialTextView) sheet.binding.textPreview).setVisibility(0);
        sheet.binding.getClass();
        ((NestedScrollView) sheet.binding.previewContainer).setVisibility(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.bottom_sheet_apk_file_preview, parent, false);
        // viewId is updated before each lookup. When a lookup returns null, viewId still holds
        // that first missing child's id for the error message below.
        int viewId = R.id.buttonClose;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, viewId);
        if (materialButton != null) {
            viewId = R.id.errorLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (linearLayout != null) {
                viewId = R.id.errorText;
                MaterialTextView errorText = (MaterialTextView) ViewBindings.findChildViewById(view, viewId);
                if (errorText != null) {
                    viewId = R.id.fileName;
                    MaterialTextView fileNameText = (MaterialTextView) ViewBindings.findChildViewById(view, viewId);
                    if (fileNameText != null) {
                        viewId = R.id.fileSize;
                        MaterialTextView fileSizeText = (MaterialTextView) ViewBindings.findChildViewById(view, viewId);
                        if (fileSizeText != null) {
                            viewId = R.id.fileType;
                            MaterialTextView fileTypeText = (MaterialTextView) ViewBindings.findChildViewById(view, viewId);
                            if (fileTypeText != null) {
                                viewId = R.id.imagePreview;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (imageView != null) {
                                    viewId = R.id.previewContainer;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, viewId);
                                    if (nestedScrollView != null) {
                                        viewId = R.id.progressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                                        if (progressBar != null) {
                                            viewId = R.id.textPreview;
                                            MaterialTextView textPreview = (MaterialTextView) ViewBindings.findChildViewById(view, viewId);
                                            if (textPreview != null) {
                                                // The inflated root is cast to LinearLayout, so the
                                                // layout's top-level element must be one.
                                                LinearLayout root = (LinearLayout) view;
                                                this.binding = new BottomSheetApkFilePreviewBinding(root, materialButton, linearLayout, errorText, fileNameText, fileSizeText, fileTypeText, imageView, nestedScrollView, progressBar, textPreview);
                                                root.getClass();
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // throwJavaNpe throws a NullPointerException naming the missing resource, so the return
        // after it is never reached.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be released while the fragment itself may
        // live on. Later helper calls then fail at their null checks instead of touching detached
        // views.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // State 3 is expanded. With skipCollapsed set and a zero peek height, the sheet
                // opens at full height and a drag down hides it instead of stopping at a collapsed
                // position.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
                behavior.setPeekHeight(0);
            }
        }
        binding.getClass();
        LinearLayout root = (LinearLayout) binding.root;
        root.getClass();
        // If the root has not been laid out yet, or has a layout pending, the scroll to the top is
        // handed to a ScrollToTopListener registered for layout changes. Otherwise the root is
        // scrolled to 0,0 right away.
        if (!root.isLaidOut() || root.isLayoutRequested()) {
            root.addOnLayoutChangeListener(new app.details.ScrollToTopListener(2));
        } else {
            root.scrollTo(0, 0);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        BaseBundle args = getArguments();
        // The sheet needs apk_path, file_path and file_name. If the arguments or any of these
        // strings are missing, onViewCreated returns without filling the header or starting the
        // load.
        if (args != null) {
            String apkPath = args.getString("apk_path");
            if (apkPath != null) {
                BaseBundle args2 = getArguments();
                if (args2 != null) {
                    String filePath = args2.getString("file_path");
                    if (filePath != null) {
                        BaseBundle args3 = getArguments();
                        if (args3 != null) {
                            String fileName = args3.getString("file_name");
                            if (fileName != null) {
                                BaseBundle args4 = getArguments();
                                long fileSize = args4 != null ? args4.getLong("file_size") : 0;
                                BaseBundle args5 = getArguments();
                                long compressedSize = args5 != null ? args5.getLong("compressed_size") : 0;
                                BaseBundle args6 = getArguments();
                                int compressionMethod = args6 != null ? args6.getInt("compression_method") : -1;
                                BaseBundle args7 = getArguments();
                                String fileTypeName;
                                // A missing file_type falls back to the constant named OTHER. Any
                                // other name not declared in FileType makes valueOf throw
                                // IllegalArgumentException.
                                if (args7 == null || (fileTypeName = args7.getString("file_type")) == null) {
                                    fileTypeName = "OTHER";
                                }
                                FileType fileType = FileType.valueOf(fileTypeName);
                                binding.getClass();
                                ((MaterialTextView) binding.fileName).setText(fileName);
                                String format = Sizes.format(fileSize);
                                // When a compression method was passed, the size line gets a
                                // suffix. Method 0 uses the stored string; any other method uses
                                // the compressed string with the saved percentage.
                                if (compressionMethod != -1) {
                                    float ratio = 0.0f;
                                    // The ratio is the share of bytes saved, and it stays 0 for an
                                    // empty entry so nothing is divided by zero. For example,
                                    // fileSize 1000 and compressedSize 250 give (1000 - 250) /
                                    // 1000 = 0.75, passed on as 75.
                                    if (fileSize > 0) {
                                        ratio = (float) (fileSize - compressedSize) / ((float) fileSize);
                                    }
                                    String compressionText = compressionMethod == 0 ? getString(R.string.compression_stored) : getResources().getString(R.string.compression_compressed, Float.valueOf(ratio * 100));
                                    compressionText.getClass();
                                    binding.getClass();
                                    ((MaterialTextView) binding.fileSize).setText(format + " • " + compressionText);
                                } else {
                                    binding.getClass();
                                    ((MaterialTextView) binding.fileSize).setText(format);
                                }
                                binding.getClass();
                                ((MaterialTextView) binding.fileType).setText(typeLabel(fileType));
                                binding.getClass();
                                ((MaterialButton) binding.buttonClose).setOnClickListener(new clicks.ScreenClickListener(6, this));
                                // Loading state: the progress bar is shown and both the preview
                                // and the error areas are hidden.
                                binding.getClass();
                                ((ProgressBar) binding.progressBar).setVisibility(0);
                                binding.getClass();
                                ((NestedScrollView) binding.previewContainer).setVisibility(8);
                                binding.getClass();
                                ((LinearLayout) binding.errorLayout).setVisibility(8);
                                // The coroutine runs in the fragment's lifecycle scope, so it is
                                // cancelled when the fragment is destroyed. It receives the file
                                // type, this sheet and both paths.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiStepContinuation(fileType, this, apkPath, filePath, null));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps FileType by ordinal, so the case numbers must follow the enum's declaration order. An
     * ordinal outside 0 to 19 throws NoWhenBranchMatchedException.
     */
    public static String typeLabel(FileType fileType) {
        // Both the header in onViewCreated and showFileInfo use this mapping. For example, ordinal
        // 5 is labelled "Image".
        switch (fileType.ordinal()) {
            case 0:
                return "Directory";
            case 1:
                return "Dalvik Executable";
            case 2:
                return "Native Library";
            case 3:
                return "Resource XML";
            case 4:
                return "Android Manifest";
            case 5:
                return "Image";
            case 6:
                return "Text File";
            case 7:
                return "XML File";
            case 8:
                return "HTML File";
            case 9:
                return "CSS Stylesheet";
            case 10:
                return "JavaScript";
            case 11:
                return "TypeScript";
            case 12:
                return "Compiled Resources";
            case 13:
                return "Digital Certificate";
            case 14:
                return "Digital Signature";
            case 15:
                return "Font File";
            case 16:
                return "Database";
            case 17:
                return "Asset File";
            case 18:
                return "Resource File";
            case 19:
                return "Binary File";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
