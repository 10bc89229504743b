/*
 * Handles java.sql.Timestamp by delegating to the z_2<Date> that gson.d gives for java.util.Date.
 */
package app.sqltypes;

import V5.A_2;
import V5.i_2;
import V5.z_2;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends z_2<Timestamp> {

  public static final A_2 FACTORY = new A_2() {

    @Override
    public <T> z_2<T> a(i_2 gson, TypeToken<T> typeToken) {
      if (typeToken.a != java.sql.Timestamp.class) {
        return null;
      }
      final z_2<Date> dateAdapter = gson.d(new TypeToken<>(Date.class));
      return (z_2<T>) new SqlTimestampAdapter(dateAdapter);
    }
  };

  public final z_2<Date> dateAdapter;

  public SqlTimestampAdapter(z_2<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override
  public Timestamp a(c6.a_2 in) {
    Date date = dateAdapter.a(in);
    // Only milliseconds survive: getTime 1500 gives a Timestamp of one second plus 500000000
    // nanoseconds, and null stays null.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void b(c6.c_2 out, Timestamp value) {
    // Timestamp is a java.util.Date subclass, so it is handed over without conversion.
    dateAdapter.b(out, value);
  }
}
