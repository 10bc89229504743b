/*
 * Converts java.sql.Time to and from 12-hour "hh:mm:ss a" text, and FACTORY yields a fresh adapter
 * only when typeToken.a is exactly Time.class.
 */
package app.sqltypes;

import V5.A_2;
import V5.i_2;
import V5.z_2;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends z_2<Time> {
  public static final A_2 FACTORY = new A_2() {

    @Override
    public <T> z_2<T> a(i_2 gson, TypeToken<T> typeToken) {
      return typeToken.a == Time.class ? (z_2<T>) new SqlTimeAdapter() : null;
    }
  };

  /**
   * Parsing sets only time-of-day fields, so the date part falls back to the epoch day in the
   * default time zone, and the AM/PM marker follows the default locale.
   */
  public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

  @Override
  public Time a(c6.a_2 in) {
    if (in.j0() == c6.b_2.NULL) {
      in.b0();
      return null;
    }
    String s = in.e0();
    try {
      // The lock guards the shared SimpleDateFormat, which keeps mutable state between calls.
      synchronized (this) {
        Date date = timeFormat.parse(s);
        return new Time(date.getTime());
      }
    } catch (ParseException e) {
      throw new JsonSyntaxException(
          "Failed parsing '" + s + "' as SQL Time; at path " + in.z(), e);
    }
  }

  @Override
  public void b(c6.c_2 out, Time value) {
    if (value == null) {
      out.s();
      return;
    }
    String sqlTimeString;
    synchronized (this) {
      sqlTimeString = timeFormat.format(value);
    }
    out.N(sqlTimeString);
  }
}
