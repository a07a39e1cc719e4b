/*
 * Keeps app settings in one private SharedPreferences file, "share_prefs", reached through a
 * lazily created shared instance. Reads choose a SharedPreferences getter by comparing the
 * requested Class with String, Boolean, Float, Integer and Long. Writes choose a putter by the
 * value's runtime type, and any other value goes through the application's JSON converter and is
 * stored as a string.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.elteren.today.helper.MyApplication;

public class PrefsStore {

    public static final String PREFS_FILE_NAME = "share_prefs";
    public static PrefsStore mInstance;
    public SharedPreferences preferences;

    public PrefsStore() {
        preferences = MyApplication.getInstance().getSharedPreferences(
                PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance is built on the first call and reused after that. MyApplication.getInstance()
     * must already return a context by then, since the constructor calls it.
     */
    public static PrefsStore getInstance() {
        if (mInstance == null) {
            mInstance = new PrefsStore();
        }
        return mInstance;
    }

    /**
     * Get value preference with key and value class type
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, Class<T> type) {
        // An absent key gives "" for String, false for Boolean, or 0 for the number types, and any
        // other requested type returns null. A key stored as a different type makes the Android
        // getter throw ClassCastException.
        if (type == String.class) {
            return (T) preferences.getString(key, "");
        } else if (type == Boolean.class) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, false));
        } else if (type == Float.class) {
            return (T) Float.valueOf(preferences.getFloat(key, 0));
        } else if (type == Integer.class) {
            return (T) Integer.valueOf(preferences.getInt(key, 0));
        } else if (type == Long.class) {
            return (T) Long.valueOf(preferences.getLong(key, 0));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValueWithDefault(String key, Class<T> type, T defaultValue) {
        // The casts unbox defaultValue, so a null default for Boolean, Float, Integer or Long
        // throws NullPointerException. For any type outside the five, defaultValue is not used.
        if (type == String.class) {
            return (T) preferences.getString(key, (String) defaultValue);
        } else if (type == Boolean.class) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        } else if (type == Float.class) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        } else if (type == Integer.class) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (type == Long.class) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        }
        // Other types are stored as JSON strings
        return MyApplication.getInstance().getJsonConverter().fromJson(preferences.getString(key, ""), type);
    }

    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        return getValueWithDefault(key, type, defaultValue);
    }

    /**
     * A Double or any other object fails every instanceof test and is stored as a JSON string.
     */
    public <T> void putValue(String key, T value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, MyApplication.getInstance().getJsonConverter().toJson(value));
        }
        // apply changes the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public void clear() {
        preferences
                .edit()
                .clear()
                .apply();
    }
}
