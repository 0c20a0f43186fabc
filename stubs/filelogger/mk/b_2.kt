// Stand-in for the file-logging library's logger: appends each line to the configured file in the
// app's files folder (%d is the day), dropping debug and info lines below the severity.
package mk

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class b_2 private constructor(private val file: File, private val verbose: Boolean) : e.f.d.b_2 {
    companion object d {
        fun a(context: Context, config: e_2): e.f.d.b_2 {
            val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
            return b_2(File(context.filesDir, config.fileNamePattern.replace("%d", day)), config.severity == c_2.VERBOSE)
        }
    }

    private fun write(level: String, tag: String, message: String, error: Throwable? = null) {
        file.appendText("$level/$tag: $message${error?.let { " ($it)" } ?: ""}\n")
    }

    override fun b(tag: String, message: String) { if (verbose) write("D", tag, message) }
    override fun c(tag: String, message: String, error: Throwable) { if (verbose) write("D", tag, message, error) }
    override fun d(tag: String, message: String) = write("E", tag, message)
    override fun e(tag: String, message: String, error: Throwable) = write("E", tag, message, error)
    override fun f(tag: String, message: String) = write("I", tag, message)
    override fun g(tag: String, message: String, error: Throwable) = write("I", tag, message, error)
}
