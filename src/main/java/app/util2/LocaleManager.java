package app.util2;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the app in the locale it started with: the first getInstance saves the default locale, and
 * applySavedLocale puts it on a context's configuration.
 */
public class LocaleManager {
    private static volatile LocaleManager instance;
    public final Locale savedLocale = Locale.getDefault();

    public static LocaleManager getInstance() {
        if (instance == null) {
            synchronized (LocaleManager.class) {
                if (instance == null) {
                    instance = new LocaleManager();
                }
            }
        }
        return instance;
    }

    public void applySavedLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(savedLocale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}
