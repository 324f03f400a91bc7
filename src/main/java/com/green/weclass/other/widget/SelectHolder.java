/*
 * View holder for one node of a selectable tree that inflates a row with the node's text, a letter
 * avatar, an expand arrow and a checkbox. The checkbox is bound to the node's selected state.
 * Ticking or unticking a row sets the node and passes the same state down to its direct children
 * through the tree view. The item's tag sets both the checkbox indent and whether the arrow shows.
 * toggle and toggleSelectionMode act on the views from the latest createNodeView call.
 */
package com.green.weclass.other.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.green.weclass.R;
import com.green.weclass.other.tree.TreeNode;
import com.green.weclass.other.utils.MyUtils;

public class SelectHolder extends TreeNode.BaseNodeViewHolder<SelectHolder.IconTreeItem>{
    private ImageView expand_img;
    private CheckBox nodeSelector;
    private Context mContext;

    public SelectHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.node_select_layout, null, false);
        TextView tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);
        AvatarImageView avatarImageView = (AvatarImageView) view.findViewById(R.id.node_header_aiv);
        // Takes the first character for the avatar, so value.text must hold at least one character
        // or substring throws.
        String nodeName = value.text.substring(0, 1);
        refreshAvatarImageView(avatarImageView, nodeName);
        expand_img = (ImageView) view.findViewById(R.id.expand_img);
        // Rows with tag 2 keep the arrow at its layout default; every other tag makes it visible.
        if(value.tag !=2) {
            expand_img.setVisibility(View.VISIBLE);
        }
        nodeSelector = (CheckBox) view.findViewById(R.id.node_selector);
        // Attached before the setChecked below, so if that call changes the box's state this
        // listener runs and passes the node's state to its children.
        nodeSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                node.setSelected(isChecked);
                for (TreeNode n : node.getChildren()) {
                    getTreeView().selectNode(n, isChecked);
                }
            }
        });
        nodeSelector.setChecked(node.isSelected());
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin is 40 times the MyUtils.getDensity factor times the tag, and the top
        // margin is 10 times the factor. At tag 1 and a factor of 2 this gives 80 px left and 20
        // px top.
        linearLayoutParams.setMargins((int) (40*MyUtils.getDensity(mContext)*value.tag), (int) (10*MyUtils.getDensity(mContext)), 0, 0);
        nodeSelector.setLayoutParams(linearLayoutParams);

        return view;
    }

    /**
     * Does nothing for a null view; otherwise it hands the letter to
     * AvatarImageView.updateAvatarView to draw.
     */
    private void refreshAvatarImageView(AvatarImageView iv, String thumb) {
        if (iv == null) {
            return;
        }

        AvatarImageView.updateAvatarView(iv, "0", null, null, "", thumb, thumb);
    }

    @Override
    public void toggle(boolean active) {
        // Shows the down arrow while active and the detail arrow otherwise.
        expand_img.setImageResource(active?R.drawable.arrow_gray_down:R.drawable.arrow_detail_icon);
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        // Re-reads the node's state when the mode changes, so the box matches selections made
        // while it was hidden.
        nodeSelector.setVisibility(editModeEnabled ? View.VISIBLE : View.GONE);
        nodeSelector.setChecked(mNode.isSelected());
    }

    /**
     * tag is both the indent level and the arrow switch; text is the label and the source of the
     * avatar letter.
     */
    public static class IconTreeItem {
        public int tag;
        public String text;

        public IconTreeItem(int tag,String text) {
            this.text = text;
            this.tag = tag;
        }
    }
}
