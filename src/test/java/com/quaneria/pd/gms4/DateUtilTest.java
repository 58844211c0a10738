/*
 * Checks DateUtil with the default Joda zone fixed at Asia/Manila, a UTC+8 zone. Under that zone,
 * formatting and the predefined parse formats keep UTC clock times. A caller's own pattern,
 * parseDateLastLogin and the local day count instead read the default zone. The expected instants
 * then differ by the zone offset.
 */
package com.quaneria.pd.gms4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateUtilTest {
    /** 2009/02/13 23:31:30 UTC. */
    private static final long TIME = 1234567890000L;
    /**
     * Manila's offset from UTC, which separates every default-zone expectation from its UTC one.
     */
    private static final long EIGHT_HOURS = 8 * 3600 * 1000L;

    /**
     * The default zone is global state, so it is saved here and put back after each test;
     * otherwise later tests would run under Manila time.
     */
    private DateTimeZone savedZone;

    @Before
    public void setManilaAsDefaultZone() {
        savedZone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Manila"));
    }

    @After
    public void restoreDefaultZone() {
        DateTimeZone.setDefault(savedZone);
    }

    /**
     * Formatting gives the clock time in UTC rather than Manila, both for a long and for a Date.
     */
    @Test
    public void formatsInUtc() {
        assertEquals("2009/02/13 23:31:30", DateUtil.formatDate(TIME));
        assertEquals("2009/02/13 23:31:30", DateUtil.formatDate(new Date(TIME)));
        assertEquals("2009-02-13", DateUtil.formatDate(TIME, DateUtil.DateFormat.YEAR_MONTH_DAY));
        assertEquals("23:31", DateUtil.formatDate(TIME, "HH:mm"));
    }

    @Test
    public void parsesUtcFormatsAndOwnPatternInDefaultZone() {
        assertEquals(TIME, DateUtil.parseDate("2009/02/13 23:31:30").getTime());
        // Midnight UTC of TIME's day: 1234567890000 minus 23:31:30 (84690000 ms) gives
        // 1234483200000.
        assertEquals(1234483200000L, DateUtil.parseDate("2009-02-13", DateUtil.DateFormat.YEAR_MONTH_DAY).getTime());
        // With a caller's own pattern the text is read as Manila time, so the same clock reading
        // is 8 hours earlier as an instant and comes back as a Long.
        assertEquals(Long.valueOf(TIME - EIGHT_HOURS), DateUtil.parseDate("2009/02/13 23:31:30", "yyyy/MM/dd HH:mm:ss"));
    }

    @Test
    public void parseDateLastLoginKeepsHourAndMinuteInDefaultZone() {
        // Also read in the default zone, and null input gives null rather than an exception.
        assertEquals(TIME - EIGHT_HOURS, DateUtil.parseDateLastLogin("2009/02/13 23:31:30").getTime());
        assertNull(DateUtil.parseDateLastLogin(null));
    }

    /**
     * Equal instants count as before, so the check is inclusive.
     */
    @Test
    public void isBeforeHoldsForEarlierOrEqualInstant() {
        assertTrue(DateUtil.isBefore(TIME - 1, TIME));
        assertTrue(DateUtil.isBefore(TIME, TIME));
        assertFalse(DateUtil.isBefore(TIME + 1, TIME));
    }

    @Test
    public void daysSinceEpochDifferNearMidnight() {
        // One day after the epoch plus 20 hours is 20:00 UTC of day 1 but 04:00 of day 2 at UTC+8,
        // so the two day counts differ.
        long dayOneAt2000Utc = DateUtil.getDayInMillis() + 20 * 3600 * 1000L;
        assertEquals(Integer.valueOf(1), DateUtil.getDaySinceEpochUTC(dayOneAt2000Utc));
        assertEquals(Integer.valueOf(2), DateUtil.getDaySinceEpochLocalTime(dayOneAt2000Utc));
    }

    @Test
    public void shiftsTimestampsByZoneOffset() {
        // Tokyo is UTC+9, so its shift subtracts 9 hours. The last two calls add or subtract
        // Manila's 8 hours.
        assertEquals(Long.valueOf(TIME - 9 * 3600 * 1000L), DateUtil.adjustTimestampToTimezoneID(TIME, "Asia/Tokyo"));
        assertEquals(Long.valueOf(TIME + EIGHT_HOURS), DateUtil.adjustCurrentTimestampToUTC(TIME));
        assertEquals(Long.valueOf(TIME - EIGHT_HOURS), DateUtil.adjustTimestampToCurrentTimezone(TIME));
    }
}
