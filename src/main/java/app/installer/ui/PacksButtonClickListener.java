/*
 * Starts installing the pack list on click, reading it from a shared ObjectRef at click time. When
 * PacksListAdapter shares the same ref, the click sees the list that setPacks last stored.
 */
package app.installer.ui;

import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Ref;

import ru.welbero.packinstaller.MainActivity;
import ru.welbero.packinstaller.model.Packs;

public final class PacksButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Ref.ObjectRef<List<Packs>> holder;

    public PacksButtonClickListener(MainActivity activity, Ref.ObjectRef<List<Packs>> holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // holder.element is read on each click, not captured at construction.
        MainActivity.installPacks(activity, holder.element);
    }
}
