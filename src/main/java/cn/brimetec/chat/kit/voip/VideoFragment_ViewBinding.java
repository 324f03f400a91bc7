/*
 * Connects a VideoFragment to the views of its call screen. The constructor looks up each required
 * view in the source view and stores eleven of them in the fragment's fields. It also gives eleven
 * views debounced click listeners that forward taps to fragment methods such as setSwappedFeeds,
 * accept, hangUp and switchCamera. Every view that gets a listener is kept in a private field so
 * unbind can detach it later. unbind may succeed only once after construction: it clears the
 * fragment's view fields and the listeners, and a second call throws.
 */
package cn.brimetec.chat.kit.voip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.green.weclass.R;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields; unbind sets it to null, which also marks the
   * binding as already cleared.
   */
  private VideoFragment target;

  /**
   * Views that received click listeners, kept only so unbind can remove them; the accept, audio
   * and hangup buttons are not stored on the fragment and are reachable only through these fields.
   */
  private View pipVideoViewClickable;
  private View fullscreenVideoViewClickable;
  private View minimizeImageViewClickable;
  private View acceptClickable;
  private View incomingAudioOnlyClickable;
  private View outgoingAudioOnlyClickable;
  private View connectedAudioOnlyClickable;
  private View connectedHangupClickable;
  private View outgoingHangupClickable;
  private View incomingHangupClickable;
  private View switchCameraClickable;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // The same view is both a fragment field and a click target, so it is looked up once and then
    // cast, rather than found twice.
    view = Utils.findRequiredView(source, R.id.pip_video_view, "field 'pipRenderer' and method 'setSwappedFeeds'");
    target.pipRenderer = Utils.castView(view, R.id.pip_video_view, "field 'pipRenderer'", FrameLayout.class);
    pipVideoViewClickable = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so a rapid double tap calls setSwappedFeeds once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSwappedFeeds();
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen_video_view, "field 'fullscreenRenderer' and method 'toggleCallControlVisibility'");
    target.fullscreenRenderer = Utils.castView(view, R.id.fullscreen_video_view, "field 'fullscreenRenderer'", FrameLayout.class);
    fullscreenVideoViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCallControlVisibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.minimizeImageView, "field 'minimizeImageView' and method 'minimize'");
    target.minimizeImageView = Utils.castView(view, R.id.minimizeImageView, "field 'minimizeImageView'", ImageView.class);
    minimizeImageViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minimize();
      }
    });
    // These containers and text views are only stored on the fragment and get no listener, so they
    // have no clickable field and nothing to detach in unbind.
    target.outgoingActionContainer = Utils.findRequiredViewAsType(source, R.id.outgoingActionContainer, "field 'outgoingActionContainer'", ViewGroup.class);
    target.incomingActionContainer = Utils.findRequiredViewAsType(source, R.id.incomingActionContainer, "field 'incomingActionContainer'", ViewGroup.class);
    target.connectedActionContainer = Utils.findRequiredViewAsType(source, R.id.connectedActionContainer, "field 'connectedActionContainer'", ViewGroup.class);
    target.inviteeInfoContainer = Utils.findRequiredViewAsType(source, R.id.inviteeInfoContainer, "field 'inviteeInfoContainer'", ViewGroup.class);
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    // From here on, views only get listeners; the fragment never receives a reference to them.
    view = Utils.findRequiredView(source, R.id.acceptImageView, "method 'accept'");
    acceptClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accept();
      }
    });
    view = Utils.findRequiredView(source, R.id.incomingAudioOnlyImageView, "method 'audioAccept'");
    incomingAudioOnlyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.outgoingAudioOnlyImageView, "method 'audioCall'");
    outgoingAudioOnlyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioCall();
      }
    });
    // The connected-state audio button calls the same audioCall as the outgoing one, but needs its
    // own field because each view's listener must be detached separately.
    view = Utils.findRequiredView(source, R.id.connectedAudioOnlyImageView, "method 'audioCall'");
    connectedAudioOnlyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioCall();
      }
    });
    // Three hangup buttons, one per call state container (connected, outgoing, incoming), all
    // route to the same hangUp method.
    view = Utils.findRequiredView(source, R.id.connectedHangupImageView, "method 'hangUp'");
    connectedHangupClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hangUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.outgoingHangupImageView, "method 'hangUp'");
    outgoingHangupClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hangUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.incomingHangupImageView, "method 'hangUp'");
    incomingHangupClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hangUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchCameraImageView, "method 'switchCamera'");
    switchCameraClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before anything else, so any later call
    // hits the exception instead of clearing twice.
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's references means it no longer points at the views after unbind; code
    // in the fragment that reads these fields afterwards gets null.
    target.pipRenderer = null;
    target.fullscreenRenderer = null;
    target.minimizeImageView = null;
    target.outgoingActionContainer = null;
    target.incomingActionContainer = null;
    target.connectedActionContainer = null;
    target.inviteeInfoContainer = null;
    target.portraitImageView = null;
    target.nameTextView = null;
    target.descTextView = null;
    target.durationTextView = null;

    // Removing each listener drops the anonymous listener that captures target, so a tap on a view
    // still on screen no longer reaches the fragment.
    pipVideoViewClickable.setOnClickListener(null);
    pipVideoViewClickable = null;
    fullscreenVideoViewClickable.setOnClickListener(null);
    fullscreenVideoViewClickable = null;
    minimizeImageViewClickable.setOnClickListener(null);
    minimizeImageViewClickable = null;
    acceptClickable.setOnClickListener(null);
    acceptClickable = null;
    incomingAudioOnlyClickable.setOnClickListener(null);
    incomingAudioOnlyClickable = null;
    outgoingAudioOnlyClickable.setOnClickListener(null);
    outgoingAudioOnlyClickable = null;
    connectedAudioOnlyClickable.setOnClickListener(null);
    connectedAudioOnlyClickable = null;
    connectedHangupClickable.setOnClickListener(null);
    connectedHangupClickable = null;
    outgoingHangupClickable.setOnClickListener(null);
    outgoingHangupClickable = null;
    incomingHangupClickable.setOnClickListener(null);
    incomingHangupClickable = null;
    switchCameraClickable.setOnClickListener(null);
    switchCameraClickable = null;
  }
}
