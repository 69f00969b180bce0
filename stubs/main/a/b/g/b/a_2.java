// Stand-in: the support library's ContextCompat under the short name the app was shipped with;
// the framework does its work.
package a.b.g.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    public static int a(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
