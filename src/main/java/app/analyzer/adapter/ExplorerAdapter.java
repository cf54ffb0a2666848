/*
 * Shows a file tree as a flat RecyclerView list. flattenNodes walks the tree into NodeWithDepth
 * rows in nodes, descending only into directories whose path is in expandedIds. onBindViewHolder
 * draws each row's indent, icon, arrow, name and size. A row click goes through
 * ActionClickListener action 0 to callbacks with the clicked FileNode. Both flattenNodes and the
 * arrow rotation read expandedIds, so after changing it nodes must be rebuilt; NodeDiffCallback
 * then compares a snapshot of the old rows with the rebuilt list.
 */
package app.analyzer.adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import app.details.ApkStateHandler;
import app.files.FileNode;
import app.files.FileType;

import com.google.android.material.textview.MaterialTextView;
import com.dalvivik.android.developertools.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import tasks.KeySelector;

import views.ExplorerFileBinding;

public final class ExplorerAdapter extends RecyclerView.Adapter {
    /**
     * Receives the FileNode of a clicked row.
     */
    public final ApkStateHandler callbacks;
    /**
     * Paths of the expanded directories, keyed by FileNode.path.
     */
    public final LinkedHashSet expandedIds;
    /**
     * Rows in display order; an adapter position is an index into this list.
     */
    public final ArrayList<NodeWithDepth> nodes;
    public FileNode root;

    public ExplorerAdapter(ApkStateHandler callbacks) {
        this.callbacks = callbacks;
        this.nodes = new ArrayList<>();
        this.expandedIds = new LinkedHashSet();
    }

    @Override
    public final int getItemCount() {
        return this.nodes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ExplorerViewHolder holder = (ExplorerViewHolder) viewHolder;
        NodeWithDepth item = this.nodes.get(position);
        FileNode fileNode = item.node;
        int depth = item.depth;
        // The indent stops growing after 15 levels; deeper rows get an ellipsis prefix on their
        // name instead.
        int indentLevel = Math.min(depth, 15);
        ExplorerFileBinding binding = holder.binding;
        View view = (LinearLayout) binding.root;
        View compressionInfo = (MaterialTextView) binding.compressionInfo;
        MaterialTextView fileName = (MaterialTextView) binding.fileName;
        View expandArrow = (ImageView) binding.expandArrow;
        MaterialTextView fileSize = (MaterialTextView) binding.fileSize;
        // The indent is 20 dp per level, converted to pixels. For example, depth 3 at density 2.0
        // gives 3 * 20 * 2 = 120 px, and depth 20 is capped at 15 levels, giving 600 px.
        int indentPx = (int) (indentLevel * 20 * view.getResources().getDisplayMetrics().density);
        ((Space) binding.indentSpace).getLayoutParams().width = indentPx;
        ImageView fileIcon = (ImageView) binding.fileIcon;
        FileType fileType = fileNode.getType();
        List children = fileNode.children;
        boolean isDirectory = fileNode.isDirectory;
        // The icon is chosen by the position of the file type in its enum
        int ordinal = fileType.ordinal();
        int iconRes = R.drawable.ic_description;
        // Ordinals 4 and 6, and any other case that does not set iconRes, keep the default
        // description icon. An ordinal above 19 throws NoWhenBranchMatchedException, so adding or
        // reordering FileType constants changes what this switch does.
        switch (ordinal) {
            case 0:
            case 17:
            case 18:
                iconRes = R.drawable.ic_folder;
                break;
            case 1:
            case 3:
            case 7:
                iconRes = R.drawable.ic_code;
                break;
            case 2:
            case 12:
            case 19:
                iconRes = R.drawable.ic_archive;
                break;
            case 4:
            case 6:
                break;
            case 5:
                iconRes = R.drawable.ic_image;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                iconRes = R.drawable.ic_web;
                break;
            case 13:
                iconRes = R.drawable.ic_certificate;
                break;
            case 14:
                iconRes = R.drawable.ic_warning;
                break;
            case 15:
                iconRes = R.drawable.ic_font;
                break;
            case 16:
                iconRes = R.drawable.ic_database;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        fileIcon.setImageResource(iconRes);
        if (isDirectory) {
            // Only directories with children show the arrow; it is rotated 90 degrees when the
            // directory's path is expanded.
            expandArrow.setVisibility(!children.isEmpty() ? 0 : 8);
            expandArrow.setRotation(holder.adapter.expandedIds.contains(fileNode.path) ? 90.0f : 0.0f);
        } else {
            expandArrow.setVisibility(8);
        }
        String name = fileNode.name;
        // The ellipsis marks rows deeper than the indent cap; for example, at depth 16 the name
        // "a.xml" is shown as "… a.xml".
        fileName.setText(depth > 15 ? "\u2026 " + name : name);
        if (isDirectory) {
            // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so directories stand out.
            fileName.setTypeface(null, 1);
        } else {
            fileName.setTypeface(null, 0);
        }
        if (!isDirectory) {
            fileSize.setText(Formatter.formatFileSize(view.getContext(), fileNode.size));
            fileSize.setVisibility(0);
            compressionInfo.setVisibility(8);
        } else {
            int size = children.size();
            String text;
            // A directory shows a child count: 0 gives empty_directory, 1 gives one_item, and any
            // other count, such as 7, is passed into multiple_items.
            if (size == 0) {
                text = view.getContext().getString(R.string.empty_directory);
            } else if (size != 1) {
                text = view.getContext().getString(R.string.multiple_items, Integer.valueOf(size));
            } else {
                text = view.getContext().getString(R.string.one_item);
            }
            fileSize.setText(text);
            fileSize.setVisibility(0);
            compressionInfo.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_apk_explorer_file, parent, false);
        // id tracks the view being looked up, so the error below names the first required view
        // missing from the layout.
        int id = R.id.compressionInfo;
        MaterialTextView compressionInfo = (MaterialTextView) ViewBindings.findChildViewById(itemView, R.id.compressionInfo);
        if (compressionInfo != null) {
            id = R.id.expandArrow;
            ImageView expandArrow = (ImageView) ViewBindings.findChildViewById(itemView, R.id.expandArrow);
            if (expandArrow != null) {
                id = R.id.fileIcon;
                ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.fileIcon);
                if (fileIcon != null) {
                    id = R.id.fileName;
                    MaterialTextView fileName = (MaterialTextView) ViewBindings.findChildViewById(itemView, R.id.fileName);
                    if (fileName != null) {
                        id = R.id.fileSize;
                        MaterialTextView fileSize = (MaterialTextView) ViewBindings.findChildViewById(itemView, R.id.fileSize);
                        if (fileSize != null) {
                            id = R.id.indentSpace;
                            Space space = (Space) ViewBindings.findChildViewById(itemView, R.id.indentSpace);
                            if (space != null) {
                                ExplorerFileBinding binding = new ExplorerFileBinding((LinearLayout) itemView, compressionInfo, expandArrow, fileIcon, fileName, fileSize, space);
                                return new ExplorerViewHolder(this, binding);
                            }
                        }
                    }
                }
            }
        }
        // Throws with the resource name of the missing view, so a layout without one of these six
        // children fails as soon as a holder is created.
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Appends the list to nodes at depth baseDepth, depth first. Each expanded directory is followed at
     * once by its children, sorted by the two key selectors, one level deeper. The given list
     * itself is not sorted, and callers must clear nodes first because this only appends.
     */
    public final void flattenNodes(int baseDepth, List<FileNode> list) {
        for (FileNode fileNode : list) {
            NodeWithDepth item = new NodeWithDepth(fileNode, baseDepth);
            this.nodes.add(item);
            if (fileNode.isDirectory && this.expandedIds.contains(fileNode.path)) {
                // Children are listed only under an expanded parent, so collapsing a directory
                // hides all its descendants even when their paths stay in expandedIds; recursion
                // depth equals the depth of the expanded tree.
                flattenNodes(baseDepth + 1, CollectionsKt.sortedWith(fileNode.children, ComparisonsKt.compareBy(new KeySelector(6), new KeySelector(7))));
            }
        }
    }
}
