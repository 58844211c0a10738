package com.quaneria.pd.gms4;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class DateUtil {
    private static final int DAY_IN_MILLIS = 86400 * 1000;

    public enum DateFormat {
        REGULAR("yyyy/MM/dd HH:mm:ss"),
        DOB_MONTH_FIRST("MM/dd/yyyy"),
        YEAR_MONTH_DAY("yyyy-MM-dd"),
        LTO_DOB_FORMAT("yyyy/MM/dd"),
        ONEPAY_FORMAT("yyyyMMddHHmmssZ"),
        PAD_FORMAT("yyyy-MM-dd HH:mm:ss"),
        PAD_ISO8601("yyyy-MM-dd'T'HH:mm:ss");

        private String format;

        DateFormat(String dateFormat) {
            this.format = dateFormat;
        }

        /** Gets the date format in the format string. For example yyyy/MM/dd HH:mm:ss */
        public String getDateFormat() {
            return this.format;
        }
    }

    private static final Long ONE_DAY = 86400 * 1000L;

    public static int getDayInMillis() {
        return DAY_IN_MILLIS;
    }

    public static String formatDate(Long date) {
        DateTime dt = new DateTime(date, DateTimeZone.UTC);
        return dt.toString(DateFormat.REGULAR.getDateFormat());
    }

    public static String formatDate(Long date, DateFormat dateFormat) {
        return formatDate(date, dateFormat.getDateFormat());
    }

    public static String formatDate(Long date, String dateFormat) {
        DateTime dt = new DateTime(date, DateTimeZone.UTC);
        return dt.toString(dateFormat);
    }

    public static Date parseDate(String arg) {
        return DateTimeFormat.forPattern(DateFormat.REGULAR.getDateFormat())
                             .withZoneUTC()
                             .parseDateTime(arg)
                             .toDate();
    }

    public static Date parseDate(String arg, DateFormat dateFormat) {
        return DateTimeFormat.forPattern(dateFormat.getDateFormat())
                             .withZoneUTC()
                             .parseDateTime(arg)
                             .toDate();
    }

    public static Long parseDate(String arg, String dateFormat) {
        return DateTimeFormat.forPattern(dateFormat)
                             .parseDateTime(arg)
                             .toDate()
                             .getTime();
    }

    /*
     * Parse specially for lastLogin because of timezone issue. We want to keeps
     * the hour:minute of lastLogin except for the timezone. So if in UTC it
     * says 17:19 then in +8 it should say 17:19 also
     */
    public static Date parseDateLastLogin(String arg) {
        if (arg == null) return null;
        return DateTimeFormat.forPattern(DateFormat.REGULAR.getDateFormat())
                             .withZoneUTC()
                             .parseDateTime(arg)
                             .withZoneRetainFields(DateTimeZone.getDefault())
                             .toDate();
    }

    public static String formatDate(Date date) {
        return formatDate(date.getTime());
    }

    public static boolean isBeforeNow(Long before) {
        return isBefore(before, getCurrentUtcTimestamp());
    }

    public static boolean isBefore(Long before, Long after) {
        DateTime dateBefore = new DateTime(before, DateTimeZone.UTC);
        DateTime dateAfter = new DateTime(after, DateTimeZone.UTC);
        return !dateBefore.isAfter(dateAfter);
    }

    /**
     * This method can be used for calculating day since epoch in UTC.
     * 
     * @return Returns the number of ms since January 1, 1970 GMT.
     */
    public static long getCurrentUtcTimestamp() {
        return DateTime.now(DateTimeZone.UTC).getMillis();
    }

    /**
     * This method can be used for calculating day since epoch in UTC.
     * 
     * @return Returns the number of days since January 1, 1970 UTC.
     */
    public static Integer getDaySinceEpochUTC(Long transactionTime) {
        return (int) (transactionTime / ONE_DAY);
    }

    public static int getDaySinceEpochUTC() {
        return (int) (getCurrentUtcTimestamp() / ONE_DAY);
    }

    /**
     * Calculates the day since epoch based on the user's local time.
     * 
     * @return Returns the number of days since January 1, 1970 in the timezone
     *         of the user
     */
    public static Integer getDaySinceEpochLocalTime(Long transactionTime) {
        return (int) (adjustCurrentTimestampToUTC(transactionTime) / ONE_DAY);
    }

    public static int getDaySinceEpochLocalTime() {
        return getDaySinceEpochLocalTime(getCurrentUtcTimestamp());
    }

    /**
     * This method use DateTime object to covert date object to UTC equivalent
     * 
     * @param localTime
     * @return UTC equivalent timestamp
     */
    public static Long adjustCurrentTimestampToUTC(Long localTime) {
        return new LocalDateTime(localTime, DateTimeZone.getDefault())
                .toDateTime(DateTimeZone.UTC).getMillis();
    }

    /**
     * This method use DateTime object to covert date object to local equivalent
     * 
     * @param utcTime
     * @return local equivalent timestamp
     */
    public static Long adjustTimestampToCurrentTimezone(Long utcTime) {
        return new LocalDateTime(utcTime, DateTimeZone.UTC).toDateTime().getMillis();
    }

    /**
     * Converts a UTC timestamp to a timestamp in any arbitrary TZ represented by timezoneId.
     * 
     * @param utcTime
     * @param timezoneId
     * @return the non-UTC equivalent of the given timestamp
     */
    public static Long adjustTimestampToTimezoneID(Long utcTime, String timezoneId) {
        return new LocalDateTime(utcTime, DateTimeZone.UTC).toDateTime(DateTimeZone.forID(timezoneId))
                .getMillis();
    }

}
