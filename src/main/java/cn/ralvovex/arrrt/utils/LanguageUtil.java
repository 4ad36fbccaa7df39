package cn.ralvovex.arrrt.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class LanguageUtil {
    /**
     * Returns a new context carrying the chosen locale. Callers must use the returned context,
     * because the context passed in is not changed. The application's resources take the locale
     * in place, for the words shown through them (toasts).
     */
    public static Context initAppLanguage(Context context, String language) {
        updateConfiguration(context.getApplicationContext(), language);
        return createConfiguration(context, language);
    }

    private static Context createConfiguration(Context context, String language) {
        Resources res = context.getResources();
        Locale locale = new Locale(language);

        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        // This sets the process-wide default locale list, so it affects more than just the
        // returned context.
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);

        return context.createConfigurationContext(config);
    }


    /**
     * Older approach that changes the Resources in place; used for the application's resources.
     */
    private static void updateConfiguration(Context context, String language) {
        Resources res = context.getResources();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = res.getConfiguration();
        config.setLocale(locale);

        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
