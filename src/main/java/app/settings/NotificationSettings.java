/*
 * Reads the notification and widget type preferences from PrefsStore, each falling back to 0 when
 * unset.
 */
package app.settings;

public class NotificationSettings {

    public static int getNotificationType(){
        return PrefsStore.getInstance().getValueWithDefault("type_notification", Integer.class, 0);
    }

    public static int getWidgetType(){
        return PrefsStore.getInstance().getValueWithDefault("type_widget", Integer.class, 0);
    }
}
