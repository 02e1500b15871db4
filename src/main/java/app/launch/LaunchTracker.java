package app.launch;

import android.content.Context;
import android.content.res.AssetManager;

import com.common.common.AppType;
import com.common.common.OnlineConfig;
import com.common.common.utils.SharedPreferencesUtil;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import codec.KeyBuilder;
import core.AppContext;
import util.DateFormats;

public class LaunchTracker {

    private static volatile LaunchTracker instance;

    private boolean isFirstLaunch = false;

    private int launchTimes = 0;

    private int todayLaunches = 0;

    private long lastLaunchTime = 0;

    private boolean statsEnabled = true;

    private Integer maxDayCount;
    private Integer dayLaunchCount;

    private Integer maxLaunchCount;
    private Integer launchCount;

    private long firstPlayMillis;

    private LaunchTracker() {
        String pkg = AppContext.getPackageName(AppContext.getContext());
        String key = KeyBuilder.decode(new byte[]{}, new byte[]{}) + pkg;
        launchTimes = AppContext.getInt(key, 0);
        recordLaunchTime();
    }

    public static int getFirstPlayTime(Context context) {
        if (context != null) {
            if (AppType.C_GAME_APP.equals(AppContext.getAppType())) {
                int firstPlayTime = PrefsHolder.getInstance(context).getInt("user_firstPlayTime", 0);
                return (int) (0 == firstPlayTime ? (System.currentTimeMillis() / 1000) : firstPlayTime);
            }

            long firstPlayTime = AppContext.getInt("user_firstPlayTime", 0);
            if (firstPlayTime == 0 && hasAssetFile("oldVersion.txt")) {
                firstPlayTime = PrefsHolder.getInstance(context).getInt("user_firstPlayTime", 0);
                AppContext.putInt("user_firstPlayTime", (int) firstPlayTime);
            }

            if (firstPlayTime == 0) {
                firstPlayTime = System.currentTimeMillis() / 1000;
                AppContext.putInt("user_firstPlayTime", (int) firstPlayTime);
            }
            return (int) firstPlayTime;
        }
        return 0;
    }

    public static LaunchTracker getInstance() {
        if (instance == null) {
            synchronized (LaunchTracker.class) {
                if (instance == null) {
                    instance = new LaunchTracker();
                }
            }
        }
        return instance;
    }

    public static int getPlayTimes(Context context) {
        if (context != null) {
            if (AppType.C_GAME_APP.equals(AppContext.getAppType())) {
                int playTimes = PrefsHolder.getInstance(context).getInt("user_playTimes", 0);
                return 0 == playTimes ? 1 : playTimes;
            }

            int playTimes = AppContext.getInt("user_playTimes", 0);
            if (playTimes == 0 && hasAssetFile("oldVersion.txt")) {
                playTimes = PrefsHolder.getInstance(context).getInt("user_playTimes", 0);
                AppContext.putInt("user_playTimes", playTimes);
            }

            if (playTimes == 0) {
                AppContext.putInt("user_playTimes", 1);
                return 1;
            }
            return playTimes;
        }
        return 0;
    }

    private static boolean hasAssetFile(String path) {
        Context context = AppContext.getContext();
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open(path);
            inputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log2.log("COM-AppLuncherDay", path + "");
            return false;
        }
    }

    private void updateLauncherDay(Context context) {
        int launcherDays = OnlineConfig.getLauncherDays(context);
        String launchTodayTimesKey = KeyBuilder.decode(new byte[]{}, new byte[]{}) + launcherDays;
        todayLaunches = AppContext.getInt(launchTodayTimesKey, 0);
        if (todayLaunches == 0) {
            isFirstLaunch = true;
        }

        ++this.todayLaunches;
        AppContext.putInt(launchTodayTimesKey, this.todayLaunches);
    }

    /**
     * 自首次运行起每跨过新的一天，计数加一。
     */
    public int getDayCount(int dayIndex) {
        if (!isWithinLimit(dayIndex)) {
            return 0;
        }

        int days = 1;
        if (firstPlayMillis != 0) {
            days = (int) ((System.currentTimeMillis() - firstPlayMillis) / 86400 / 1000) + 1;
            if (days <= 0) {
                days = 1;
            }
        }

        if (maxDayCount == null) {
            int dayCount = SharedPreferencesUtil.getInstance().getInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), -1);
            if (dayCount == -1) {
                // 一次都没记录
                SharedPreferencesUtil.getInstance().setInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), days);
                maxDayCount = days;
            } else {
                maxDayCount = dayCount;
            }
        }

        if (dayLaunchCount == null) {
            int dayCount = SharedPreferencesUtil.getInstance().getInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), -1);
            if (dayCount == -1) {
                SharedPreferencesUtil.getInstance().setInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), 1);
                dayCount = 1;
            }
            dayLaunchCount = dayCount;
        }

        if (days > maxDayCount) {
            maxDayCount = days;
            SharedPreferencesUtil.getInstance().setInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), maxDayCount);

            ++dayLaunchCount;
            SharedPreferencesUtil.getInstance().setInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), dayLaunchCount);
        }

        return dayLaunchCount;
    }

    /**
     * 自首次运行到现在的天数（含当天）
     */
    public int getDaysSinceFirstPlay(Context context) {
        if (context == null) {
            context = AppContext.getContext();
        }

        if (context == null) {
            return 0;
        }

        if (AppType.C_GAME_APP.equals(AppContext.getAppType())) {
            firstPlayMillis = PrefsHolder.getInstance(context).getInt("user_firstPlayTime", 0) * 1000L;
        } else {
            long firstPlayTime = AppContext.getInt("user_firstPlayTime", 0);
            if (firstPlayTime == 0 && hasAssetFile("oldVersion.txt")) {
                firstPlayTime = PrefsHolder.getInstance(context).getInt("user_firstPlayTime", 0);
                AppContext.putInt("user_firstPlayTime", (int) firstPlayTime);
            }

            if (firstPlayTime == 0) {
                firstPlayTime = System.currentTimeMillis() / 1000;
                AppContext.putInt("user_firstPlayTime", (int) firstPlayTime);
            }
            firstPlayMillis = firstPlayTime * 1000L;
        }

        if (firstPlayMillis == 0) {
            if (Log2.debugEnabled) {
                long curTime = System.currentTimeMillis();
                TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
                String firstPlayDateStr = TimeUtils.format(curTime, DateFormats.getDateFormat(), tz);
                AppContext.log("COM-AppLuncherDay", String.format(Locale.ENGLISH, "首次运行，记录时间:%s", firstPlayDateStr));
            }
            return 1;
        } else if (firstPlayMillis > 0) {
            long curTime = System.currentTimeMillis();
            if (Log2.debugEnabled) {
                TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
                SimpleDateFormat simpleDateFormat = DateFormats.getDateFormat();
                String firstPlayDateStr = TimeUtils.format(firstPlayMillis, simpleDateFormat, tz);
                String nowDateStr = TimeUtils.format(curTime, simpleDateFormat, tz);
                AppContext.log("COM-AppLuncherDay", String.format(Locale.ENGLISH, "获取启动日期，首次运行时间:%s, 当前时间:%s", firstPlayDateStr, nowDateStr));
            }
            return TimeUtils.daysBetween(firstPlayMillis, curTime) + 1;
        }
        return 0;
    }

    public void recordLaunch(Context context) {
        String pkg = AppContext.getPackageName(context);
        String key = KeyBuilder.decode(new byte[]{}, new byte[]{}) + pkg;
        launchTimes = AppContext.getInt(key, 0);
        launchTimes++;
        AppContext.putInt(key, launchTimes);

        updateLauncherDay(context);

        if (Log2.debugEnabled)
            AppContext.log("COM-AppLuncherDay", pkg + "" + launchTimes + "" + todayLaunches + "");
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public int getLaunchCountIfNotInstall() {
        if (!OnlineConfig.isInstallVersion(AppContext.getContext())) {
            return launchTimes;
        }
        return 0;
    }

    public boolean isMarketReady() {
        boolean hasMarketInstalled = PackageChecker.getInstance().isMarketInstalled(AppContext.getContext());
        boolean hasNetMarketInstalled = PackageChecker.getInstance().isNetMarketInstalled(AppContext.getContext());
        return hasMarketInstalled && hasNetMarketInstalled;
    }

    public int updateLaunchCount(int num) {
        if (!isWithinLimit(num)) {
            return 0;
        }

        if (launchCount == null) {
            int count = SharedPreferencesUtil.getInstance().getInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), -1);
            if (count == -1) {
                SharedPreferencesUtil.getInstance().setInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), 1);
                count = 1;
            }
            launchCount = count;
        }

        if (num > maxLaunchCount) {
            maxLaunchCount = num;
            SharedPreferencesUtil.getInstance().setInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), num);

            ++launchCount;
            SharedPreferencesUtil.getInstance().setInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), launchCount);
        }
        return launchCount;
    }

    public long getLastLaunchTime() {
        return lastLaunchTime;
    }

    public boolean isWithinLimit(int num) {
        if (!statsEnabled) {
            return false;
        }

        if (maxLaunchCount == null) {
            int maxCount = SharedPreferencesUtil.getInstance().getInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), -1);
            if (maxCount == -1) {
                if (num != 1) {
                    statsEnabled = false;
                    return false;
                }

                SharedPreferencesUtil.getInstance().setInt(KeyBuilder.decode(new byte[]{}, new byte[]{}), num);
                maxLaunchCount = num;
            } else {
                maxLaunchCount = maxCount;
            }
        }
        return true;
    }

    public int getLaunchTimes() {
        return launchTimes;
    }

    public void recordLaunchTime() {
        String key = KeyBuilder.decode(new byte[]{}, new byte[]{});
        long lastTime = SharedPreferencesUtil.getInstance().getLong(key, 0);

        lastLaunchTime = lastTime;

        long curTime = System.currentTimeMillis();
        if (curTime > lastLaunchTime) {
            SharedPreferencesUtil.getInstance().setLong(key, curTime);
        }

        Log2.log("COM-AppLuncherDay", "appLastLaunchTime.>" + lastLaunchTime + "<..curTime..>" + curTime);
    }
}
