package app.util

/** The same outcome without the value. */
fun <T> Result<T>.unwrap(): Result<Unit> = map { }
