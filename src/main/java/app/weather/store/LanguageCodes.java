package app.weather.store;

/**
 * Language codes the weather API answers in. WeatherDataLoader.getLanguage takes the first one the
 * device language starts with, so a code comes before any code that is its prefix ("fil", "fi").
 */
public class LanguageCodes {

    public static final String[] CODES = {"ar", "az", "bg", "bn", "bs", "ca", "cs", "da", "de", "el", "en", "es",
            "et", "fa", "fil", "fi", "fr", "gu", "he", "hi", "hr", "hu", "id", "it", "ja", "kk", "ko", "lt", "lv", "mk",
            "mr", "ms", "nb", "nl", "pa", "pl", "pt", "ro", "ru", "sk", "sl", "sq", "sr", "sv", "sw", "ta", "te", "th",
            "tl", "tr", "uk", "ur", "uz", "vi", "zh"};
}
