/*
 * Shows a bottom sheet that lists the APK files passed in its arguments. onCreateView inflates the
 * layout and wraps its required child views in a binding, and onViewCreated fills that binding.
 * onViewCreated reads the path list and app name, takes the directory from the first path, turns
 * each path into an ApkFileInfo and gives the sorted list to the adapter. onStart expands the
 * sheet fully and scrolls its root to the top. The binding is held only between onCreateView and
 * onDestroyView.
 */
package app.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.binding.MergedBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.analyzer.adapter.ActionClickListener;
import dispatch.SwitchingFunction;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import sorting.ComparatorFunction;
import androidx.viewbinding.ViewBindings;

public final class ApkPathsSheet extends BottomSheetDialogFragment {

    // Variables
    public MergedBinding binding;

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself; attaching
        // here would add it twice.
        View inflatedView = inflater.inflate(R.layout.bottom_sheet_apk_paths,
                container,
                false);
        // id always holds the view being looked up, so if a lookup fails the error message names
        // the first missing view rather than the last one in the chain.
        int id = R.id.directoryCard;
        MaterialCardView directoryCard = (MaterialCardView) ViewBindings.findChildViewById(inflatedView,
                R.id.directoryCard);
        if (directoryCard != null) {
            id = R.id.directoryPath;
            MaterialTextView directoryPath = (MaterialTextView) ViewBindings.findChildViewById(inflatedView,
                    R.id.directoryPath);
            if (directoryPath != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflatedView,
                        R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.title;
                    MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(inflatedView,
                            R.id.title);
                    if (title != null) {
                        // The layout's root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        LinearLayout root = (LinearLayout) inflatedView;
                        MergedBinding binding = new MergedBinding(root,
                                directoryCard,
                                directoryPath,
                                recyclerView,
                                title,
                                7);
                        this.binding = binding;
                        return root;
                    }
                }
            }
        }

        // Reached only when one of the four required views is absent; the message carries the
        // resource name of the view that was not found.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(
                inflatedView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is destroyed stops the fragment from holding the old
        // view tree. The binding must not be read after this until onCreateView runs again.
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            View sheetView = getDialog().findViewById(R.id.design_bottom_sheet);
            if (sheetView != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
                // State 3 is BottomSheetBehavior's expanded state. With skipCollapsed set,
                // dragging down hides the sheet instead of stopping at the peek height.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
            }
        }
        LinearLayout root = (LinearLayout) binding.x;
        // If the root is already laid out with no layout pending, scrolling now takes effect.
        // Otherwise the scroll waits for a layout-change listener so that it runs after the next
        // layout pass.
        if (root.isLaidOut() && !root.isLayoutRequested()) {
            root.scrollTo(0, 0);
        } else {
            View.OnLayoutChangeListener listener = new app.details.ScrollToTopListener(3);
            root.addOnLayoutChangeListener(listener);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view,
                                    @Nullable Bundle savedInstanceState) {
        ArrayList paths = null;
        List pathList;
        String appName;

        // Missing arguments and a missing "apk_paths" entry both give an empty list, which leads
        // to dismissal below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            paths = bundle.getStringArrayList("apk_paths");
            if (paths != null) {
                pathList = paths;
            } else {
                pathList = CollectionsKt.emptyList();
            }
        } else {
            pathList = CollectionsKt.emptyList();
        }
        bundle = getArguments();
        if (bundle != null) {
            // The name defaults to "App" when there are no arguments or no "app_name" entry.
            appName = bundle.getString("app_name");
            if (appName == null) {
                appName = "App";
            }
        } else {
            appName = "App";
        }

        // With no paths there is nothing to list, so the sheet closes itself before it touches the
        // binding.
        if (pathList.isEmpty()) {
            dismiss();
            return;
        }

        // Only the first path sets the directory that is shown. For example,
        // "/data/app/pkg/base.apk" gives "/data/app/pkg"; a bare name such as "base.apk" has no
        // parent, so "/" is used.
        String directory = (new File((String) CollectionsKt.first(pathList))).getParent();
        if (directory == null) {
            directory = "/";
        }

        // The list is presized to the number of paths. Each entry keeps the file name, the full
        // path and the size in bytes; a file that no longer exists gets size 0 instead of causing
        // a failure.
        ArrayList fileInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(pathList, 10));
        Iterator iterator = ((Iterable) pathList).iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            File file = new File(path);
            fileInfos.add(new ApkFileInfo(
                    Objects.requireNonNull(file.getName()),
                    Objects.requireNonNull(path),
                    file.exists() ? file.length() : 0L));
        }

        // The display order comes from the comparator, not from the argument order, while the
        // directory above was taken from the unsorted first path.
        List sortedInfos = CollectionsKt.sortedWith(fileInfos, new ComparatorFunction(9));

        ((MaterialTextView) binding.B).setText(pathList.size() == 1 ? getString(R.string.apk_paths_single)
                : getString(R.string.apk_paths_multiple));
        ((MaterialTextView) binding.z).setText(directory);

        ((MaterialCardView) binding.y).setOnClickListener(new ActionClickListener(6, this, directory));
        ((RecyclerView) binding.A).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) binding.A).setAdapter(new ComponentAdapter2(
                sortedInfos,
                new SwitchingFunction(4, appName, this)));
    }
}
