/*
 * Formats dates as French text: month and year for form fields, short weekday dates, and relative
 * labels for publish times and for day-group headings. The fixed-pattern formatters are lazy, so
 * each is built on first use and then reused. RelativeDates picks a publish-time label from the
 * whole minutes, hours and days elapsed, and picks a heading by checking today, yesterday, this
 * week and last week. Both pickers rely on isSameWeek, and the localized wording comes from string
 * resources read through the passed Context.
 */
package app.cache.dates

import android.content.Context
import com.beldevan.android.R

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {
  /**
   * Pattern "MMMM" yields the full month name, such as "juillet", not a day; formatDayLabel
   * capitalizes it and appends the year.
   */
  val dayFormatter = lazy { DateTimeFormatter.ofPattern("MMMM", Locale.FRENCH) }
  private val shortDateFormatter =
    lazy { DateTimeFormatter.ofPattern("d MMM yyyy", Locale.FRENCH) }
  private val weekdayFormatter =
    lazy { DateTimeFormatter.ofPattern("EEE, d MMM", Locale.FRENCH) }
  private val monthYearFormatter =
    lazy { DateTimeFormatter.ofPattern("MM/yyyy", Locale.FRENCH) }

  /** A resume entry's month, as its forms take it: "07/2025". */
  fun format(date: LocalDate): String = monthYearFormatter.value.format(date)

  object RelativeDates {
    // Each check uses until, which counts whole elapsed units. For example, 90 minutes ago gives 0
    // days and 1 hour, so the result is last_hours with 1. Thirty hours ago gives 1 day, so the
    // result is d_lastdays.
    fun formatPublishDate(context: Context, publishDate: LocalDateTime): String {
      val currentTime = LocalDateTime.now()
      val dayFormat = DateTimeFormatter.ofPattern("EEEE", Locale.FRANCE) // "lundi" for example
      val formatDate = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.FRENCH) // "5 juil. 2025" for exemple
      val formattedDate = when {
        publishDate.until(currentTime, ChronoUnit.DAYS) < 1 -> {
          // Si il y'a moins d'un jour de diff
          when {
            // Si il y'a moins d'une heure de dif
            publishDate.until(currentTime, ChronoUnit.HOURS) < 1 -> {
              // A gap of at most one minute uses the singular string with no count. That includes
              // a publish time in the future, whose negative gap passes every earlier check.
              if (publishDate.until(currentTime, ChronoUnit.MINUTES) <= 1) {
                context.resources.getString(R.string.last_minute)
              } else context.resources.getString(
                R.string.last_minutes,
                publishDate.until(currentTime, ChronoUnit.MINUTES)
              )
            }
            // Si il y'a plus d'une heure mais moins d'un jour d'écart
            else -> context.resources.getString(
              R.string.last_hours,
              publishDate.until(currentTime, ChronoUnit.HOURS)
            )
          }
        }
        // Si il y'a plus d'un jour de diff
        publishDate.until(
          currentTime,
          ChronoUnit.DAYS
        ) < 2 -> context.resources.getString(R.string.d_lastdays)
        else -> {
          // From two days on, a date in the current calendar week shows only its weekday. Anything
          // older shows the full date inside former_days.
          if (isSameWeek(currentTime, publishDate)){
            // On met une majuscule au début du jour (lundi -> Lundi)
            publishDate
              .format(dayFormat)
              .replaceFirstChar { it.uppercaseChar() }
          }
          else{
            // On met une majuscule au premier caractère de la date
            val forma = formatDate.format(publishDate)
              .replaceFirstChar { firstChar ->
                if (firstChar.isLowerCase()) firstChar.uppercase(Locale.getDefault())
                else firstChar.toString()}

            context.resources.getString(R.string.former_days,forma)
          }
        }
      }
      return formattedDate
    }

    fun formatDate(date: LocalDate): String {
      return weekdayFormatter.value.format(date)
    }

    // The checks run in order and the first match wins, so yesterday is labelled Yesterday even
    // when it falls in this week.
    fun formatDayLabel(context: Context, currentDate: LocalDateTime): String {
      val today = LocalDateTime.now()
      // Comparing year together with dayOfYear keeps the year boundary correct: on 1 January,
      // yesterday is 31 December of the previous year.
      val yesterday = LocalDateTime.now().minusDays(1)

      val dayLabel = when {
        currentDate.year == today.year && currentDate.dayOfYear == today.dayOfYear -> DayLabel.Today
        currentDate.year == yesterday.year && currentDate.dayOfYear == yesterday.dayOfYear -> DayLabel.Yesterday
        isSameWeek(today, currentDate)
        -> DayLabel.ThisWeek
        // A date in the week containing the moment seven days ago counts as last week; older dates
        // fall to Before, giving something like "Juillet 2025".
        isSameWeek(LocalDateTime.now().minusWeeks(1), currentDate)
        -> DayLabel.LastWeek
        else -> DayLabel.Before(currentDate)
      }
      return when (dayLabel) {
        is DayLabel.Today -> context.getString(R.string.today)
        is DayLabel.Yesterday -> context.getString(R.string.yesterday)
        is DayLabel.ThisWeek -> context.getString(R.string.this_week)
        is DayLabel.LastWeek -> context.getString(R.string.last_week)
        is DayLabel.Before -> dayLabel.currentDate
          .format(dayFormatter.value)
          .replaceFirstChar { it.uppercaseChar() }+ " ${dayLabel.currentDate.year}"
      }
    }

    // Weeks come from a default Calendar, so the first day of the week follows the device locale.
    // weekYear is used instead of year so that late-December days counted in week 1 of the next
    // year still match.
    fun isSameWeek(date1: LocalDateTime, date2: LocalDateTime): Boolean {
      val calendar1 = Calendar.getInstance().apply {
        time = Date.from(date1.atZone(ZoneId.systemDefault()).toInstant())
      }
      val calendar2 = Calendar.getInstance().apply {
        time = Date.from(date2.atZone(ZoneId.systemDefault()).toInstant())
      }
      return calendar1.weekYear == calendar2.weekYear &&
          calendar1.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR)
    }
  }

  /**
   * Before is the only case that carries its date, because only that case needs it to build text.
   */
  private sealed class DayLabel {
    data object Today : DayLabel()
    data object Yesterday : DayLabel()
    data object ThisWeek : DayLabel()
    data object LastWeek : DayLabel()
    data class Before(val currentDate: LocalDateTime) : DayLabel()
  }

}
