/*
 * Holds shared string keys and small integer codes: intent actions and extras, preference keys,
 * and nested interfaces that group related values. Nothing here runs logic; the values only have
 * to agree wherever they are written and read. Changing a string therefore changes which stored
 * preferences and which intents match it. AlarmScheduler reads the alarm and update keys and
 * writes the alarm extras defined here.
 */
package app.settings;

public class AppConstants {
    public final static String EMPTY_STRING = "";
    /**
     * Three consecutive int modes, 0 to 2.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    //////////////////// Interface for common Flag /////////////////////
    public final static String RELOAD_HOME_FRAGMENT = "reload_home_fragment";
    /**
     * The value has a space instead of an underscore, unlike most keys here.
     */
    public final static String RELOAD_FRAGMENT = "reload fragment";

    // ALARM ACTION and EXTRA
    public static final String ACTION_PREPARE_YOUR_DAY = "action_prepare_your_day";
    public static final String EXTRA_PREPARE_YOUR_DAY = "extra_prepare_your_day";
    public static final String TYPE_NOTIFICATION = "type_notification";
    public static final String TYPE_WIDGET = "type_widget";
    public static final String VALUE_NOTIFY_COAT = "value_notify_coat";
    public static final String VALUE_NOTIFY_COAT_F = "value_notify_coat_f";
    public static final String VALUE_NOTIFY_COAT_C = "value_notify_coat_c";
    public static final String VALUE_NOTIFY_UMBRELLA = "value_notify_umbrella";
    public static final String VALUE_NOTIFY_HIGH_TEMPERATURE = "value_notify_high_temperature";
    public static final String VALUE_NOTIFY_HIGH_TEMPERATURE_F =
            "value_notify_high_temperature_f";
    public static final String VALUE_NOTIFY_LOW_TEMPERATURE = "value_notify_low_temperature";
    public static final String VALUE_NOTIFY_LOW_TEMPERATURE_F =
            "value_notify_low_temperature_f";
    public static final String IS_SHOW_PREPARE_YOUR_DAY = "is_show_prepare_your_day";
    public static final String IS_TEMPERATURE_F = "is_temperature_f";
    public static final String EXTRA_UTC = "extra_utc";
    public static final String TYPE_CREATE_WIDGET_NOTIFICATION = "type_create_widget_notification";
    public static final String KEY_CHANGE_PREPARE = "key_change_prepare";
    /**
     * AlarmScheduler puts the computed alarm hour, not a minute, under this key.
     */
    public static final String EXTRA_ALARM_MINUTES_ALARM = "extra_alarm_minutes_alarm";
    /**
     * Carries the alarm minute in AlarmScheduler's broadcast.
     */
    public static final String EXTRA_TIME_MINUTES_ALARM = "extra_time_minutes_alarm";
    /**
     * Carries the repeat interval in hours.
     */
    public static final String EXTRA_TIME_REPEAT = "extra_time_repeat";
    public static final String EXTRA_TIME_OF_DAY = "extra_time_of_day";
    public static final String EXTRA_TIME_ZONE = "extra_time_zone";
    public static final String EXTRA_LOCATION_KEY = "extra_location_key";
    public static final String EXTRA_LOCATION_MODEL_ADDED = "extra_location_model_added";

    // NOTIFICATION CHOSEN EXTRA SETTING
    public static final String CURRENT_TAB = "current_tab";
    public static final String NOTIFICATION_CHOSEN = "notification_chosen";

    // INTERFACE SERVICE BRAODCAST
    public static final String ACTION_REFRESH_HOME = "action_refresh_home";
    public static final String STATE_NOTIFY_COAT = "state_notify_coat";
    public static final String STATE_NOTIFY_HIGH_TEMPERATURE =
            "state_notify_high_temperature";
    public static final String STATE_NOTIFY_LOW_TEMPERATURE = "state_notify_low_temperature";
    public static final String STATE_NOTIFY_UMBRELLA = "state_notify_umbrella";
    /**
     * Same string as ServiceActions.ACTION_START_SERVICE, so intents built with either constant
     * cannot be told apart.
     */
    public static final String ACTION_START_SERVICE = "action_start_service";
    public static final String ACTION_START_SERVICE_REBOOT = "action_start_service_reboot";
    public static final String COMPLETE_FIRST_LOADING_WEATHER = "complete_first_loading_weather";

    // INTERFACE ACTION NOTIFICATION
    public static final String ACTION_UPDATE_UI_MAIN = "action_update_ui_main";
    /**
     * Same string as ServiceActions.ACTION_CHANGE_NOTIFICATION, so the two constants compare equal
     * wherever an action is matched.
     */
    public static final String ACTION_CHANGE_NOTIFICATION = "action_change_notification";
    public static final String ACTION_UPDATE_UI_WARNING_COAT =
            "action_update_ui_warning_coat";
    public static final String ACTION_UPDATE_UI_WARNING_HIGH_TEMPERATURE =
            "action_update_ui_warning_high_temperature";
    public static final String ACTION_UPDATE_UI_WARNING_LOW_TEMPERATURE =
            "action_update_ui_warning_low_temperature";
    public static final String ACTION_UPDATE_UI_WARNING_UMBRELLA =
            "action_update_ui_warning_umbrella";

    //PREFS
    public static final String TIME_HOUR_ALARM = "time_hour_alarm";
    /**
     * Alarm minute read by scheduleDailyAlarm, default 0; the hour key above defaults to 7.
     */
    public static final String TIME_MINUTES_ALARM = "time_minutes_alarm";
    /**
     * Repeat in hours, default 24: 24 gives one alarm a day, and other values build an hourly grid
     * from the alarm hour.
     */
    public static final String TIME_NOTIFY_AGAIN = "time_notify_again";
    public static final String IS_FIRST_OPEN_APP = "is_first_open_app";
    public static final String TIME_ALARM = "time_alarm";
    public static final String PAGER_TAB = "pager_tab";
    public static final String UPDATE_TITLE_LOCATION_NAME = "update_title_location_name";
    public static final String SAVE_YOUR_NAME = "save_your_name";
    public static final String IS_STOP_ACTIVITY = "is_stop_activity";
    /**
     * The key text includes a space, and a stored value is found only under this exact string.
     */
    public static final String IS_VIBRATE_WHEN_PROMPTED =
            "is_vibrate when prompted"; // Vibrate when prompted
    public static final String IS_SOUND_NOTIFICATION = "is_sound_notification";
    public static final String CURRENT_THEME = "current_theme";
    public static final String CURRENT_CHOOSE_TIME_REPEAT =
            "current_choose_time_repeat";
    public static final String DATA_NOTIFY_AGAIN = "data_notify_again";
    public static final String CURRENT_TAB_WEATHER = "current_tab_weather";
    public static final String UNIT_TIME_FORMAT = "unit_time_format";
    public static final String UNIT_DISTANCE = "unit_distance";
    public static final String UNIT_PRECIPITATION = "unit_precipitation";
    public static final String UNIT_SPEED = "unit_speed";
    public static final String VALUE_PRESSURE = "value_pressure";
    public static final String VALUE_SPEED = "value_speed";
    public static final String IS_FORMAT_24H = "is_format_24h";
    public static final String IS_DISTANCE_KM = "is_distance_km";
    public static final String IS_PRECIPITATION_IN = "is_precipitation_in";
    // SERVICE TIMER
    public static final String TIME_TO_UPDATE = "time_to_update";
    /**
     * Key stored next to TIME_TO_UPDATE, which holds an index from UpdateIntervals.
     */
    public static final String COUNT_TIME_TO_UPDATE = "count_time_to_update";

    // WIFI
    public static final String ACTION_CHECK_RESPOND_SETTING_NETWORK =
            "action_check_respond_setting_network";

    public static final String ACTION_RESPOND_TURN_ON_GPS = "action_respond_turn_on_gps";
    public static final String ACTION_TURN_ON_GPS_FAILED = "action_turn_on_gps_failed";

    public final static String ACTION_LOCATION_ADDED = "action_location_added";
    public final static String ACTION_ADD_LOCATION = "action_add_location";
    public final static String IS_LOCATION_ADDED = "is_location_added";
    public final static String STATE_LOCATION_ADDED = "state_location_added";
    public static final String ACTION_CHECK_REQUEST_PERMISSION =
            "action_check_request_permission";

    // FRAGMENT_HOME
    public static final String HOME_TIME_ZONE = "home_time_zone";
    public static final String HAS_SOUND_NOTIFICATION = "has_sound_notification";
    public static final String HOME = "home";
    public static final String HOME_LOCATION_NAME = "home_location_name";
    public static final String CURRENT_TAB_CHOOSEN = "current_tab_choosen";
    public static final String DATA_LOCATION_MODEL = "data_location_model";
    public static final String EXTRA_INDEX_TAB_WEATHER = "extra_index_tab_weather";
    public static final String EXTRA_CURRENT_TAB_WEATHER = "extra_current_tab_weather";
    public static final String DATA_IS_SHOW_NOTIFICATION = "data_is_show_notification";
    public static final String EXTRA_LOCATION_NAME = "extra_location_name";
    public static final String IS_UNIT_SETTING_FIRST_ADDED = "is_unit_setting_first_added";

    public static final String ACTION_CHANGE_VALUE_TEMPERATURE = "action_change_value_temperature";
    public static final String ACTION_CHANGE_VALUE_TEMPERATURE_FROM_MAIN = "action_change_value_temperature_from_main";

    // SERVICE ACTION
    public static final String START_SERVICE = "start_service";
    public static final String ACTION_RELOAD_PAGE = "action_reload_page";

    // PAGER TAB
    public static final String ACTION_OPEN_TAB_WEATHER = "action_open_tab_weather";

    // COUNT NOTIFICATION CHANNEL
    public static final String COUNT_NOTIFICATION_CHANNEL = "count_notification_channel";

    // EXTRA LIST WHEN CLICK ITEM DAILY
    public static final String EXTRA_HOURLY_DETAIL_MODEL_LIST = "extra_hourly_detail_model_list";

    public interface ServiceActions {
        /**
         * Action of the WeatherService PendingIntent that scheduleWeatherUpdate sets and
         * cancelWeatherUpdate rebuilds to cancel.
         */
        String ACTION_TIME_TO_UPDATE = "action_time_to_update";
        String ACTION_CHANGE_NOTIFICATION = "action_change_notification";
        String ACTION_STOP_SERVICE = "action_stop_service";
        String ACTION_RELOAD_WIDGET = "action_reload_widget";
        String ACTION_RELOAD_NOTIFICATION = "action_reload_notification";
        String ACTION_START_SERVICE = "action_start_service";
    }

    /**
     * Values for the TIME_TO_UPDATE preference: 0 targets the next half-hour mark, and 1–4 add
     * that many hours to the current hour in scheduleWeatherUpdate. The value indexes arrays
     * there, so anything outside 0–4 throws.
     */
    public interface UpdateIntervals {
        int INTERVAL_INDEX_0 = 0; // update in 30'
        int INTERVAL_INDEX_1 = 1; // 1 hour
        int INTERVAL_INDEX_2 = 2; // 2 hour
        int INTERVAL_INDEX_3 = 3; // 3 hour
        int INTERVAL_INDEX_4 = 4; // 4 hour

        // PREFS INTERVAL
        String LAST_TIME_UPDATE = "last_time_update";
    }

    /**
     * One key string and three type codes, 0 to 2.
     */
    public interface NotificationTypes {
        String CURRENT_NOTIFICATION = "current_notification";
        int NOTIFICATION_TYPE_0 = 0;
        int NOTIFICATION_TYPE_1 = 1;
        int NOTIFICATION_TYPE_2 = 2;
    }

    public interface TimeFormats {
        /**
         * As date-format pattern letters, hh is the 1–12 hour and aa the AM/PM marker; the 24-hour
         * pattern ends with a space, which then ends any text formatted with it.
         */
        String TIME_FORMAT_12H = "hh:mm aa";
        String TIME_FORMAT_24H = "HH:mm ";
    }

    public interface WifiActions {
        String ACTION_WIFI_CONNECTED = "action_wifi_connected";
    }

    /**
     * Booleans encoded as ints: 0 for false, 1 for true.
     */
    public interface FlagValues {
        int FLAG_FALSE = 0;
        int FLAG_TRUE = 1;
    }

    public interface ThemeSettings {
        /**
         * Theme codes 0 and 1, plus a key string.
         */
        int THEME_LIGHT = 0;
        int THEME_DARK = 1;
        String THEME_KEY = "theme";
    }


    public interface NumberValues {
        int NUMBER_A = 123;
        int NUMBER_B = 948;
        int NUMBER_C = 239;
        int NUMBER_D = 435;
        int NUMBER_E = 9;
    }

    public interface MiscValues {
        /**
         * Four distinct codes, so a switch over them can tell each loaded result apart.
         */
        int MSG_CURRENT_WEATHER_LOADED = 23;
        int MSG_DAILY_FORECAST_LOADED = 232;
        int MSG_HOURLY_FORECAST_LOADED = 42;
        int MSG_WARNING_FORECAST_LOADED = 49;
    }


}
