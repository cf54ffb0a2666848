/*
 * Lets DiffUtil compare a list of explorer rows captured before a rebuild with the adapter's
 * current nodes. oldNodes must be a separate list from adapter.nodes, since comparing the list
 * with itself would find no change.
 */
package app.analyzer.adapter;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import reflection.Intrinsics;

public final class NodeDiffCallback extends DiffUtil.Callback {
    public final ExplorerAdapter adapter;
    public final List<NodeWithDepth> oldNodes;

    public NodeDiffCallback(List<NodeWithDepth> oldNodes, ExplorerAdapter explorerAdapter) {
        this.oldNodes = oldNodes;
        this.adapter = explorerAdapter;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NodeWithDepth oldRow = this.oldNodes.get(oldItemPosition);
        NodeWithDepth newRow = this.adapter.nodes.get(newItemPosition);
        // A row is the same item when its path matches; its contents compare node and depth.
        return Intrinsics.areEqual(oldRow.node.path, newRow.node.path);
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // A row whose path is unchanged but whose node or depth differs counts as the same item
        // with changed contents, so it is rebound in place rather than removed and inserted.
        return Intrinsics.areEqual(this.oldNodes.get(oldItemPosition), this.adapter.nodes.get(newItemPosition));
    }

    @Override
    public final int getNewListSize() {
        return this.adapter.nodes.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldNodes.size();
    }
}
