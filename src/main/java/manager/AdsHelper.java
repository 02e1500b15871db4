/*
 * Ad helpers: one background thread for ad work, the EEA check from the device's country, and
 * whether the user allows personalised ads (the consent GdprManager stores; "0" refuses).
 */
package manager;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdsHelper {
    /**
     * Country codes matched against the device locale: the EU states plus Iceland, Liechtenstein
     * and Norway, and also GB and CH.
     */
    private static final Set<String> EEA = new HashSet<>(Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL",
            "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB", "CH"));
    /**
     * Created lazily, under the class lock, in getInstance.
     */
    private static AdsHelper instance;
    /**
     * One worker thread, so tasks given to startAsyncTask run one at a time in the order they were
     * submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized AdsHelper getInstance() {
        if (instance == null) instance = new AdsHelper();
        return instance;
    }

    public void startAsyncTask(Runnable task) {
        executor.execute(task);
    }

    /**
     * Uses the first locale of the context's configuration, or the JVM default when the context is
     * null. For example, fr_FR gives FR and true, while a locale with no country gives an empty
     * code and false.
     */
    public boolean isLocationEea(Context context) {
        Locale locale = context == null ? Locale.getDefault()
                : context.getResources().getConfiguration().getLocales().get(0);
        return EEA.contains(locale.getCountry().toUpperCase(Locale.ROOT));
    }

    /**
     * Only a stored refusal of "0" turns personal ads off, and any other value allows them; the
     * context argument is not read.
     */
    public boolean isAllowPersonalAds(Context context) {
        return !"0".equals(GdprManager.getInstance().getGDPRCustom());
    }
}
