/*
 * Pairs a FileNode with its nesting depth in the flattened explorer list. Equality and hash cover
 * both fields, so the same node at another depth counts as a different value, which is what lets
 * NodeDiffCallback detect changed contents.
 */
package app.analyzer.adapter;

import app.files.FileNode;

import reflection.Intrinsics;

public final class NodeWithDepth {
    public final int depth;
    public final FileNode node;

    public NodeWithDepth(FileNode node, int depth) {
        this.node = node;
        this.depth = depth;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeWithDepth)) {
            return false;
        }
        NodeWithDepth other = (NodeWithDepth) obj;
        return Intrinsics.areEqual(this.node, other.node) && this.depth == other.depth;
    }

    public final int hashCode() {
        return (this.node.hashCode() * 31) + this.depth;
    }

    public final String toString() {
        return "NodeWithDepth(node=" + this.node + ", depth=" + this.depth + ")";
    }
}
