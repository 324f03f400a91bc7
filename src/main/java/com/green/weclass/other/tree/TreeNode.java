package com.green.weclass.other.tree;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of an AndroidTreeView: a value shown by its view holder, child nodes, whether it is
 * expanded, selectable and selected, and for a person node the user's id and name.
 */
public class TreeNode {
    private final Object mValue;
    private TreeNode mParent;
    private final List<TreeNode> children = new ArrayList<TreeNode>();
    private BaseNodeViewHolder mViewHolder;
    private boolean mSelectable = true;
    private boolean mSelected;
    private boolean mExpanded;
    private String user_uid;
    private String user_name;

    public TreeNode(Object value) {
        this.mValue = value;
    }

    /** The invisible top of a tree, whose children are its first level. */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode addChildren(TreeNode... nodes) {
        for (TreeNode node : nodes) {
            node.mParent = this;
            children.add(node);
        }
        return this;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public Object getValue() {
        return mValue;
    }

    /** Where the node stands: the indexes from the root down, as "0:2:1". */
    String getPath() {
        if (mParent == null) {
            return "";
        }
        String index = String.valueOf(mParent.children.indexOf(this));
        return mParent.mParent == null ? index : mParent.getPath() + ":" + index;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        this.mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
    }

    public boolean isSelected() {
        return mSelectable && mSelected;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Makes the view of one node for its value; the tree shows it with the node's children below.
     */
    public abstract static class BaseNodeViewHolder<E> {
        protected Context context;
        protected TreeNode mNode;
        protected AndroidTreeView tView;
        private View mNodeView;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        @SuppressWarnings("unchecked")
        View getNodeView() {
            if (mNodeView == null) {
                mNodeView = createNodeView(mNode, (E) mNode.getValue());
            }
            return mNodeView;
        }

        boolean isInitialized() {
            return mNodeView != null;
        }

        public AndroidTreeView getTreeView() {
            return tView;
        }

        /** The node was expanded (true) or collapsed. */
        public void toggle(boolean active) {
        }

        /** Selection mode was turned on (true) or off. */
        public void toggleSelectionMode(boolean editModeEnabled) {
        }
    }
}
