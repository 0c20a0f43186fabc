package bottomsheet

import android.app.Activity
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pribetix.android.R

/** Asks before leaving a process (the payment page): leaving ends the screen, staying closes the sheet. */
class ExitBottomSheetDialog(activity: Activity) : BottomSheetDialog(activity) {
    init {
        setContentView(R.layout.exit_bottom_sheet)
        findViewById<Button>(R.id.exit_leave)!!.setOnClickListener {
            dismiss()
            activity.finish()
        }
        findViewById<Button>(R.id.exit_stay)!!.setOnClickListener { dismiss() }
    }
}
