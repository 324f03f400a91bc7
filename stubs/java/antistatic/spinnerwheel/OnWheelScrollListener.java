// Stand-in for android-spinnerwheel's antistatic.spinnerwheel.OnWheelScrollListener (served by no
// registry): told when the user starts and stops turning a wheel.
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
