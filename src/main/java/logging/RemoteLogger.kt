/*
 * Reports one log event to logcat and to a remote logging endpoint. RemoteLogger is a Runnable, so
 * callers start it on its own thread. Its run method logs the text to logcat by level. It then
 * builds a JSON payload from the message, level, tag, a UTC timestamp, the device SDK level and,
 * when present, the exception's class, message and stack trace from toMap. Finally it POSTs the
 * payload. Every Throwable raised along the way is swallowed, so logging never throws into the
 * thread that runs it.
 */
package logging

import android.os.Build
import android.util.Log
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject

/**
 * Only "info", "warn", "debug" and "error" produce logcat output, but any logLevel value is still
 * sent remotely. The exception may be null.
 */
class RemoteLogger(val logLevel: String, val tag: String, val text: String, val exception : Exception? ) : Runnable {

    override fun run() {
        try {
            // logging to logcat depending on the level
            when (logLevel) {
                "info" -> Log.i("Surveyor", "$tag $text $exception " + null)
                "warn" -> Log.w("Surveyor", "$tag $text $exception " + null)
                "debug" -> Log.d("Surveyor", "$tag $text $exception " + null)
                "error" -> Log.e("Surveyor", "$tag $text $exception " + null)
            }
            val environment = "prod"
            val platform = "android"
            val release = "2.0.31"
            // arguments holds at most one entry, the exception map, and stays empty when no
            // exception was given.
            val arguments = ArrayList<Any>()
            if (exception != null){
                arguments.add(exception.toMap())
            }
            val extraObject = HashMap<String, Any>()
            extraObject["arguments"] = arguments
            // storing the system date in UTC
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // Setting UTC makes the literal 'Z' suffix accurate: a local time of 14:05:00.000 in a
            // UTC+2 zone is formatted with time 12:05:00.000Z.
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val date = formatter.format(Date())
            // preparing a JSONObject to send to the remote logging server
            val breadcrumbsJson = arrayOf(HashMap<String, Any>())
            breadcrumbsJson[0]["environment"] = environment
            breadcrumbsJson[0]["extraObject"] = extraObject
            breadcrumbsJson[0]["logLevel"] = logLevel
            breadcrumbsJson[0]["tag"] = tag
            breadcrumbsJson[0]["text"] = text
            breadcrumbsJson[0]["platform"] = platform
            breadcrumbsJson[0]["release"] = release
            breadcrumbsJson[0]["date"] = date
            val sdkJson = HashMap<String, Any>()
            sdkJson["name"] = "surveyor/sdk-android"
            sdkJson["version"] = release
            val tagsJson = HashMap<String, Any>()
            tagsJson["category"] = tag
            tagsJson["AndroidVersion"] = Build.VERSION.SDK_INT.toString()
            val jsonObject = HashMap<String, Any>()
            jsonObject["breadcrumbs"] = breadcrumbsJson.toList()
            jsonObject["environment"] = "prod"
            jsonObject["extra"] = extraObject
            jsonObject["level"] = logLevel
            jsonObject["logger"] = tag
            jsonObject["message"] = text
            jsonObject["platform"] = platform
            jsonObject["release"] = release
            jsonObject["sdk"] = sdkJson
            jsonObject["tags"] = tagsJson
            jsonObject["timestamp"] = date
            // JSONObject converts the nested maps and lists into JSON objects and arrays when it
            // builds the string.
            val jsonObjectString = JSONObject(jsonObject).toString()
            // sending the log to the remote logging server
            val url = URL("https://r.logs.example/rpc/1.1/l?source=sdk-android")
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            try {
                connection.doOutput = true
                val writer = DataOutputStream(connection.outputStream)
                writer.writeBytes(jsonObjectString)
                writer.flush()
                writer.close()
                // reading the response code completes the request
                connection.responseCode
            } finally {
                // disconnect sits in finally so the connection is released even when writing the
                // body or reading the response fails. The outer catch then discards that failure.
                connection.disconnect()
            }
        } catch (te: Throwable) {
            // failures while logging are ignored
        }
    }

}

/** The exception as JSON-ready fields: its class, message and stack trace. */
private fun Exception.toMap(): Map<String, Any?> =
    mapOf("type" to javaClass.name, "message" to message, "stacktrace" to stackTraceToString())
