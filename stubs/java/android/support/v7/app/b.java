// Stand-in for the support library's alert dialog (a framework Dialog) and its builder b.a.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class b extends Dialog {

    b(Context context, int theme) {
        super(context, theme);
    }

    public static class a {
        private final Context context;
        private final int theme;
        private boolean cancelable = true;
        private View view;

        public a(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /** Whether back or a touch outside closes the dialog. */
        public a a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The dialog's content. */
        public a b(View view) {
            this.view = view;
            return this;
        }

        /** Creates the dialog; it shows on show(). */
        public b b() {
            b dialog = new b(context, theme);
            if (view != null) {
                dialog.setContentView(view);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
