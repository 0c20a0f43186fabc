/*
 * Lists username suggestions as single TextView rows and forwards the tapped string to the
 * listener given through setOnItemClickListener.
 */
package com.pribetix.android.user.profile.editprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pribetix.android.R

internal class UsernameSuggestionAdapter : RecyclerView.Adapter<UsernameSuggestionAdapter.ViewHolder>() {
  private var data: List<String> = emptyList()
  /**
   * Must be set before any row is tapped, because a click on an unset lateinit listener throws.
   */
  private lateinit var listener: (String) -> Unit

  override fun getItemCount(): Int {
    return data.size
  }

  fun setData(newData: List<String>) {
    data = newData
  }

  fun setOnItemClickListener(listener: (String) -> Unit) {
    this.listener = listener
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.textView.text = data[position]
    // The click reads data at the bound position only when it happens, so it passes whatever
    // string sits at that index at tap time.
    holder.textView.setOnClickListener {
      listener.invoke(data[position])
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // The item layout's root must be a TextView, or this cast throws.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_username_suggestion, parent, false) as TextView
    return ViewHolder(view)
  }

  class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
