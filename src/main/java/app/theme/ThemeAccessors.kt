/*
 * Top-level accessors returning the current theme colors, spacing and typography from their
 * CompositionLocals. Marking them ReadOnlyComposable lets them be read without creating a group of
 * their own.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import app.vitae.VitaeColors
import app.vitae.VitaeDimensions
import app.vitae.VitaeTypography

@Composable
@ReadOnlyComposable
fun themeColors(): VitaeColors = AppColorsLocal.current

@Composable
@ReadOnlyComposable
fun themeSpacing(): VitaeDimensions = LocalDimensions.current

@Composable
@ReadOnlyComposable
fun themeTypography(): VitaeTypography = LocalTypography.current
