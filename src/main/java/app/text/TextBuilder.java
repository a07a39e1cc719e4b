package app.text;

import android.content.Context;

/**
 * String joining shortcuts; of, newBuilder and builder each start a StringBuilder with the text.
 */
public class TextBuilder {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String append(String text, String more) {
        return text + more;
    }

    public static String concat(String text, Object more) {
        return text + more;
    }

    public static StringBuilder appendResource(Context context, int resId, StringBuilder builder, String separator) {
        return builder.append(context.getString(resId)).append(separator);
    }
}
