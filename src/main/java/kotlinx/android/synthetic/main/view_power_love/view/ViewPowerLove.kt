package kotlinx.android.synthetic.main.view_power_love.view

import android.view.View
import android.widget.ImageView
import com.pribetix.android.R

// The views of layout view_power_love that LovePowerView names, by their ids, as the Kotlin
// Android Extensions compiler plugin (not run here) gives them to a View.
val View.imageViewGauge: ImageView get() = findViewById(R.id.imageViewGauge)!!
