/*
 * Builds a bottom sheet in code holding two stacked buttons. Exit dismisses the sheet and then
 * finishes the owning activity, while stay only dismisses it.
 */
package widget

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pribetix.android.R

/** Asks whether to leave the purchase: leaving closes the screen, staying closes the sheet. */
class ExitBottomSheetDialog(activity: Activity) : BottomSheetDialog(activity) {
    init {
        // A vertical LinearLayout, so the exit button sits above the stay button.
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(activity).apply {
                setText(R.string.checkout_exit)
                // The sheet is dismissed before the activity finishes, so its window is not left
                // open on an activity that is going away.
                setOnClickListener { dismiss(); activity.finish() }
            })
            addView(Button(activity).apply {
                setText(R.string.checkout_stay)
                setOnClickListener { dismiss() }
            })
        })
    }
}
