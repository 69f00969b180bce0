/*
 * A PacksAdapter whose setPacks only rejects null and otherwise does nothing, so checkbox changes
 * are not published anywhere. Its first constructor argument is ignored.
 */
package app.installer.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.welbero.packinstaller.model.Packs;

public final class EmptyPacksListAdapter extends PacksAdapter {
    public EmptyPacksListAdapter(List items, boolean oldSdk, List allPacks) {
        super(oldSdk, allPacks);
    }

    @Override
    public void setPacks(List<Packs> p) {
        if (p == null) {
            Intrinsics.checkNotNullParameter(p, "p");
            throw null;
        }
    }
}
