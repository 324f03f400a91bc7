/*
 * Builds a three-level tree in a Robolectric activity and taps node views to open and close
 * groups. It checks a child's visibility, the tree view's save state and the selected nodes. Each
 * node gets a Holder whose createNodeView keeps the TextView it makes, which is how the test
 * reaches a node's view to click it.
 */
package com.green.weclass.other.tree;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidTreeViewTest {

    /**
     * Keeps the created TextView in a field so the test can click a node's own view and read its
     * place in the hierarchy.
     */
    static class Holder extends TreeNode.BaseNodeViewHolder<String> {
        TextView view;

        Holder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(TreeNode node, String value) {
            view = new TextView(context);
            view.setText(value);
            return view;
        }
    }

    private static TreeNode node(Context context, String name) {
        return new TreeNode(name).setViewHolder(new Holder(context));
    }

    /** The contact tree opens a group on a tap, and picks the selected people, not groups that can't be picked. */
    @Test
    public void expandsOnTapAndCollectsSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TreeNode root = TreeNode.root();
        TreeNode org = node(activity, "org");
        org.setSelectable(false);
        TreeNode dept = node(activity, "dept");
        TreeNode ann = node(activity, "ann");
        TreeNode bob = node(activity, "bob");
        dept.addChildren(ann, bob);
        org.addChildren(dept);
        root.addChildren(org);
        AndroidTreeView treeView = new AndroidTreeView(activity, root);
        treeView.setSelectionModeEnabled(true);
        // Holder.view is set only by createNodeView, so the taps come after getView has built the
        // views.
        View view = treeView.getView();

        ((Holder) org.getViewHolder()).view.performClick();
        ((Holder) dept.getViewHolder()).view.performClick();
        TextView annView = ((Holder) ann.getViewHolder()).view;
        // The grandparent of ann's text view is read as the box that opens and closes with dept.
        assertEquals(View.VISIBLE, ((View) annView.getParent().getParent()).getVisibility());
        // Expects 0;0:0 once org (child 0 of root) and dept (child 0 of org) are both open.
        assertEquals("0;0:0", treeView.getSaveState());

        // org was made unselectable and dept and ann are never selected, so only bob should come
        // back from getSelected.
        treeView.selectNode(org, true);
        treeView.selectNode(bob, true);
        List<String> names = new ArrayList<String>();
        for (TreeNode n : treeView.getSelected()) {
            names.add((String) n.getValue());
        }
        assertEquals("[bob]", names.toString());

        ((Holder) dept.getViewHolder()).view.performClick();
        assertEquals(View.GONE, ((View) annView.getParent().getParent()).getVisibility());
        // After dept closes only org is still open, so the state shrinks to its path alone.
        assertEquals("0", treeView.getSaveState());
    }
}
