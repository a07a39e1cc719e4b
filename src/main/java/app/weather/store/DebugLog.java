/*
 * A debug flag set to false and a log method that does nothing.
 */
package app.weather.store;

public class DebugLog {

  public static final boolean DEBUG = false;

  public static void log(String tag, String info) {
  }

}
