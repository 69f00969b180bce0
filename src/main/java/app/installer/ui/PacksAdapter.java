/*
 * Base list adapter that shows each pack as a freshly inflated row with its title and a check box.
 * The box is ticked only when the pack's status is the string "true". Row clicks go to a
 * PackCheckClickListener given this adapter, the row's holder and the pack, and focus changes go
 * to the shared FocusBackgroundListener. Subclasses supply setPacks.
 */
package app.installer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import ru.welbero.packinstaller.R;
import ru.welbero.packinstaller.model.Packs;

public abstract class PacksAdapter extends BaseAdapter {
    public final boolean oldSdk;
    public final List<Packs> items;

    public PacksAdapter(boolean oldSdk, List items) {
        this.oldSdk = oldSdk;
        this.items = items;
    }

    public abstract void setPacks(List<Packs> p);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates its own row, so the holder and listeners below are bound to this row
        // alone.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.pack_row, parent, false);
        ViewHolder holder = new ViewHolder(row);
        Packs pack = items.get(position);
        ((TextView) row.findViewById(R.id.packTitle)).setText(pack.getTitle());
        // Any status other than exactly "true", including null, "done" or "error", leaves the box
        // unticked.
        holder.checkBox.setChecked("true".equals(pack.getStatus()));
        row.setOnClickListener(new PackCheckClickListener(this, holder, pack));
        row.setOnFocusChangeListener(FocusBackgroundListener.INSTANCE);
        return row;
    }

    public static final class ViewHolder {
        public final CheckBox checkBox;

        public ViewHolder(View row) {
            this.checkBox = row.findViewById(R.id.packCheck);
        }
    }
}
