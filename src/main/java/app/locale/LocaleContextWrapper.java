/*
 * ContextWrapper that only delegates to the given base context and adds no behavior.
 */
package app.locale;

import android.content.Context;
import android.content.ContextWrapper;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }
}
