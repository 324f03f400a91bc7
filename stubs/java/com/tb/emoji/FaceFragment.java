// Stand-in for the yykEmoji library's com.tb.emoji.FaceFragment: the panel of faces, a grid with a
// delete key at its end. A tap is told to the hosting activity, which implements
// OnEmojiClickListener.
package com.tb.emoji;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FaceFragment extends Fragment {

    private static final String DELETE_KEY = "\u232B";

    public interface OnEmojiClickListener {

        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }

    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    /** Who hears the taps instead of the hosting activity; null: nobody. */
    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return EmojiUtil.EMOJIS.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < EmojiUtil.EMOJIS.size() ? EmojiUtil.EMOJIS.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                key.setGravity(Gravity.CENTER);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                Emoji emoji = (Emoji) getItem(position);
                key.setText(emoji == null ? DELETE_KEY : emoji.getFace());
                return key;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            Object emoji = parent.getItemAtPosition(position);
            if (emoji == null) {
                listener.onEmojiDelete();
            } else {
                listener.onEmojiClick((Emoji) emoji);
            }
        });
        return grid;
    }
}
