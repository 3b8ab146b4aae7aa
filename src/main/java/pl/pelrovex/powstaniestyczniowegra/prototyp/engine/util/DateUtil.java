/*
 * Converts between yyyy-MM-dd strings and GregorianCalendar values, and compares calendars by
 * calendar day alone, ignoring time of day.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil
{
    public static GregorianCalendar getCalendarFromString(String date)
    {
        // A new SimpleDateFormat per call avoids sharing one across threads; parsing is lenient by
        // default, so out-of-range fields roll over rather than fail, and the result is midnight
        // in the default time zone.
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date d = dt.parse(date);
            GregorianCalendar gd = new GregorianCalendar();
            gd.setTime(d);
            return gd;
        }
        catch (ParseException e)
        {
            // Turns the checked ParseException into an Error, which catch (Exception) blocks do
            // not intercept.
            throw new Error("Nie poprawna data: " + date);
        }
    }

    public static String getStringFromGregorian(GregorianCalendar gd)
    {
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
        return dt.format(gd.getTime());
    }
    public static boolean equalDates(GregorianCalendar g1,GregorianCalendar g2){
        // Only year, month and day are compared, so two calendars on one day at different hours
        // count as equal.
        return (g1.get(Calendar.YEAR)==g2.get(Calendar.YEAR)&&
                g1.get(Calendar.MONTH)==g2.get(Calendar.MONTH)&&
                g1.get(Calendar.DAY_OF_MONTH)==g2.get(Calendar.DAY_OF_MONTH));
    }
    // kiedy startData jest później niż endData
    public static boolean dateAfterDate(GregorianCalendar startDate,GregorianCalendar endDate){
        // Compares year, then month, then day, returning at the first field that differs.
        if (startDate.get(Calendar.YEAR)>endDate.get(Calendar.YEAR))return true;
        if (startDate.get(Calendar.YEAR)<endDate.get(Calendar.YEAR))return false;
        if (startDate.get(Calendar.MONTH)>endDate.get(Calendar.MONTH))return true;
        if (startDate.get(Calendar.MONTH)<endDate.get(Calendar.MONTH))return false;
        if (startDate.get(Calendar.DAY_OF_MONTH)>endDate.get(Calendar.DAY_OF_MONTH))return true;
        if (startDate.get(Calendar.DAY_OF_MONTH)<endDate.get(Calendar.DAY_OF_MONTH))return false;
        // te same dni
        return false;
    }

}
