/*
 * Shows one employee's details, passed in through navigation arguments, and offers call, email,
 * chat and save-to-contacts actions. initialize reads the argument and starts a background
 * download of the profile image into bmp. It then sets up the toolbar, loads the avatar with
 * Glide, wires the action buttons and appends one labelled row per field. For entries flagged
 * forGlobal, the toolbar gets a download button that asks for WRITE_CONTACTS when it is missing,
 * and onRequestPermissionsResult continues into saveContact once the permission is granted.
 * saveContact asks for confirmation and then inserts a raw contact with its name, phone, email,
 * organization and optional photo rows as one batch.
 */
package com.zalmera.kolonbase.ui.employee.detail

import android.Manifest
import android.content.ContentProviderOperation
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.FragmentEmployeeDetailBinding
import com.zalmera.kolonbase.linkapp.AppSchemes
import com.zalmera.kolonbase.linkapp.LinkAppLaunch
import com.zalmera.kolonbase.ui.CompanyCodeName
import com.zalmera.kolonbase.ui.common.base.BaseFragment
import com.zalmera.kolonbase.ui.common.extension.initToolbar
import com.zalmera.kolonbase.ui.common.extension.toastTop
import com.zalmera.kolonbase.ui.dialog.CommonNoTitleDialogFragment
import com.zalmera.kolonbase.ui.dialog.CommonTitleDialogData
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.Locale

/**
 * All screen content is rebuilt from args in initialize; the only mutable state is bmp, which the
 * image thread writes and the save dialog reads.
 */
class EmployeeDetailFragment : BaseFragment<FragmentEmployeeDetailBinding>(R.layout.fragment_employee_detail, false) {

    /**
     * Stays null until ProfileImageLoader decodes the image; saveContact adds a photo row only
     * when it is non-null.
     */
    private var bmp: Bitmap? = null
    private val args: EmployeeDetailFragmentArgs by navArgs()
    /**
     * Matched in onRequestPermissionsResult to recognise the WRITE_CONTACTS request made from the
     * toolbar; results carrying any other code are ignored there.
     */
    private val PERMISSION_REQUEST_CODE = 9999

    override fun observer() {
    }

    override fun initialize() {

        // Every view on the screen comes from this one argument object, and saveContact reads it
        // again from args when the dialog is confirmed.
        val item = args.employeeData
        // The thread is started before any view is set up and is never joined. The Glide load
        // below fetches the same URL separately for display, while this copy only feeds the
        // contact photo.
        ProfileImageLoader(item.profileImage).start()

        // Only global entries get the right-hand download icon that saves the employee to the
        // device contacts; other entries get a back button alone.
        if (item.forGlobal) {
            initToolbar(
                binding.lyToolbar,
                title = "",
                leftIcon = R.drawable.icon_outlined_24_lg_2_left,
                rightIcon = R.drawable.icon_outlined_24_lg_2_download,
                leftClick = { findNavController().navigateUp() },
                rightClick = {
                    if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        saveContact()
                    }
                    else {
                        // Uses the fragment's own requestPermissions, so the result is delivered
                        // to this fragment's onRequestPermissionsResult and not only to the
                        // activity.
                        requestPermissions(arrayOf(Manifest.permission.WRITE_CONTACTS), PERMISSION_REQUEST_CODE)
                    }
                }
            )
        }
        else {
            initToolbar(
                binding.lyToolbar,
                title = "",
                leftIcon = R.drawable.icon_outlined_24_lg_2_left,
                leftClick = { findNavController().navigateUp() },
            )
        }


        // Glide is skipped when the value is not a valid URL, so the image view keeps whatever the
        // layout sets.
        if (URLUtil.isValidUrl(item.profileImage)) {
            Glide.with(requireContext())
                .load(item.profileImage)
                .placeholder(R.drawable.icon_profile_default)
                .circleCrop()
                .into(binding.imgEmployee)
        }

        binding.tvName.text = item.userName
        binding.tvTitle.text = item.positionName

        binding.tvCall.setOnClickListener(onThrottleClick {
            // The mobile number wins whenever it is non-empty. The office number is used only when
            // the mobile number is empty and the office number is non-null and non-empty. For
            // example, an empty mobile number with a filled office number calls the office, and
            // both empty shows a toast.
            if (item.mobilePhone.isNotEmpty()) {
                requestCall(item.mobilePhone)
            }
            else if (item.officePhone != null && item.officePhone.isNotEmpty()) {
                requestCall(item.officePhone)
            }
            else {
                toastTop("전화번호 없음")
            }
        })

        binding.tvEmail.setOnClickListener(onThrottleClick {
            // The address is only checked for null inside sendEmail.
            sendEmail(item.email)
        })

        binding.tvTalk.setOnClickListener(onThrottleClick {
            // The chat scheme is built from the employee's userId and companyCode; the chat app's
            // display name, childFragmentManager and tag are passed along to LinkAppLaunch.
            LinkAppLaunch.launchApp(requireContext(), LinkAppLaunch.getTalkScheme(item.userId, item.companyCode), getString(AppSchemes.APP_SCHEME_TALK.nameResId), childFragmentManager, tag)
        })

        // This reads the logged-in user, not the displayed employee; when there is no login user,
        // the company code becomes an empty string.
        val userInfo = KolonCore.getLoginUserInfo()
        if (item.forGlobal) {
            val companyCode = userInfo?.companyCd ?: ""
            // For global entries, the chat button stays visible only when
            // CompanyCodeName.isTissueGene accepts the viewer's company code. Non-global entries
            // always keep it.
            if (!CompanyCodeName.isTissueGene(companyCode)) {
                binding.tvTalk.visibility = View.GONE
            }
        }

        // Rows are appended in this order: company, department, email, office phone, mobile phone,
        // fax, role. Nothing clears the container first, so each call to initialize on the same
        // view would add another set.
        binding.lyEmployeeDetail.run {

            addView(
                EmployeeDetailRowView(
                    context = requireContext(),
                    attrs = null,
                    titleResId = R.string.search_employee_company,
                    contents = item.companyName
                )
            )

            addView(
                EmployeeDetailRowView(
                    context = requireContext(),
                    attrs = null,
                    titleResId = R.string.search_employee_dept,
                    contents = item.deptName
                )
            )

            addView(
                EmployeeDetailRowView(
                    context = requireContext(),
                    attrs = null,
                    titleResId = R.string.search_employee_mail,
                    contents = item.email!!,
                    onClickContents = {
                        sendEmail(item.email)
                    }
                )
            )

            // A null office number is displayed as the formatted form of an empty string, while a
            // tap passes the raw null to requestCall, which then does nothing.
            addView(
                EmployeeDetailRowView(
                    context = requireContext(),
                    attrs = null,
                    titleResId = R.string.search_employee_office_phone,
                    contents = getFormattedPhoneNumber(item.officePhone ?: ""),
                    onClickContents = {
                        requestCall(item.officePhone)
                    }
                )
            )

            addView(
                EmployeeDetailRowView(
                    context = requireContext(),
                    attrs = null,
                    titleResId = R.string.search_employee_mobile_phone,
                    contents = getFormattedPhoneNumber(item.mobilePhone),
                    onClickContents = {
                        requestCall(item.mobilePhone)
                    }
                )
            )

            // The fax and role rows are display-only, with no click handler.
            addView(
                EmployeeDetailRowView(
                    context = requireContext(),
                    attrs = null,
                    titleResId = R.string.search_employee_fax,
                    contents = getFormattedPhoneNumber(item.fax),
                )
            )

            addView(
                EmployeeDetailRowView(
                    context = requireContext(),
                    attrs = null,
                    titleResId = R.string.search_employee_task,
                    contents = item.role,
                )
            )
        }



    }

    // 전화 호출
    fun requestCall(number: String?) {
        // A null number is silently ignored; an empty string still launches the intent with a bare
        // "tel:" URI.
        if (number != null) {
            val uri = String.format("tel:%s", number)
            // ACTION_VIEW hands the tel: URI to a handling app such as the dialer instead of
            // placing the call directly, so no CALL_PHONE permission is requested.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            startActivity(intent)
        }
    }

    // 이메일 보내기
    fun sendEmail(mail: String?){
        // Only the null check uses the address; LinkAppLaunch receives the mail app scheme and its
        // display name, not the recipient.
        if (mail != null){
            LinkAppLaunch.launchApp(requireContext(), AppSchemes.APP_SCHEME_MAIL.scheme, getString(AppSchemes.APP_SCHEME_MAIL.nameResId), childFragmentManager, tag)
        }
    }

    /**
     * Returns the number unchanged when it already contains a dash, for example "02-123-4567".
     * Otherwise it tries to format the number for the device locale's country.
     */
    private fun getFormattedPhoneNumber(number: String) : String {
        var number = number
        if (!number.contains("-")) {
            try {
                val locale = Locale.getDefault()
                // Any exception thrown here is caught below, and the number then keeps its
                // unformatted value.
                number = PhoneNumberUtils.formatNumber(number, locale.country)
            } catch (e: Exception) {
                // Formatting failures are logged only; the caller still gets a string back.
                Timber.i(e.toString())
            }
        }

        return number
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the contacts request issued from the toolbar is handled; other request codes fall
        // through without any action.
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // This reads the first result only, because exactly one permission was requested.
                if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    saveContact()
                }
                else {
                    // After a denial, the request is repeated only while the system still allows a
                    // rationale. Once the user has chosen not to be asked again, nothing happens
                    // and the contact is not saved.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_CONTACTS)) {
                        requestPermissions(arrayOf(Manifest.permission.WRITE_CONTACTS), PERMISSION_REQUEST_CODE)
                    }
                }
            }
        }
    }

    /**
     * Nothing is written until the user taps OK in the dialog. All inserts are then collected into
     * ops and applied in a single applyBatch call.
     */
    private fun saveContact() {

        // The dialog is shown on childFragmentManager, and the OK lambda builds the batch at tap
        // time, so it uses whatever bmp holds at that moment.
        CommonNoTitleDialogFragment.getInstance(
            CommonTitleDialogData(
                descText = getString(R.string.save_contact_message),
                okText = getString(R.string.save_contact),
                closeText = getString(R.string.dialog_cancel),
                onClickOk = {
                    // 연락처 연동

                    val item = args.employeeData

                    val ops = ArrayList<ContentProviderOperation>()

                    //Add person name
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                            .build()
                    )
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.Data.DATA1, item.userName).build()
                    )

                    // 모바일
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, item.mobilePhone)
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                            )
                            .build()
                    )

                    // 직장
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, item.officePhone)
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_WORK
                            )
                            .build()
                    )

                    // 팩스
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, item.fax)
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK
                            )
                            .build()
                    )

                    // 이메일
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Email.DATA, item.email)
                            .withValue(
                                ContactsContract.CommonDataKinds.Email.TYPE,
                                ContactsContract.CommonDataKinds.Email.TYPE_WORK
                            )
                            .build()
                    )

                    // company
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                            )
                            .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, item.companyName)
                            .withValue(
                                ContactsContract.Data.DATA2,
                                ContactsContract.CommonDataKinds.Organization.TYPE_WORK
                            )
                            .withValue(ContactsContract.Data.DATA5, item.deptName)
                            .withValue(
                                ContactsContract.Data.DATA2,
                                ContactsContract.CommonDataKinds.Organization.TYPE_WORK
                            )
                            .withValue(
                                ContactsContract.Data.DATA4,
                                item.positionName
                            )
                            .withValue(
                                ContactsContract.Data.DATA2,
                                ContactsContract.CommonDataKinds.Organization.TYPE_WORK
                            )
                            .build()
                    )

                    bmp?.let {
                        // The PNG bytes are collected in memory so they can be stored as the photo
                        // row's blob.
                        val stream = ByteArrayOutputStream()
                        // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                        it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        // 사진
                        ops.add(
                            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                    .withValue(
                                            ContactsContract.Data.MIMETYPE,
                                            ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray())
                                    .build()
                        )
                        // The bytes were already copied out by toByteArray when the operation was
                        // built, so closing the stream afterwards does not affect the insert.
                        stream.close()
                    }

                    try {
                        // The first operation inserts a raw contact with null account type and
                        // name. Every later operation fills RAW_CONTACT_ID through a back
                        // reference to result 0, so that insert must stay first in ops. In the
                        // organization row, DATA4 and DATA5 carry the position and department, and
                        // DATA2 is set three times to the same work type.
                        requireContext().contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
                        // The success toast is shown only when applyBatch returns without
                        // throwing.
                        toastTop(R.string.saved_contact)
                    } catch (e: Exception) {
                        // A failure of any operation lands here; the exception is logged and its
                        // message is shown to the user.
                        Timber.w(e.toString())
                        Toast.makeText(requireContext(), "Error: " + e.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            )
        ).show(childFragmentManager, tag)

    }

    /**
     * An inner class, so that run can write the fragment's bmp field. It is started once from
     * initialize and reports nothing back to the UI thread.
     */
    inner class ProfileImageLoader(val url: String) : Thread() {
        /**
         * Runs the blocking network read and bitmap decode off the main thread.
         */
        override fun run() {
            try {
                // The URL constructor throws for a blank or malformed profile image value; the
                // catch below absorbs that, and bmp stays null.
                val imageUrl = URL(url)
                val connection = imageUrl.openConnection()

                // Stored from a background thread and read in the OK callback of the save dialog;
                // if the download has not finished or has failed, bmp is still null and the
                // contact is saved without a photo. The stream is closed either way.
                bmp = connection.getInputStream().use { BitmapFactory.decodeStream(it) }
            }
            catch (e: Exception) {
                // Download and decode failures are only logged, so the contact is saved without a
                // photo.
                Timber.w(e.toString())
            }

        }
    }

}
