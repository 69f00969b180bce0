/*
 * Performs the same action as RefreshClickListener: each click calls MainActivity.loadPacks to
 * fetch the pack list again.
 */
package app.installer.ui;

import android.view.View;

import ru.welbero.packinstaller.MainActivity;

public final class ReloadClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ReloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.loadPacks(activity);
    }

}
