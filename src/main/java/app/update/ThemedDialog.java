/*
 * Dialog subclass that only passes a context and theme resource through.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {
    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
