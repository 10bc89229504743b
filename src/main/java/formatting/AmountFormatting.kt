package formatting

/** An amount with its thousands grouped by spaces: 32999 gives "32 999". */
fun Int.formatAmount(): String = toString().reversed().chunked(3).joinToString(" ").reversed()
