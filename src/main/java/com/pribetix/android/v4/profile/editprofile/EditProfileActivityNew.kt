/*
 * Lets the user edit their profile and passes the form to an injected presenter, which answers
 * through the EditProfileContract.View methods to fill the fields, show field errors, toggle the
 * save button and show toasts, dialogs and progress. initView wires the click listeners, the input
 * filters and the Rx text streams: each username or display-name change is validated on its own,
 * and combined pairs go to validateData. Picking a gallery image first checks the storage
 * permission, then onActivityResult turns the chosen file into a RequestBody kept in cover or
 * avatar. getFormData reads those bodies and the fields when saving. onDestroy clears the
 * subscriptions before destroying the presenter.
 */
package com.pribetix.android.v4.profile.editprofile

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding2.widget.RxTextView

import com.pribetix.domain.entity.Profile

import com.pribetix.android.R
import com.pribetix.android.user.profile.editprofile.EditProfileContract
import com.pribetix.android.user.profile.editprofile.GenderPickerBottomSheetDialog
import com.pribetix.android.user.profile.editprofile.GenderType
import com.pribetix.android.user.profile.editprofile.UsernameSuggestionAdapter
import com.pribetix.android.base.Tuple
import com.pribetix.android.v4.profile.ProfileDisplayName
import com.pribetix.android.v4.profile.ProfileForm
import com.pribetix.android.v4.profile.ProfileUsername
import com.pribetix.android.util.AndroidUtils
import com.pribetix.android.util.IMediaUtil
import com.pribetix.android.util.ImageLoader
import com.pribetix.android.util.MediaUtilImpl
import com.pribetix.android.v2.BaseActivity
import com.pribetix.android.v2.DialogViewFactory
import com.pribetix.android.v2.IViewFactory
import com.pribetix.android.v2.di.ActivityComponent
import com.pribetix.common.ui.customview.LoadingDialog as VidioLoadingDialog
import com.pribetix.android.ViewUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import kotlinx.android.synthetic.main.activity_edit_profile.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import java.io.File
import javax.inject.Inject

import org.joda.time.DateTime

/**
 * Screen that implements the edit-profile view contract; all presenter callbacks update the
 * synthetic views of activity_edit_profile.
 */
class EditProfileActivityNew : BaseActivity(), EditProfileContract.View {

    @Inject
    lateinit var presenter: EditProfileContract.Presenter
    @Inject
    lateinit var viewFactory: IViewFactory
    @Inject
    lateinit var mediaUtil: IMediaUtil
    /**
     * Created in initView; showUsernameSuggestion and hideUsernameSuggestion rely on it being set
     * before the presenter sends suggestions.
     */
    private lateinit var usernameSuggestionAdapter: UsernameSuggestionAdapter
    /**
     * Created at the end of initView and shown or dismissed only when the presenter asks.
     */
    private lateinit var progressDialog: VidioLoadingDialog
    /**
     * Holds the username, display-name and combined subscriptions from initView so onDestroy can
     * drop them together.
     */
    private val subscription = CompositeDisposable()
    /**
     * Stays null until a gallery image is processed successfully, and is passed to ProfileForm as
     * it is on every save.
     */
    private var cover: RequestBody? = null
    /**
     * Same as cover, filled by processAvatar.
     */
    private var avatar: RequestBody? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (component as ActivityComponent).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        setupToolbar()
        initView()
        // Called last, after the layout, listeners and adapter exist, so presenter callbacks such
        // as initProfileData find their views ready.
        presenter.initPresenter(this)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, because each request in this class asks for a single
        // permission. When it is granted, the matching picker is opened again; its permission
        // check now passes and it launches the gallery.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                REQUEST_CODE_CHOOSE_AVATAR_PERMISSION -> {
                    navigateToGalleryPickAvatar()
                }
                REQUEST_CODE_CHOOSE_COVER_PERMISSION -> {
                    navigateToGalleryPickCover()
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_AVATAR_PERMISSION || requestCode == REQUEST_CODE_CHOOSE_COVER_PERMISSION) {
            // The OK button only closes the dialog.
            val permissionRejectedListener = DialogInterface.OnClickListener { _, _ -> }
            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.cannot_use_image))
                    .setMessage(getString(R.string.access_to_file_not_available))
                    .setPositiveButton(R.string.ok, permissionRejectedListener)
                    .create()
                    .show()
        }

    }

    override fun onDestroy() {
        // Disposing the text streams first means no further validation calls reach the presenter
        // after it is destroyed.
        subscription.clear()
        presenter.destroyPresenter()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            // The toolbar navigation icon set in setupToolbar arrives as android.R.id.home and
            // acts like the back button. The call still falls through to super.
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun showUsernameSuggestion(data: List<String>) {
        // The adapter gets the new list and a full refresh, then the panel becomes visible. Any
        // username edit hides it again through the subscription in initView.
        usernameSuggestionAdapter.setData(data)
        usernameSuggestionAdapter.notifyDataSetChanged()
        user_suggestion.visibility = View.VISIBLE
    }

    override fun hideUsernameSuggestion() {
        user_suggestion.visibility = View.GONE
    }

    override fun showErrorOnUsername(type: ProfileUsername) {
        // Each known username problem maps to a string resource, and a custom error shows the
        // presenter's message. Any other type sets null, which clears the error under the field.
        til_form_username.error = when (type) {
            is ProfileUsername.EmptyUsername -> getString(R.string.error_username_cant_empty)
            is ProfileUsername.AdminOrVidioUsername -> getString(R.string.error_username_include_admin_or_vidio)
            is ProfileUsername.SymbolUsername -> getString(R.string.error_username_include_symbol)
            is ProfileUsername.MaxLimitUsername -> getString(R.string.error_username_max_limit)
            is ProfileUsername.CustomUsernameError -> type.message
            else -> null
        }
    }

    override fun showErrorOnDisplayName(type: ProfileDisplayName) {
        // Same pattern as the username: other display-name types clear the error.
        til_form_full_name.error = when (type) {
            is ProfileDisplayName.InvalidDisplayName -> getString(R.string.error_display_name_not_valid)
            is ProfileDisplayName.CustomDisplayNameError -> type.message
            else -> null
        }
    }

    override fun disableButtonSave(disableButton: Boolean) {
        // The flag is inverted: true disables the button.
        btn_save_profile.isEnabled = !disableButton
    }

    override fun showSuccessUpdatingProfile() {
        showToast(getString(R.string.edit_profile_success))
    }

    override fun showToast(errorMessage: String) {
        val toast = Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_LONG)
        // Shown near the top of the screen, 64 dp down, converted to pixels for the current
        // density.
        toast.setGravity(Gravity.TOP, 0, AndroidUtils.dpToPx(resources, 64f))
        toast.show()
    }

    override fun initProfileData(profile: Profile) {
        // Any gender value other than "male" or "female", including null or empty, leaves the
        // field blank.
        val genderText = when (profile.gender) {
            GENDER_MALE -> getString(R.string.male)
            GENDER_FEMALE -> getString(R.string.female)
            else -> ""
        }
        // Setting this text and the username text fires the Rx text streams from initView, so
        // loading a profile also runs validation on the loaded values.
        form_full_name.setText(profile.displayName)
        form_username.setText(profile.username)
        form_description.setText(profile.description)
        form_birthday.setText(profile.birthday)
        form_gender.setText(genderText)
        // Cover and avatar previews load from the profile's values; the RequestBody fields stay
        // null until the user picks a new image.
        ImageLoader.load(this, cover_image, profile.cover)
        ImageLoader.load(this, custom_avatar, profile.avatar)
    }

    override fun showMessageDialog(message: String) {
        val dialogMessage = getString(R.string.title_update_profile)
        (viewFactory as DialogViewFactory)
                .createMessageDialog(dialogMessage, message)
                .show(supportFragmentManager, null)
    }

    private fun hideOpenedKeyboard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the birthday field's window token, which belongs to the same window as every other
        // field, so whichever field has the keyboard loses it.
        manager.hideSoftInputFromWindow(form_birthday.windowToken, 0)
    }

    private fun initView() {
        cover_image.setOnClickListener {
            navigateToGalleryPickCover()
        }

        custom_avatar.setOnClickListener {
            navigateToGalleryPickAvatar()
        }

        form_birthday.setOnClickListener {
            showBirthdayPicker()
        }

        // The gender field's end icon and the field itself open the same picker.
        til_form_gender.setOnEndIconClick {
            showGenderPicker()
        }

        form_gender.setOnClickListener {
            showGenderPicker()
        }

        btn_save_profile.setOnClickListener {
            // Save sends the current form as it is; the presenter decides whether it is valid.
            presenter.performSave(getFormData())
        }

        usernameSuggestionAdapter = UsernameSuggestionAdapter().apply {
            // Tapping a suggestion replaces the username text, which triggers validation and hides
            // the suggestion list through the username subscription.
            setOnItemClickListener {
                form_username.setText(it)
            }
        }
        rv_user_suggestion.adapter = usernameSuggestionAdapter


        form_username.apply {
            // Assigning filters replaces any filters set in the layout, so the 20-character limit
            // comes only from usernameInputFilter.
            filters = usernameInputFilter()
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
        form_full_name.apply {
            filters = displayNameInputFilter()
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }

        // share lets the per-field subscription and combineLatest use one text-change listener on
        // the view. Each emission is a plain String.
        val send = RxTextView.textChanges(form_username)
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toString() }
                .share()

        val desc = RxTextView.textChanges(form_full_name)
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toString() }
                .share()

        subscription.add(
                send.subscribe {
                    presenter.validateUsername(it)
                    // Any username edit, including one from tapping a suggestion, hides the
                    // suggestion list until the presenter sends a new one.
                    hideUsernameSuggestion()
                }
        )
        subscription.add(
                desc.subscribe {
                    presenter.validateDisplayName(it)
                }
        )

        // combineLatest emits nothing until both fields have produced a value, and after that it
        // emits the latest pair whenever either field changes. skip(1) drops the first pair.
        val compounds = Observable.combineLatest(
                send,
                desc,
                BiFunction<String, String, Pair<String, String>> { username, displayName ->
                    Pair(username, displayName)
                }
        )
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (username, displayName) ->
                    disableButtonSave(true)
                    // The save button is disabled before every combined validation. For example,
                    // typing "ab" into the username emits ("a", name) and then ("ab", name), and
                    // each pair disables the button first.
                    presenter.validateData(username, displayName)
                }

        subscription.add(compounds)
        progressDialog = VidioLoadingDialog(this)
    }

    private fun usernameInputFilter(): Array<InputFilter> {
        // Filters run in array order: the character filter cleans the inserted text first, then
        // LengthFilter(20) trims what remains to fit.
        return arrayOf(
                object : InputFilter {
                    private fun isCharAllowed(character: Char?): Boolean {
                        // Accepts any Unicode letter or digit plus '-', '_' and '.'.
                        return character != null && (Character.isLetterOrDigit(character) || character == '-' || character == '_' || character == '.')
                    }

                    override fun filter(
                            sequence: CharSequence?,
                            start: Int,
                            end: Int,
                            destination: Spanned?,
                            destinationStart: Int,
                            destinationEnd: Int
                    ): CharSequence? {
                        // The error test scans the whole incoming sequence, not only start to end,
                        // for any character outside \w, '-', '_' and '.'. Because \w here is
                        // ASCII-only, an accented letter keeps passing isCharAllowed but still
                        // shows the symbol error.
                        val regex = "[^\\w\\-_.]".toRegex()
                        val hasError = sequence != null && regex.containsMatchIn(sequence)
                        // the symbol error is not shown once the username is already at its maximum length
                        val hasErrorLimit = (destination?.length ?: 0) > 19
                        // Collects only the allowed characters of the inserted range. For example,
                        // pasting "a b!" keeps "ab".
                        val builder = StringBuilder(end - start)
                        var hasInvalidChar = false

                        for (i in start until end) {
                            val character = sequence?.get(i)

                            if (isCharAllowed(character)) {
                                builder.append(character)
                            } else {
                                hasInvalidChar = true
                            }
                        }

                        if(hasError && !hasErrorLimit) {
                            showErrorOnUsername(ProfileUsername.SymbolUsername)
                        }

                        // By the InputFilter contract, null keeps the insertion unchanged. A
                        // rebuilt value replaces it, keeping the source's spans when the source is
                        // a Spanned.
                        return if (!hasInvalidChar)
                            null
                        else if (sequence is Spanned) {
                            SpannableString(builder).also {
                                // Spans are copied from the source's first builder.length
                                // characters onto the cleaned text at offset 0, so with removed
                                // characters they may land on different letters.
                                TextUtils.copySpansFrom(
                                        sequence as Spanned,
                                        start,
                                        start + builder.length, null, it, 0)
                            }
                        } else {
                            builder
                        }
                    }
                },
                InputFilter.LengthFilter(20)
        )
    }


    private fun displayNameInputFilter(): Array<InputFilter> {
        // Same structure as the username filter, with a 32-character limit.
        return arrayOf(
                object : InputFilter {
                    private fun isCharAllowed(character: Char?): Boolean {
                        // Accepts any Unicode letter or any whitespace, so digits and punctuation
                        // are removed.
                        return character != null && (character.isLetter() || character.isWhitespace())
                    }

                    override fun filter(
                            sequence: CharSequence?,
                            start: Int,
                            end: Int,
                            destination: Spanned?,
                            destinationStart: Int,
                            destinationEnd: Int
                    ): CharSequence? {
                        // The error test allows only ASCII letters and spaces across the whole
                        // sequence, so an accented letter or a tab is kept but still sets
                        // InvalidDisplayName.
                        val regex = "[^a-zA-Z ]".toRegex()
                        val hasError = sequence != null && regex.containsMatchIn(sequence)
                        val builder = StringBuilder(end - start)
                        var hasInvalidChar = false

                        for (i in start until end) {
                            val character = sequence?.get(i)

                            if (isCharAllowed(character)) {
                                builder.append(character)
                            } else {
                                hasInvalidChar = true
                            }
                        }

                        // There is no length-based exception here; any such character shows the
                        // error.
                        if(hasError) {
                            showErrorOnDisplayName(ProfileDisplayName.InvalidDisplayName)
                        }
                        return if (!hasInvalidChar)
                            null
                        else if (sequence is Spanned) {
                            SpannableString(builder).also {
                                TextUtils.copySpansFrom(
                                        sequence as Spanned,
                                        start,
                                        start + builder.length, null, it, 0)
                            }
                        } else {
                            builder
                        }
                    }
                },
                InputFilter.LengthFilter(32)
        )
    }


    private fun getFormData(): ProfileForm {
        // Removes anything outside \w, '-', '_' and '.' that the typing filter let through, such
        // as accented letters accepted by isLetterOrDigit. For example, "josé_1" becomes "jos_1".
        val userName =
                Regex("[^\\w\\-_.]")
                        .replace(form_username.text.toString(), "")
        val displayName = form_full_name.text.toString()
        val desc = form_description.text.toString()
        val birthday = form_birthday.text.toString()
        val phoneNumber = "phone number"
        // Sends the fixed "male" or "female" value instead of the translated label shown in the
        // field.
        val gender = getGenderLocale()

        return ProfileForm(
                displayName = displayName,
                username = userName,
                description = desc,
                birthdayDate = birthday,
                phoneNumber = phoneNumber,
                gender = gender,
                cover = cover,
                avatar = avatar
        )
    }

    private fun navigateToGalleryPickCover() {
        val permission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // When the permission is missing, the picker opens later from onRequestPermissionsResult
        // with code 3. On versions before M nothing is requested here.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_CODE_CHOOSE_COVER_PERMISSION
                )
            }
        } else {
            // let the user pick an image from the gallery
            val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .setType("image/*")

            // The result comes back to onActivityResult as REQUEST_CODE_CHOOSE_COVER and is
            // handled by processCover.
            startActivityForResult(pickIntent, REQUEST_CODE_CHOOSE_COVER)
        }
    }

    private fun navigateToGalleryPickAvatar() {
        val permission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // Same flow as the cover picker, using request code 4 and result code 102.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_CODE_CHOOSE_AVATAR_PERMISSION
                )
            }
        } else {
            // let the user pick an image from the gallery
            val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .setType("image/*")

            startActivityForResult(pickIntent, REQUEST_CODE_CHOOSE_AVATAR)
        }
    }

    private fun processCover(resultCode: Int, intent: Intent?) {
        // A cancelled pick leaves both the preview and any cover chosen earlier unchanged.
        if (resultCode == RESULT_OK) {
            // Image from gallery was selected
            ImageLoader.loadUri(this, cover_image, intent?.data)
            // The preview is loaded from the URI first; then the URI is turned into a file path,
            // which assumes the injected IMediaUtil is a MediaUtilImpl.
            val photoFilePath = (mediaUtil as MediaUtilImpl).getRealPath(intent!!)
            val (mimeType, photoFile) = getMimeTypeAndFile(photoFilePath)
            // File(path) never returns null, so in practice the check depends on whether a MIME
            // type was found for the path.
            if (mimeType != null && photoFile != null) {
                // The body points at the file rather than a copy of its bytes, and it is only sent
                // when getFormData builds the next ProfileForm.
                cover = RequestBody.create(
                        mimeType.toMediaTypeOrNull(),
                        photoFile
                )
                ViewUtils.onImagePicked(this)
            } else {
                //show error that photo can't be use
                Toast.makeText(this, R.string.cannot_use_selected_image, Toast.LENGTH_SHORT).show()
            }
        }
    }


    private fun processAvatar(resultCode: Int, intent: Intent?) {
        // Same handling as processCover, storing the result in avatar and previewing it in
        // custom_avatar.
        if (RESULT_OK == resultCode) {
            // Image from gallery was selected
            ImageLoader.loadUri(this, custom_avatar, intent?.data)
            val photoFilePath = (mediaUtil as MediaUtilImpl).getRealPath(intent!!)
            val (mimeType, photoFile) = getMimeTypeAndFile(photoFilePath)
            if (mimeType != null && photoFile != null) {
                avatar = RequestBody.create(
                        mimeType.toMediaTypeOrNull(),
                        photoFile
                )
                ViewUtils.onImagePicked(this)
            } else {
                //show error that photo can't be use
                Toast.makeText(this, R.string.cannot_use_selected_image, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar_edit_profile)
        setTitle(R.string.profile)
        toolbar_edit_profile.setNavigationIcon(R.drawable.icon_arrow_back)
    }

    private fun datePickerListener(): DatePickerDialog.OnDateSetListener {
        return DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val date = DateTime(year, month + DIFFERENCE_JAVA_WITH_JODA_MONTHYEAR, dayOfMonth, 0, 0)
            form_birthday.setText(date.toString("yyyy-MM-dd"))
        }
    }

    private fun showBirthdayPicker() {
        hideOpenedKeyboard()
        showDatePicker()
    }

    private fun showGenderPicker() {
        hideOpenedKeyboard()
        // Only MALE and FEMALE change the field; any other selection leaves the current text as it
        // is.
        GenderPickerBottomSheetDialog(this) {
            when (it) {
                GenderType.MALE -> form_gender.setText(R.string.male)
                GenderType.FEMALE -> form_gender.setText(R.string.female)
                else -> {
                    // ignore
                }
            }
        }.show()
    }

    /**
     * Reverses initProfileData: the translated label maps back to "male" or "female", and any
     * other text, including empty, maps to "".
     */
    private fun getGenderLocale(): String {
        val gender = form_gender.text.toString()
        return when (gender) {
            getString(R.string.male) -> GENDER_MALE
            getString(R.string.female) -> GENDER_FEMALE
            else -> ""
        }
    }

    private fun getMimeTypeAndFile(photoPath: String): Tuple<String?, File?> {
        // The MIME type can be null when none is found; the File is always created.
        return Tuple(AndroidUtils.getMimeType(photoPath), File(photoPath))
    }

    private fun showDatePicker() {
        val datetime = getDateFormValue()

        // Converts back to the picker's zero-based month. For example, Joda month 12 opens on
        // picker month 11.
        DatePickerDialog(
                this,
                datePickerListener(),
                datetime.year,
                datetime.monthOfYear - DIFFERENCE_JAVA_WITH_JODA_MONTHYEAR,
                datetime.dayOfMonth
        )
                .show()
    }

    private fun getDateFormValue(): DateTime {
        // The trim removes spaces and control characters. Empty text opens the picker on the
        // current date; otherwise the text is parsed as ISO-8601, which matches the yyyy-MM-dd
        // text the listener writes.
        val value = form_birthday.text.toString().trim { it <= ' ' }
        return if (value.isEmpty()) {
            DateTime()
        } else {
            DateTime.parse(value)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CHOOSE_COVER -> processCover(resultCode, data)
            REQUEST_CODE_CHOOSE_AVATAR -> processAvatar(resultCode, data)
            // When phone verification returns RESULT_OK, the save is run again with the form as it
            // is now. Other results for this code are dropped.
            REQUEST_CODE_PHONE_VERIFICATION -> if (resultCode == RESULT_OK) {
                presenter.performSave(getFormData())
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun showProgressDialog() {
        progressDialog.show()
    }

    override fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    override fun showGeneralError() {
        val errorMessage = getString(R.string.verify_unknown_error)
        showToast(errorMessage)
    }

    companion object {
        /**
         * The result codes 101 to 103 and the permission codes 3 and 4 are all different, so each
         * callback can be routed by its code alone.
         */
        private const val REQUEST_CODE_CHOOSE_COVER = 101
        private const val REQUEST_CODE_CHOOSE_AVATAR = 102
        private const val REQUEST_CODE_PHONE_VERIFICATION = 103
        private const val REQUEST_CODE_CHOOSE_COVER_PERMISSION = 3
        private const val REQUEST_CODE_CHOOSE_AVATAR_PERMISSION = 4

        /**
         * Profile gender values used by initProfileData and getGenderLocale to convert to and from
         * the translated labels.
         */
        private const val GENDER_MALE = "male"
        private const val GENDER_FEMALE = "female"

        /**
         * Offset between the picker's zero-based months and Joda's one-based months; added when
         * reading a pick and subtracted when opening the picker.
         */
        private const val DIFFERENCE_JAVA_WITH_JODA_MONTHYEAR = 1
    }
}
