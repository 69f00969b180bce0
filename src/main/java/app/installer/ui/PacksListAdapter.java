package app.installer.ui;

import java.util.List;

import ru.welbero.packinstaller.model.Packs;

public final class PacksListAdapter extends PacksAdapter {
    public final e.b.b.d_2 holder;

    public PacksListAdapter(e.b.b.d_2 holder, boolean oldSdk, List items) {
        super(oldSdk, items);
        this.holder = holder;
    }

    @Override
    public void setPacks(List<Packs> p) {
        if (p == null) {
            e.b.b.b_2.a("p");
            throw null;
        }

        holder.a = p;
    }
}
