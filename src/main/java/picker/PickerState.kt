/*
 * Holds the picker's current item text and its index as Compose state, so readers recompose when
 * either changes.
 */
package picker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerState {
    var text by mutableStateOf("")
    var selectedIndex by mutableIntStateOf(0)
}
