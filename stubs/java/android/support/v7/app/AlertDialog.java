// Stand-in for the support library's alert dialog (a framework Dialog) and its Builder.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class AlertDialog extends Dialog {

    AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private boolean cancelable = true;
        private View view;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /** Whether back or a touch outside closes the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** Creates the dialog; it shows on show(). */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context, theme);
            if (view != null) {
                dialog.setContentView(view);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
