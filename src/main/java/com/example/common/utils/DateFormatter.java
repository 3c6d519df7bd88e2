/*
 * Lazily created shared holder of date formatters. formatTime and formatDate render epoch
 * milliseconds in GMT+03 with the default locale, parse that text back, and format it again in
 * English in BaseApplication's default time zone; toEnglishDateTime does the same for an existing
 * date-time string. All three return null on a parse failure.
 */
package com.example.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.example.common.basemvp.base.BaseApplication;

public class DateFormatter {
    public static DateFormatter instance;
    /**
     * Default-locale pattern used only to parse strings in toEnglishDateTime; its GMT+03 zone is
     * set in the constructor.
     */
    public final SimpleDateFormat type = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final SimpleDateFormat date;
    public final SimpleDateFormat dateEnglish;
    public final SimpleDateFormat time;
    public final SimpleDateFormat timeEnglish;
    public final SimpleDateFormat dateTimeEnglish;

    public DateFormatter() {
        this.type.setTimeZone(TimeZone.getTimeZone("GMT+03"));
        this.date = new SimpleDateFormat("yyyy-MM-dd");
        this.date.setTimeZone(TimeZone.getTimeZone("GMT+03"));
        this.time = new SimpleDateFormat("HH:mm:ss");
        this.time.setTimeZone(TimeZone.getTimeZone("GMT+03"));
        this.dateTimeEnglish = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.dateTimeEnglish.setTimeZone(BaseApplication.Companion.getDefaultTimeZone());
        this.dateEnglish = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        this.dateEnglish.setTimeZone(BaseApplication.Companion.getDefaultTimeZone());
        this.timeEnglish = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        this.timeEnglish.setTimeZone(BaseApplication.Companion.getDefaultTimeZone());
    }

    public static DateFormatter getInstance() {
        if (instance == null) {
            synchronized (DateFormatter.class) {
                // Checked again under the lock so a thread that waited for it does not build a
                // second instance.
                if (instance == null) {
                    instance = new DateFormatter();
                }
            }
        }
        return instance;
    }

    /**
     * l must not be null; the text holds time of day only, so the parsed Date falls on the epoch
     * day in GMT+03 before being shown in the default zone.
     */
    public final String formatTime(Long l) {
        DateFormat time = this.time;
        String format = time.format(new Date(l.longValue()));
        if (format != null) {
            try {
                return this.timeEnglish.format(time.parse(format));
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    public final String formatDate(Long l) {
        // Zero gives an empty string instead of the epoch date.
        if (l.longValue() == 0) {
            return "";
        }
        DateFormat date = this.date;
        String format = date.format(new Date(l.longValue()));
        if (format != null) {
            try {
                return this.dateEnglish.format(date.parse(format));
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    public final String toEnglishDateTime(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        try {
            // For example, 10:00:00 read as GMT+03 prints as 07:00:00 when the default zone is
            // GMT+00.
            return this.dateTimeEnglish.format(this.type.parse(dateStr));
        } catch (ParseException e) {
            return null;
        }
    }
}
