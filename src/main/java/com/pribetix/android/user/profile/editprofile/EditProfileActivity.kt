/*
 * Lets the user edit their profile. The screen is built in onCreate, then the view model is asked
 * to load the profile. Rendering follows two observed streams. State updates fill the fields,
 * toggle the loading dialog, show validation errors and enable the save button, while consumed
 * events show toasts and username suggestions. Input filters strip disallowed characters and pass
 * each edit's text to the view model's validators. Saving reads everything back from the views
 * through profileForm, mapping the shown gender label to a fixed code and adding the picked avatar
 * URI, if any.
 */
package com.pribetix.android.user.profile.editprofile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.pribetix.android.R
import com.pribetix.android.util.VidioDatePicker.DateValidatorBackward5YearsAgo
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityEditProfileBinding
import datetime.DateTimeUtils
import com.pribetix.common.ui.customview.LoadingDialog
import profile.ProfileUpdate as ProfileForm
import logging.Logger
import setup.prepareActivity
import tablet.TabletOrientationSupport
import validation.ValidationState
import viewutil.ImageRequest
import viewutil.dpToPx
import viewutil.loadImage
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

@AndroidEntryPoint
// Mended: Hilt's bytecode transform (not run here) makes an @AndroidEntryPoint extend its Hilt_ base.
class EditProfileActivity : Hilt_EditProfileActivity(), TabletOrientationSupport {

    companion object {
        /**
         * Builds an explicit intent for this screen; it carries no extras.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, EditProfileActivity::class.java)

        /**
         * Enforced by a LengthFilter placed after the character filter, so dropped characters
         * never count toward the limit.
         */
        private const val MAX_LENGTH_USERNAME = 20
        /**
         * Gender codes exchanged with the view model; setProfile and profileForm translate between
         * these and the localized labels.
         */
        private const val GENDER_MALE = "male"
        private const val GENDER_FEMALE = "female"
    }

    private val viewModel by viewModels<EditProfileViewModel>()

    private lateinit var binding: ActivityEditProfileBinding
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Set only when the gallery returns a URI, so profileForm sends a null local avatar until the
     * user picks one.
     */
    private var uploadedAvatar: Uri? = null
    private lateinit var usernameSuggestionAdapter: UsernameSuggestionAdapter

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. The callback previews the picked image and remembers it
     * for saving.
     */
    private val pickAvatar =
        openGalleryPicker { uri ->
            ImageRequest(binding.customAvatar, uri).loadAsAvatar()
            uploadedAvatar = uri
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        prepareActivity(this, 3)
        super.onCreate(savedInstanceState)
        supportAppTabletOrientation()
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingDialog = LoadingDialog(this)

        // Listeners and observers are wired before loadProfile is called, so whatever the load
        // produces is rendered by observeState and observeEvent.
        initComponent()
        setupToolbar()
        observeState()
        observeEvent()

        viewModel.loadProfile()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is routed through the back dispatcher so registered back callbacks apply;
        // the super result is still returned afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initComponent() {
        with(binding) {
            customAvatar.setOnClickListener {
                pickAvatar.launch(null)
            }
            birthDateInput.setOnClickListener { showBirthdayPicker() }
            genderInputLayout.setOnEndIconClick { showGenderPicker() }
            genderInput.setOnClickListener { showGenderPicker() }
            saveButton.setOnClickListener {
                viewModel.save(profileForm)
            }

            // A tapped suggestion goes through setText, so it passes the same filters and triggers
            // username validation again.
            usernameSuggestionAdapter = UsernameSuggestionAdapter()
                .apply {
                    setOnItemClickListener {
                        userNameInput.setText(it)
                    }
                }
            usernameSuggestionList.adapter = usernameSuggestionAdapter

            // Filters run in array order: characters are stripped first, then the result is cut to
            // the length cap. Validation inside textFilter runs before the cut, so it can see text
            // longer than the cap.
            userNameInput.filters =
                arrayOf(
                    userNameInputFilter(),
                    InputFilter.LengthFilter(MAX_LENGTH_USERNAME)
                )

            fullNameInput.filters =
                arrayOf(fullNameInputFilter())

            // The no-suggestions flag stops the keyboard from offering completions for both
            // fields.
            userNameInput.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            fullNameInput.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }

    /**
     * Keeps letters and digits as judged by Char.isLetterOrDigit, plus hyphen, underscore and dot;
     * typing "a b!" keeps "ab".
     */
    private fun userNameInputFilter(): InputFilter =
        textFilter(
            filter = { it.isLetterOrDigit() || it.toString() in listOf("-", "_", ".") },
            block = viewModel::validateUserName
        )

    /**
     * Keeps only letters and whitespace; pasting "Ann-2 Lee" yields "Ann Lee".
     */
    private fun fullNameInputFilter(): InputFilter =
        textFilter(
            filter = { it.isLetter() || it.isWhitespace() },
            block = viewModel::validateFullName,
        )

    // Drops rejected characters; returns null to keep the typed text as is when every character is accepted.
    private fun textFilter(
        filter: (Char) -> Boolean,
        block: (String) -> Unit,
    ): InputFilter =
        InputFilter { source, start, end, dest, dstart, dend ->
            val builder = StringBuilder()
            // Stays true only if no character was rejected, which decides whether the original
            // source can be kept untouched.
            var allAccepted = true
            for (index in start until end) {
                val char = source[index]
                if (filter(char)) {
                    builder.append(char)
                } else {
                    allAccepted = false
                }
            }
            // Validation runs on every edit, even when every incoming character is rejected, and
            // sees the field text with the whole unfiltered chunk put in place of the edited range.
            block(dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString())
            // A null result keeps the source as typed, including its spans. Otherwise the kept
            // characters replace it, with spans carried over when the source is styled. For
            // example, pasting "ab#c" inserts "abc".
            when {
                allAccepted -> null
                source is Spanned ->
                    SpannableString(builder).also {
                        // Mended: the end index was the kept length, wrong once start > 0.
                        TextUtils.copySpansFrom(source, start, start + builder.length, null, it, 0)
                    }
                else -> builder
            }
        }

    /**
     * Rebuilt from the views on every read, so it reflects what is on screen when save is tapped.
     * A gender label matching neither localized string, including an empty one, becomes "". The
     * birth date is sent as the field text, which the picker writes as yyyy-MM-dd.
     */
    private val profileForm: ProfileForm
        get() {
            var gender = ""
            val stateGender = binding.genderInput.text.toString()
            if (stateGender == getString(R.string.male)) {
                gender = GENDER_MALE
            } else if (stateGender == getString(R.string.female)) {
                gender = GENDER_FEMALE
            }

            return ProfileForm(
                name = binding.fullNameInput.text.toString(),
                userName = binding.userNameInput.text.toString(),
                description = binding.descriptionInput.text.toString(),
                birtDate = binding.birthDateInput.text.toString(),
                gender = gender,
                localAvatar = uploadedAvatar?.toString()
            )
        }

    /**
     * Each event is handled inside consume. The suggestion list is replaced wholesale with setData
     * followed by notifyDataSetChanged, and its container's visibility follows the event's flag.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeEvent() {
        viewModel.event.observe(this) {
            it.consume { event ->
                when (event) {
                    is EditProfileEvent.ShowToast -> handleToastEvent(event.type)
                    is EditProfileEvent.UserNameSuggestion -> {
                        binding.userSuggestion.visibility =
                            if (event.isVisible) View.VISIBLE
                            else View.GONE
                        usernameSuggestionAdapter.setData(event.suggestions)
                        usernameSuggestionAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Custom messages are shown as given; the other two types map to fixed string resources.
     */
    private fun handleToastEvent(type: ToastType) {
        when (type) {
            is ToastType.Custom -> showToast(type.message)
            ToastType.GeneralError -> showToast(getString(R.string.generic_error_message))
            ToastType.UpdateProfileSuccess -> showToast(getString(R.string.edit_profile_success))
        }
    }

    /**
     * A long toast pinned to the top, offset by 64dp converted to pixels and rounded to a whole
     * pixel.
     */
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG)
            .apply {
                setGravity(
                    Gravity.TOP, 0,
                    this@EditProfileActivity.resources.dpToPx(64f)
                        .roundToInt()
                )
            }
            .show()
    }

    /**
     * Each state variant updates one part of the screen, so states can arrive in any order.
     */
    private fun observeState() {
        viewModel.state.observe(this) {
            when (it) {
                is EditProfileState.Loading -> handleLoading(it.isShown)
                is EditProfileState.UserProfile -> setProfile(it)
                is EditProfileState.UserNameValidation -> setUserNameState(it.state)
                is EditProfileState.FullNameValidation -> setFullNameState(it.state)
                is EditProfileState.SaveButton -> binding.saveButton.isEnabled = it.isEnable
            }
        }
    }

    /**
     * Invalid and Empty share one message. Failed shows the view model's message with its first
     * character capitalized. Any other state passes null to showError.
     */
    private fun setFullNameState(state: ValidationState) {
        val errorMessage =
            when (state) {
                is ValidationState.Invalid,
                is ValidationState.Empty,
                -> getString(R.string.error_display_name_not_valid)
                is ValidationState.Failed -> state.message.capitalizeFirstCharacter()
                else -> null
            }

        binding.fullNameInputLayout.showError(errorMessage)
    }

    /**
     * setText runs the input filters, so loaded name and username are stripped of disallowed
     * characters and validated too. An unknown gender code shows a blank field.
     */
    private fun setProfile(userProfile: EditProfileState.UserProfile) {
        with(userProfile) {
            binding.fullNameInput.setText(name)
            binding.userNameInput.setText(userName)
            binding.descriptionInput.setText(description)
            binding.birthDateInput.setText(birtDate)
            val genderText =
                when (gender) {
                    GENDER_MALE -> getString(R.string.male)
                    GENDER_FEMALE -> getString(R.string.female)
                    else -> ""
                }
            binding.genderInput.setText(genderText)
            binding.coverImage.loadImage(coverUrl).loadAsCover()
            binding.customAvatar.loadImage(avatarUrl).loadAsAvatar()
        }
    }

    /**
     * The state may be null; like any unlisted state, it falls to the else branch and passes null.
     */
    private fun setUserNameState(state: ValidationState?) {
        val errorMessage =
            when (state) {
                is ValidationState.Empty -> getString(R.string.error_username_cant_empty)
                is ValidationState.ContainsSymbol -> getString(R.string.error_username_include_symbol)
                is ValidationState.ReservedWord -> getString(R.string.error_username_include_admin_or_vidio)
                is ValidationState.Failed -> state.message.capitalizeFirstCharacter()
                else -> null
            }

        binding.userNameInputLayout.showError(errorMessage)
    }

    /**
     * Only the first character changes, and only if lowercase: "invalid name" becomes "Invalid
     * name", while "1 error" is unchanged.
     */
    private fun String.capitalizeFirstCharacter(): String =
        this.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }

    /**
     * Driven by Loading states; show and dismiss are not counted, so one dismiss hides the dialog
     * however many shows came before.
     */
    private fun handleLoading(isShown: Boolean) {
        if (isShown) loadingDialog.show()
        else loadingDialog.dismiss()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
        }
    }

    /**
     * A null result, such as a cancelled pick, never reaches the callback.
     */
    private fun openGalleryPicker(callback: (Uri) -> Unit) =
        registerForActivityResult(GalleryPickerResultContract()) { uri ->
            uri?.let(callback)
        }

    /**
     * Picks the date the picker opens at. A non-blank field is parsed as an ISO date at UTC
     * midnight, so "1990-05-17" becomes 1990-05-17T00:00Z. Unparsable text is logged and falls
     * back to now. An empty field opens 18 years before now.
     */
    private fun showBirthdayPicker() {
        hideOpenedKeyboard()
        val fragmentManager = supportFragmentManager
        val currentValue = binding.birthDateInput.text.toString()
        val date =
            if (currentValue.trim().isNotEmpty()) {
                currentValue.trim()
                    .let { input ->
                        try {
                            LocalDate.parse(input, DateTimeFormatter.ISO_DATE)
                        } catch (e: DateTimeParseException) {
                            Logger.error("DateUtils", "fail to parse date: $input", e)
                            null
                        }
                    }
                    ?.atStartOfDay(ZoneId.of("UTC"))
                    ?.toInstant()
                    ?.let(Date::from)
                    ?: Date()
            } else {
                DateTimeUtils.now().minusYears(18).let(DateTimeUtils::toDate)
            }
        val datePicker =
            MaterialDatePicker
                .Builder
                .datePicker()
                .setSelection(date.time)
                .setCalendarConstraints(
                    CalendarConstraints
                        .Builder()
                        .setOpenAt(date.time)
                        .setValidator(DateValidatorBackward5YearsAgo())
                        .build()
                )
                .build()

        // The selection is UTC-midnight millis, so formatting in UTC keeps the chosen calendar
        // day; local-time formatting west of UTC would show the day before. A null selection
        // writes an empty string.
        datePicker.addOnPositiveButtonClickListener { date ->
            var formattedDate = ""
            date?.let {
                // Locale.ENGLISH keeps ASCII digits. The yyyy-MM-dd output is what the ISO_DATE
                // parse above reads, so reopening the picker restores the choice.
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                formattedDate = formatter.format(date)
            }
            binding.birthDateInput.setText(formattedDate)
        }
        // The fragment tag is the picker's own toString, so each opening gets a distinct tag.
        datePicker.show(fragmentManager, datePicker.toString())
    }

    /**
     * The callback handles MALE and FEMALE and writes the matching localized label, which
     * profileForm later maps back to a code.
     */
    private fun showGenderPicker() {
        hideOpenedKeyboard()
        GenderPickerBottomSheetDialog(this) { gender ->
            when (gender) {
                GenderType.MALE -> binding.genderInput.setText(R.string.male)
                GenderType.FEMALE -> binding.genderInput.setText(R.string.female)
            }
        }
            .show()
    }

    /**
     * Any view in the window shares its token; the birth date field's token is used for both
     * pickers.
     */
    private fun hideOpenedKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.birthDateInput.windowToken, 0)
    }
}
