/*
 * A PacksAdapter whose setPacks publishes the updated list into a shared ObjectRef instead of
 * redrawing. Anyone holding the same ref, such as PacksButtonClickListener, then reads the latest
 * selection.
 */
package app.installer.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import ru.welbero.packinstaller.model.Packs;

public final class PacksListAdapter extends PacksAdapter {
    public final Ref.ObjectRef<List<Packs>> holder;

    public PacksListAdapter(Ref.ObjectRef<List<Packs>> holder, boolean oldSdk, List items) {
        super(oldSdk, items);
        this.holder = holder;
    }

    @Override
    public void setPacks(List<Packs> p) {
        if (p == null) {
            Intrinsics.checkNotNullParameter(p, "p");
            throw null;
        }

        // Stores the list reference itself, so later changes to p are visible through the holder.
        holder.element = p;
    }
}
