/*
 * Behaves exactly like ButtonFocusListener. On focus the button gets the primary background with
 * accent text, and the focused view is scaled by 1.1. On losing focus it gets the accent
 * background with primary-dark text and a 0.9 factor.
 */
package app.installer.ui;

import android.view.View;
import android.widget.Button;

import ru.welbero.packinstaller.MainActivity;
import ru.welbero.packinstaller.R;

public final class ButtonFocusListenerAlt implements View.OnFocusChangeListener {

    public final MainActivity activity;
    public final Button button;

    public ButtonFocusListenerAlt(MainActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            button.setBackgroundColor(activity.getColor(R.color.colorPrimary));
            button.setTextColor(activity.getColor(R.color.colorAccent));
            // The stored button takes the colours, while the view passed in takes the scale
            // factor.
            MainActivity.scaleView(activity, view, 1.1f);
        } else {
            button.setBackgroundColor(activity.getColor(R.color.colorAccent));
            button.setTextColor(activity.getColor(R.color.colorPrimaryDark));
            MainActivity.scaleView(activity, view, 0.9f);
        }
    }
}
