package com.brarano.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;

import java.util.Locale;

/**
 * The app language: the names and codes offered come from R.array.language_names/language_codes,
 * the choice from AppConfig. No choice means the system language.
 */
public class LanguageUtils {
    public static String[] getLanguageNames() {
        return MeowApp.getContext().getResources().getStringArray(R.array.language_names);
    }

    public static String[] getLanguageCodes() {
        return MeowApp.getContext().getResources().getStringArray(R.array.language_codes);
    }

    /** The index of the chosen language, or of the system language when none was chosen. */
    public static int getSelectedIndex() {
        int index = AppConfig.getLanguageIndex();
        if (index >= 0) return index;
        String[] codes = getLanguageCodes();
        String system = Locale.getDefault().getLanguage();
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equalsIgnoreCase(system)) return i;
        }
        return 0;
    }

    public static String getLanguageName() {
        String[] names = getLanguageNames();
        int index = getSelectedIndex();
        return index < names.length ? names[index] : "";
    }

    private static Locale getLocale() {
        String code = AppConfig.getLanguageCode();
        if (code == null || code.length() == 0) return Locale.getDefault();
        String[] parts = code.split("[-_]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(code);
    }

    /** A context whose resources use the chosen language (for Activity.attachBaseContext). */
    public static Context wrap(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLocale());
        return base.createConfigurationContext(config);
    }

    /** Switches the resources of the given (application) context to the chosen language. */
    public static void applyLanguage(Context context) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
