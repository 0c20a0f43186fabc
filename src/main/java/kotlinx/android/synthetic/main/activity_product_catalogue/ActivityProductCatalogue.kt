package kotlinx.android.synthetic.main.activity_product_catalogue

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.ui.view.VidioAnimationLoader

// The views of layout activity_product_catalogue by their ids, as the Kotlin Android Extensions
// compiler plugin (not run here) gives them to an Activity.
val Activity.product_catalogue_container: ViewGroup get() = findViewById(R.id.product_catalogue_container)!!
val Activity.product_detail_recycler: RecyclerView get() = findViewById(R.id.product_detail_recycler)!!
val Activity.product_catalogue_loader: View get() = findViewById(R.id.product_catalogue_loader)!!
val Activity.progress_bar: VidioAnimationLoader get() = findViewById(R.id.progress_bar)!!
