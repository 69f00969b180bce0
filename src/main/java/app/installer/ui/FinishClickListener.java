/*
 * Closes the activity on click by calling finish, whatever view was clicked.
 */
package app.installer.ui;

import android.view.View;

import ru.welbero.packinstaller.MainActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
