package app.installer.ui;

import android.view.View;

import java.util.List;

import ru.welbero.packinstaller.MainActivity;

public final class PacksButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final e.b.b.d_2 holder;

    public PacksButtonClickListener(MainActivity activity, e.b.b.d_2 holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.installPacks(activity, (List) holder.a);
    }
}
