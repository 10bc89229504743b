package dropdown

/** One row of a dropdown menu: the text shown and the value it stands for. */
open class DropdownItem(val label: String, val value: Any? = null)

/** The row shown last, after the items (e.g. an upload action); it carries no value. */
class DropdownFooterItem(label: String) : DropdownItem(label)
