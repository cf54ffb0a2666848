package app.analyzer.adapter;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import reflection.Intrinsics;

/**
 * Compares oldNodes with the adapter's current nodes. oldNodes must be a separate list taken
 * before the rebuild, or both sides would always match.
 */
public final class NodeDiffCallback extends DiffUtil.Callback {
    public final ExplorerAdapter adapter;
    public final List<NodeWithDepth> oldNodes;

    public NodeDiffCallback(List<NodeWithDepth> list, ExplorerAdapter explorerAdapter) {
        this.oldNodes = list;
        this.adapter = explorerAdapter;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        NodeWithDepth nodeWithDepth = this.oldNodes.get(i);
        NodeWithDepth nodeWithDepth2 = this.adapter.nodes.get(i2);
        // A row is the same item when its path matches; its contents compare node and depth.
        return Intrinsics.areEqual(nodeWithDepth.node.path, nodeWithDepth2.node.path);
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.oldNodes.get(i), this.adapter.nodes.get(i2));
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
