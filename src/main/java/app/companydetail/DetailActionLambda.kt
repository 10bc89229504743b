/*
 * Runs one of three actions picked by actionType: 0 and 1 navigate with type as the argument, and
 * any other value returns styled text. navEngine must therefore be a NavController for 0 and 1 and
 * a Context otherwise, or the cast throws ClassCastException.
 */
package app.companydetail

import android.content.Context
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.navigation.NavController
import com.beldevan.android.ui.compose.navigation.Destinations

internal class DetailActionLambda(private val type: Int, private val actionType: Int, private val navEngine: Any?) : () -> Any {
            override fun invoke(): Any = when (actionType) {
                0 -> (navEngine as NavController).navigate(Destinations.Company.CompanyDetailHiringProcessList(type))
                1 -> (navEngine as NavController).navigate(Destinations.Company.CompanyDetailOffersFilterCategories(type))
                else -> {
                    val context = navEngine as Context
                    buildAnnotatedString {
                        append(context.resources.getString(2131756109))
                        // When type is zero or below, the text is just the first string; above
                        // zero, a second line is added.
                        if (type > 0) {
                            append("\n")
                            append(context.resources.getString(2131756108))
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                // Here type both picks the plural form and fills its placeholder;
                                // the next plural only picks a form.
                                append(context.resources.getQuantityString(2131623959, type, type))
                            }
                            append(context.resources.getQuantityString(2131623960, type))
                        }
                    }
                }
            }
        }
