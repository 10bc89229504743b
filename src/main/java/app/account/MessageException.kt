/*
 * Exception carrying only a message, passed unchanged to Exception.
 */
package app.account

class MessageException(message : String) : Exception(message)
