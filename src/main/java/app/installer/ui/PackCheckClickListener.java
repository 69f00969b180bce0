/*
 * Toggles a pack's checkbox on click and writes the new state into the matching item of the
 * adapter's list as the status string "true" or "false". It then passes the list to setPacks so
 * the adapter subclass can publish it.
 */
package app.installer.ui;

import android.view.View;

import ru.welbero.packinstaller.model.Packs;

public final class PackCheckClickListener implements View.OnClickListener {

    public final PacksAdapter adapter;
    public final PacksAdapter.ViewHolder holder;
    public final Packs pack;

    public PackCheckClickListener(PacksAdapter adapter, PacksAdapter.ViewHolder holder, Packs pack) {
        this.adapter = adapter;
        this.holder = holder;
        this.pack = pack;
    }

    @Override
    public final void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        // indexOf matches with equals; if the pack is absent it returns -1 and get throws.
        adapter.items.get(adapter.items.indexOf(pack)).setStatus(String.valueOf(holder.checkBox.isChecked()));
        adapter.setPacks(adapter.items);
    }
}
