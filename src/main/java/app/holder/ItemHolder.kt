/*
 * Holds a list whose reference is fixed but whose contents callers may freely change.
 */
package app.holder

import app.firebase.BooleanToStringHelper

class ItemHolder {
    val items = ArrayList<BooleanToStringHelper>()
}
