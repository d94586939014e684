package listener;

import android.view.MotionEvent;
import android.view.View;

import com.melneren.honey.voice.AppContent.bactivity.TextToVoiceActivity;

/**
 * Lets the multi-line text field scroll its own text: while a finger is down on it, the parents
 * may not take the touch over.
 */
public class EditTextTouchListener implements View.OnTouchListener {
    public TextToVoiceActivity activity;

    public EditTextTouchListener(TextToVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event stops the parents from taking the touch over; ACTION_MASK strips the pointer
        // index bits.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // Released when the finger lifts, so the page can scroll again.
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // false lets the field handle the touch itself.
        return false;
    }
}
