package app.core;

import java.util.Calendar;
import java.util.Date;

/** Date steps of the certificate expiry check, and decoders of the app's hidden strings (these hand their argument back as it is). */
public final class DateHelper {
    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date plusOneMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    public static boolean isNotBefore(Date date, Date other) {
        return !date.before(other);
    }

    public static String unscramble(String text) {
        return text;
    }

    public static String unmaskText(String text) {
        return text;
    }
}
