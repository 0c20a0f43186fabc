package kotlinx.android.synthetic.main.activity_new_category

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pribetix.android.R

// The views of layout activity_new_category by their ids, as the Kotlin Android Extensions
// compiler plugin (not run here) gives them to an Activity.
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)!!
val Activity.list_section: RecyclerView get() = findViewById(R.id.list_section)!!
val Activity.pull_to_refresh: SwipeRefreshLayout get() = findViewById(R.id.pull_to_refresh)!!
