/*
 * Holds the theme's text styles as constructor properties with defaults, so a theme can swap any
 * one style and keep the rest. Each default sets a size and line height in sp and, except emoji, a
 * weight. Only link adds an underline. The names in the class body are getters that read those
 * properties on each call instead of storing copies, so an override carries through every alias
 * mapped to it. @Immutable lets Compose treat an instance as stable.
 */
package app.vitae

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Text styles of the Vitae theme. The styles carry no color: text takes the content color that
 * the theme provides (the palette's text color) unless a caller sets one.
 * The second group holds the other names the screens use for the same styles.
 */
@Immutable
class VitaeTypography(
    val headingL: TextStyle = TextStyle(fontSize = 28.sp, lineHeight = 36.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val titleSmall: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val subtitle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
    val body: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal),
    val bodyStrong: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold),
    val bodySmall: TextStyle = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
    val label: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val labelBold: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
    val link: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold, textDecoration = TextDecoration.Underline),
    val buttonLarge: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold),
    val buttonSmall: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.SemiBold),
    val textXSmall: TextStyle = TextStyle(fontSize = 10.sp, lineHeight = 12.sp, fontWeight = FontWeight.Medium),
    val textSmall: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
    val textSmallBold: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
    val textLarge: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val textLargeLight: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Light),
    val emoji: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 28.sp),
    val badge: TextStyle = TextStyle(fontSize = 10.sp, lineHeight = 12.sp, fontWeight = FontWeight.Bold),
) {
    // Each alias returns the property it names at call time: VitaeTypography(title =
    // custom).titleStyle and .heading both give custom.
    val titleStyle: TextStyle get() = title
    // titleLarge, headline and greeting all resolve to headingL, the 28 sp bold style.
    val titleLarge: TextStyle get() = headingL
    // titleMedium, sectionTitle and subtitleStyle all give subtitle, the 16 sp semibold style.
    val titleMedium: TextStyle get() = subtitle
    val heading: TextStyle get() = title
    val headline: TextStyle get() = headingL
    val greeting: TextStyle get() = headingL
    val sectionTitle: TextStyle get() = subtitle
    val subtitleStyle: TextStyle get() = subtitle
    // bodyStyle, bodyText and bodyMedium share body, while bodyLarge and bodyL below give the 16
    // sp textLarge rather than a larger body.
    val bodyStyle: TextStyle get() = body
    val bodyText: TextStyle get() = body
    val bodyMedium: TextStyle get() = body
    val bodyLarge: TextStyle get() = textLarge
    val bodyL: TextStyle get() = textLarge
    val bodyS: TextStyle get() = bodySmall
    val labelRegular: TextStyle get() = textSmall
    // labelLarge maps to bodyStrong (14 sp semibold), so it is larger than label's 12 sp.
    val labelLarge: TextStyle get() = bodyStrong
    val labelStyle: TextStyle get() = label
    val captionStyle: TextStyle get() = caption
    // errorLabel is plain textSmall and carries no colour of its own, so any error colour has to
    // come from the caller.
    val errorLabel: TextStyle get() = textSmall
    val navigationLabel: TextStyle get() = label
}
