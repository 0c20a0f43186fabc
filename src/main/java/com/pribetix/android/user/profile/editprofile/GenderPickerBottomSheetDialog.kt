/*
 * Shows a bottom sheet with two gender rows. Tapping either row passes the matching GenderType to
 * the listener and then dismisses the sheet, using debounced clicks instead of plain click
 * listeners.
 */
package com.pribetix.android.user.profile.editprofile

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pribetix.android.R

import databinding.GenderPickerBinding

import extensions.onDebouncedClickAction

class GenderPickerBottomSheetDialog(context: Context, listener: (GenderType) -> Unit) :
    BottomSheetDialog(context, R.style.bottomSheetStyle) {

    init {
        val binding = GenderPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener runs before dismiss, so it is called while the sheet is still showing.
        binding.maleItem.onDebouncedClickAction {
            listener.invoke(GenderType.MALE)
            dismiss()
        }

        binding.femaleItem.onDebouncedClickAction {
            listener.invoke(GenderType.FEMALE)
            dismiss()
        }
    }
}
