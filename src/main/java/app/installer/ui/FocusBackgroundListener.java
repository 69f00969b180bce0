/*
 * A stateless focus listener shared through INSTANCE. It sets a focused view's background to the
 * colorPrimaryGone resource and an unfocused one to colorGone. Colours are read from the view's
 * own context, so one instance serves any view.
 */
package app.installer.ui;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ru.welbero.packinstaller.R;

public final class FocusBackgroundListener implements View.OnFocusChangeListener {

    public static final FocusBackgroundListener INSTANCE = new FocusBackgroundListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A null view is rejected with an exception, and the throw after it is never reached.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        if (hasFocus) {
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            int color = context.getResources().
                    getColor(R.color.colorPrimaryGone);
            view.setBackgroundColor(color);
        } else {
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            int color = context.getResources().
                    getColor(R.color.colorGone);
            view.setBackgroundColor(color);
        }
    }
}
