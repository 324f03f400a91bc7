package com.green.weclass.other.tree;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scrolling tree of nodes: each node's view (made by its holder) with, under it, the views of its
 * children, shown once the node is tapped open and hidden when it is tapped again. In selection
 * mode the holders of selectable nodes show their selectors; getSelected lists the selected nodes.
 * The expanded nodes can be saved as a string and restored.
 */
public class AndroidTreeView {
    private final Context mContext;
    private final TreeNode mRoot;
    private boolean mSelectionModeEnabled;
    private boolean mUseDefaultAnimation;
    private boolean mUse2dScroll;
    private int containerStyle;

    public AndroidTreeView(Context context, TreeNode root) {
        this.mContext = context;
        this.mRoot = root;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        this.mUseDefaultAnimation = defaultAnimation;
    }

    public void setUse2dScroll(boolean use2dScroll) {
        this.mUse2dScroll = use2dScroll;
    }

    /**
     * Style of the nodes' views (e.g. padding and dividers).
     *
     * @param style           a style resource
     * @param applyForRoot    not used: every node gets the style
     */
    public void setDefaultContainerStyle(int style, boolean applyForRoot) {
        this.containerStyle = style;
    }

    public void setSelectionModeEnabled(boolean selectionModeEnabled) {
        this.mSelectionModeEnabled = selectionModeEnabled;
        toggleSelection(mRoot);
    }

    private void toggleSelection(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            if (child.getViewHolder() != null && child.getViewHolder().isInitialized() && child.isSelectable()) {
                child.getViewHolder().toggleSelectionMode(mSelectionModeEnabled);
            }
            toggleSelection(child);
        }
    }

    /**
     * The tree's view, to be added to the screen: the first level of nodes in a vertical scroll
     * view (in a horizontal one too with 2D scrolling).
     */
    public View getView() {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        addChildViews(list, mRoot);
        View content = list;
        if (mUse2dScroll) {
            HorizontalScrollView horizontal = new HorizontalScrollView(mContext);
            horizontal.addView(list);
            content = horizontal;
        }
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.addView(content);
        return scrollView;
    }

    private void addChildViews(ViewGroup container, TreeNode parent) {
        for (TreeNode child : parent.getChildren()) {
            container.addView(nodeView(child));
        }
    }

    /** A node's own view with its (hidden) children's container below. */
    private View nodeView(final TreeNode node) {
        final TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        holder.tView = this;
        LinearLayout wrapper = new LinearLayout(mContext, null, 0, containerStyle);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        View view = holder.getNodeView();
        wrapper.addView(view);
        final LinearLayout children = new LinearLayout(mContext);
        children.setOrientation(LinearLayout.VERTICAL);
        children.setVisibility(View.GONE);
        wrapper.addView(children);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(node, children, !node.isExpanded());
            }
        });
        if (mSelectionModeEnabled && node.isSelectable()) {
            holder.toggleSelectionMode(true);
        }
        if (node.isExpanded()) {
            setExpanded(node, children, true);
        }
        return wrapper;
    }

    private void setExpanded(TreeNode node, LinearLayout children, boolean expanded) {
        node.setExpanded(expanded);
        if (expanded && children.getChildCount() == 0) {
            addChildViews(children, node);
        }
        children.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (expanded && mUseDefaultAnimation) {
            children.setAlpha(0);
            children.animate().alpha(1).setDuration(200);
        }
        node.getViewHolder().toggle(expanded);
    }

    /**
     * Selects or clears a node; its holder, if its view is made, shows the new state.
     */
    public void selectNode(TreeNode node, boolean selected) {
        node.setSelected(selected);
        if (node.getViewHolder() != null && node.getViewHolder().isInitialized() && mSelectionModeEnabled) {
            node.getViewHolder().toggleSelectionMode(true);
        }
    }

    public List<TreeNode> getSelected() {
        List<TreeNode> selected = new ArrayList<TreeNode>();
        collectSelected(mRoot, selected);
        return selected;
    }

    private void collectSelected(TreeNode node, List<TreeNode> selected) {
        for (TreeNode child : node.getChildren()) {
            if (child.isSelected()) {
                selected.add(child);
            }
            collectSelected(child, selected);
        }
    }

    /** The expanded nodes, as their paths joined by ";". */
    public String getSaveState() {
        List<String> paths = new ArrayList<String>();
        collectExpanded(mRoot, paths);
        return TextUtils.join(";", paths);
    }

    private void collectExpanded(TreeNode node, List<String> paths) {
        for (TreeNode child : node.getChildren()) {
            if (child.isExpanded()) {
                paths.add(child.getPath());
                collectExpanded(child, paths);
            }
        }
    }

    /**
     * Marks the nodes of a saved state as expanded; views made after this show them open.
     */
    public void restoreState(String saveState) {
        restoreExpanded(mRoot, Arrays.asList(saveState.split(";")));
    }

    private void restoreExpanded(TreeNode node, List<String> paths) {
        for (TreeNode child : node.getChildren()) {
            if (paths.contains(child.getPath())) {
                child.setExpanded(true);
                restoreExpanded(child, paths);
            }
        }
    }
}
