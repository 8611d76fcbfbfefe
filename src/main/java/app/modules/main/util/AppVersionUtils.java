/*
 * Static helpers built on AppHelper.appContext and PrefsUtil: the version name from the package
 * manager, the login state under login_* keys, and a daily calendar reminder written through
 * CalendarContract. addCalendarReminder first searches events by title to avoid duplicates, then
 * finds or creates a calendar, inserts the event and attaches an alert reminder using the id taken
 * from the inserted event's URI. Every lookup goes through firstId, which answers -1 when nothing
 * matches, and each step returns early on -1 or a null insert result.
 */
package app.modules.main.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.google.gson.Gson;

import app.common.prefs.PrefsUtil;
import app.util.AppHelper;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The app's version, the stored login and the daily sign-in reminder in the phone's calendar.
 */
public class AppVersionUtils {

    /**
     * Serves both as the event title and as the search key of findReminder, so changing it leaves
     * older reminders unfound and a second one is added.
     */
    private static final String REMINDER_TITLE = "每日签到提醒";

    public static String getVersionName() {
        try {
            // Flags 0 ask for no extra package details; versionName is all that's read.
            return AppHelper.appContext.getPackageManager().getPackageInfo(AppHelper.appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * login_status: 0 logged in, 1 must log in, 2 abnormal device; absent before any login.
     */
    public static boolean isLoggedIn() {
        // The default -1 matches no status, so a missing key counts as logged out.
        return PrefsUtil.getInstance().getInt("login_status", -1) == 0;
    }

    public static boolean isAbnormalDevice() {
        // Status 1 yields false both here and in isLoggedIn.
        return PrefsUtil.getInstance().getInt("login_status", -1) == 2;
    }

    /**
     * The user id is stored as text: the request signer reads it with getString.
     */
    public static void saveLoginInfo(int status, String token, boolean tourist, long userId, String deviceId) {
        PrefsUtil prefs = PrefsUtil.getInstance();
        prefs.put("login_status", status);
        prefs.put("login_token", token);
        prefs.put("login_isTourist", tourist);
        prefs.put("login_user_id", String.valueOf(userId));
        prefs.put("login_device_id", deviceId);
    }

    public static void saveUser(int status, String token, boolean tourist, long userId, String deviceId) {
        saveLoginInfo(status, token, tourist, userId, deviceId);
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    /**
     * Adds the reminder unless the calendar already holds it.
     */
    public static void checkSignRemind(Context context) {
        addCalendarReminder(context);
    }

    /**
     * A daily event at 9:00 with an alert when it starts, in the phone's first calendar (a local one is made when
     * there is none). Nothing is added twice.
     */
    public static void addCalendarReminder(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // A title match in any calendar stops here, even an event this app didn't create.
        if (findReminder(resolver) >= 0) {
            return;
        }
        long calendarId = calendarId(resolver);
        // -1 means no calendar was found and creating one failed.
        if (calendarId < 0) {
            return;
        }
        // Today at 09:00:00.000 in the phone's time zone: called at 14:30, DTSTART is still this
        // morning's 09:00, and the daily rule carries it on.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 9);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, REMINDER_TITLE);
        event.put(CalendarContract.Events.DTSTART, start.getTimeInMillis());
        // A recurring event is given a DURATION instead of an end time; PT10M is ten minutes.
        event.put(CalendarContract.Events.DURATION, "PT10M");
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // Only flags the event; the alert itself is the Reminders row added below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        // With no event row, no reminder is attempted, and the next call finds nothing by title
        // and tries again.
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The inserted URI ends in the new event's row id: ".../events/42" gives 42.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // Zero minutes before the start, so the alert fires at 9:00.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    private static long findReminder(ContentResolver resolver) {
        return firstId(resolver, CalendarContract.Events.CONTENT_URI, CalendarContract.Events.TITLE + " = ?",
                new String[]{REMINDER_TITLE});
    }

    private static long calendarId(ContentResolver resolver) {
        // The first row of Calendars, whichever account owns it, in the provider's own order since
        // no sort is given.
        long id = firstId(resolver, CalendarContract.Calendars.CONTENT_URI, null, null);
        if (id >= 0) {
            return id;
        }
        // The package name serves as the local calendar's name, account, display name and owner.
        String account = AppHelper.appContext.getPackageName();
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, account);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, account);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, account);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Creating a calendar needs the sync-adapter flag plus the account name and type in the
        // URI; without them the provider refuses the insert.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        // The new calendar's id from the URI's last segment, or -1 when the insert returned null.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }

    /**
     * The _id of the first matching row, or -1; the selection takes its values as parameters.
     */
    private static long firstId(ContentResolver resolver, Uri uri, String selection, String[] args) {
        // try-with-resources closes the cursor; a null cursor is allowed, since Java skips close
        // for a null resource.
        try (Cursor cursor = resolver.query(uri, new String[]{"_id"}, selection, args, null)) {
            // Only the first row is read, even when several match.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }
}
