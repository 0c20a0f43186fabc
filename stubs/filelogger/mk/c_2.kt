// Stand-in for the file-logging library the newer player writes its playback log with (not served
// by any registry): the log's severity.
package mk

enum class c_2 { VERBOSE, INFO }
