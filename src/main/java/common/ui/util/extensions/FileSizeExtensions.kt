package common.ui.util.extensions

import java.util.Locale

/** A size in bytes as people read it: "850 KB", "1.5 MB", "2.3 GB". */
fun getFileSizeString(bytes: Long): String {
    val units = listOf("B", "KB", "MB", "GB")
    var size = bytes.toDouble()
    var unit = 0
    while (size >= 1024 && unit < units.lastIndex) {
        size /= 1024
        unit++
    }
    return if (unit < 2) String.format(Locale.US, "%.0f %s", size, units[unit]) else String.format(Locale.US, "%.1f %s", size, units[unit])
}
