package treex.ex.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Countdown on a "send code" button: the view is disabled and shows the seconds left ("59s"), then
 * shows the resend label and is enabled again.
 */
public class TimerUtils {

    private static final TimerUtils INSTANCE = new TimerUtils();

    /** The running countdown of each view: a new start on the same view replaces it. */
    private final Map<TextView, CountDownTimer> timers = new WeakHashMap<>();

    public static TimerUtils getInitialise() {
        return INSTANCE;
    }

    public void startTimer(final TextView view, int seconds, final String resendLabel) {
        if (view == null) {
            return;
        }
        CountDownTimer old = timers.remove(view);
        if (old != null) {
            old.cancel();
        }
        view.setEnabled(false);
        view.setText(seconds + "s");
        CountDownTimer timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                timers.remove(view);
                view.setText(resendLabel);
                view.setEnabled(true);
            }
        };
        timers.put(view, timer);
        timer.start();
    }
}
