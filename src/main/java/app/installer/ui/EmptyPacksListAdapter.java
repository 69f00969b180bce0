package app.installer.ui;

import java.util.List;

import ru.welbero.packinstaller.model.Packs;

public final class EmptyPacksListAdapter extends PacksAdapter {
    public EmptyPacksListAdapter(List items, boolean oldSdk, List rack) {
        super(oldSdk, rack);
    }

    @Override
    public void setPacks(List<Packs> p) {
        if (p == null) {
            e.b.b.b_2.a("p");
            throw null;
        }
    }
}
