package app.util

// Keeps the failure and drops the success value.
fun <T> Result<T>.unwrap(): Result<Unit> = map { }
