// Stand-in for the chat kit's cn.brimetec.chat.kit.voip.VideoFragment, the call screen that
// VideoFragment_ViewBinding binds. There is no call engine or camera here: tapping the video
// shows or hides the call controls, hanging up closes the screen, the other buttons do nothing.
package cn.brimetec.chat.kit.voip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class VideoFragment extends Fragment {

    FrameLayout pipRenderer;
    FrameLayout fullscreenRenderer;
    ImageView minimizeImageView;
    ViewGroup outgoingActionContainer;
    ViewGroup incomingActionContainer;
    ViewGroup connectedActionContainer;
    ViewGroup inviteeInfoContainer;
    ImageView portraitImageView;
    TextView nameTextView;
    TextView descTextView;
    TextView durationTextView;

    void setSwappedFeeds() {
    }

    void toggleCallControlVisibility() {
        connectedActionContainer.setVisibility(
                connectedActionContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void minimize() {
    }

    void accept() {
    }

    void audioAccept() {
    }

    void audioCall() {
    }

    void hangUp() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    void switchCamera() {
    }
}
