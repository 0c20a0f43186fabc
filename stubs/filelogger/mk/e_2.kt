// Stand-in for the file-logging library's log configuration (file name pattern, severity) and its
// builder (c: pattern, e: severity, b: build).
package mk

class e_2(val fileNamePattern: String, val severity: c_2) {
    class a_2 {
        private var pattern = "log.%d.log"
        private var severity = c_2.INFO

        fun c(fileNamePattern: String) = apply { pattern = fileNamePattern }

        fun e(severity: c_2) = apply { this.severity = severity }

        fun b() = e_2(pattern, severity)
    }
}
