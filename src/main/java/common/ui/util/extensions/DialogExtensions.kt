/*
 * Shows a dialog through a plain top-level function.
 */
package common.ui.util.extensions

import android.app.Dialog

fun showDialog(dialog: Dialog) = dialog.show()
