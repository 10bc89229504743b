/*
 * Converts java.sql.Date to and from text in the "MMM d, yyyy" pattern; FACTORY hands out a new
 * adapter, and with it a new formatter, for each request whose typeToken.a is java.sql.Date.class,
 * and null for anything else.
 */
package app.sqltypes;

import V5.A_2;
import V5.i_2;
import V5.z_2;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends z_2<Date> {
  public static final A_2 FACTORY = new A_2() {

    @Override
    public <T> z_2<T> a(i_2 gson, TypeToken<T> typeToken) {
      return typeToken.a == java.sql.Date.class ? (z_2<T>) new SqlDateAdapter() : null;
    }
  };

  /**
   * The pattern uses the default locale, so month names parsed or written follow that locale.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  @Override
  public Date a(c6.a_2 in) {
    if (in.j0() == c6.b_2.NULL) {
      in.b0();
      return null;
    }
    String s = in.e0();
    try {
      // SimpleDateFormat keeps mutable state between calls, so each parse and format holds this
      // instance's lock.
      synchronized (this) {
        java.util.Date date = dateFormat.parse(s);
        return new Date(date.getTime());
      }
    } catch (ParseException e) {
      throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.z(), e);
    }
  }

  @Override
  public void b(c6.c_2 out, Date value) {
    if (value == null) {
      out.s();
      return;
    }
    String dateFormatAsString;
    synchronized (this) {
      dateFormatAsString = dateFormat.format(value);
    }
    out.N(dateFormatAsString);
  }
}
