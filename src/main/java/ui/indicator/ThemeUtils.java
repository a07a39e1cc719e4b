/*
 * Resolves colorPrimary in the context's theme, following references, and returns the resolved
 * data as the color.
 */
package ui.indicator;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

    public static int getPrimaryColor(Context context){
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;

    }

}
