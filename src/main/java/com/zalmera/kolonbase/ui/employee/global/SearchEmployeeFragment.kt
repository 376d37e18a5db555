/*
 * Runs a global employee search screen that keeps a list of recently opened profiles in a text
 * file in app-private storage. On initialize it reads that file, parses each line back into an
 * EmployeeSearchResponseItem, passes the items to the view model and shows the view model's
 * profileList. Leaving through the toolbar or the back key writes profileList back out in the same
 * line format. The view model's observed events drive the rest: a finished search shows the
 * results list, a clicked item opens the detail screen and is added to the profiles, and email or
 * phone clicks hand off to other apps.
 */
package com.zalmera.kolonbase.ui.employee.global

import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.api.vo.EmployeeSearchResponseItem
import com.zalmera.kolonbase.databinding.FragmentSearchEmployeeGlobalBinding
import com.zalmera.kolonbase.linkapp.AppSchemes
import com.zalmera.kolonbase.linkapp.LinkAppLaunch
import com.zalmera.kolonbase.ui.common.base.OnBackPressedListener
import com.zalmera.kolonbase.ui.common.extension.hideKeypad
import com.zalmera.kolonbase.ui.common.extension.initToolbar
import com.zalmera.kolonbase.ui.common.extension.observer
import com.zalmera.kolonbase.ui.employee.SearchEmployeeBaseFragment
import com.zalmera.kolonbase.ui.employee.detail.model.EmployeeDetailData
import com.zalmera.kolonbase.ui.employee.global.model.SearchResultAdapter
import java.io.File
import java.io.FileNotFoundException
import timber.log.Timber

class SearchEmployeeFragment : SearchEmployeeBaseFragment<FragmentSearchEmployeeGlobalBinding>(R.layout.fragment_search_employee_global, false), OnBackPressedListener {
    companion object {
        /**
         * The file lives in filesDir; saveProfiles overwrites it whole on every exit.
         */
        const val FILE_NAME = "profiles.txt"
        const val EMPLOYEE_DELIMITER = "\n"
        const val DATA_DELIMITER = "|"
    }

    override fun initialize() {
        // The left button saves before navigating up, so profiles added during this visit are on
        // disk before the fragment goes away.
        initToolbar(binding.lyToolbar, getString(R.string.work_employees), R.drawable.icon_outlined_24_lg_2_left, leftClick = {
            saveProfiles()
            findNavController().navigateUp()
        }, rightText = getString(R.string.employee_chart), rightDrawableIcon = R.drawable.icon_outlined_24_lbp_3_change, rightClick = {
            findNavController().navigate(R.id.fragment_employee_chart)
        })

        // Both lists use the same adapter type; each is refreshed by passing it a view model list
        // through setData.
        binding.rvSearchResultAll.adapter = SearchResultAdapter(requireContext())

        binding.rvKeywordList.adapter = SearchResultAdapter(requireContext())

        val list: MutableList<EmployeeSearchResponseItem> = ArrayList()
        val path: File = requireContext().filesDir
        val file: File = File(path, FILE_NAME)
        try {
            // A saved file ends with EMPLOYEE_DELIMITER, so "A\nB\n" splits into ["A", "B", ""],
            // and the isNotEmpty check drops the trailing empty piece.
            file.readText().split(EMPLOYEE_DELIMITER).forEach {
                if (it.isNotEmpty()) {
                    getDataFromString(it)?.let { item ->
                        list.add(item)
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            // On first launch no file exists yet; the error is only logged and the list stays
            // empty.
            Timber.i(e.toString())
        }
        // The parsed items go through the view model, and the keyword list shows
        // viewModel.profileList rather than the local list.
        viewModel.buildProfileList(list)
        (binding.rvKeywordList.adapter as SearchResultAdapter).setData(viewModel.profileList)
        initSearchBar(binding.lySearchBar, R.string.global_search_employee_hint, forGlobal = true)
    }

    private fun setSearchResult() {
        (binding.rvSearchResultAll.adapter as SearchResultAdapter).setData(viewModel.allUserSearchList)
    }

    /**
     * Going back to the recent list clears all three search lists and re-binds the results
     * adapter, so an old search never shows again beside the recent list.
     */
    override fun switchListLayout(enableRecentKeywordList: Boolean) {
        if (enableRecentKeywordList) {
            viewModel.namesMatchList.clear()
            viewModel.allMatchList.clear()
            viewModel.allUserSearchList.clear()
            setSearchResult()

            binding.lyRecentKeywordList.isVisible = true
            binding.rvSearchResultAll.isVisible = false
        } else {
            binding.lyRecentKeywordList.isVisible = false
            binding.rvSearchResultAll.isVisible = true
        }
    }

    override fun observer() {
        viewModel.isRequestProcessing.observer(this) {
            displayProgress(it)
        }

        viewModel.searchSuccess.observer(this) {
            switchListLayout(false)
            setSearchResult()
        }

        // The detail screen receives the clicked item's fields; mobile, fax and task are nullable
        // in the data and are passed as empty strings when null.
        viewModel.itemClicked.observer(this) {
            findNavController().navigate(
                SearchEmployeeFragmentDirections.actionFragmentSearchEmployeeGlobalToFragmentEmployeeDetail(
                    EmployeeDetailData(
                        profileImage = it.profileImage,
                        userId = it.userId,
                        userName = it.userName,
                        positionName = it.positionName,
                        companyName = it.data.companyName,
                        companyCode = it.data.companyCd,
                        deptName = it.data.deptName,
                        email = it.data.email,
                        officePhone = it.data.telNum,
                        mobilePhone = it.data.mobileNum.orEmpty(),
                        fax = it.data.faxNum.orEmpty(),
                        role = it.data.task.orEmpty(),
                        forGlobal = true
                    )
                )
            )
            requireActivity().hideKeypad(editKeyword)
            // The opened profile is recorded in the view model, so it is among the profiles saved
            // on exit.
            viewModel.addProfile(it)
        }

        // The list is re-bound from profileList and scrolled to the top, so the first entry is in
        // view after each change.
        viewModel.changeProfileList.observer(this) {
            (binding.rvKeywordList.adapter as SearchResultAdapter).setData(viewModel.profileList)
            binding.rvKeywordList.scrollToPosition(0)
        }

        viewModel.clickEmail.observer(this) {
            LinkAppLaunch.launchApp(
                requireContext(),
                url = AppSchemes.APP_SCHEME_MAIL.scheme,
                appName = getString(AppSchemes.APP_SCHEME_MAIL.nameResId),
                childFragmentManager = childFragmentManager,
                tag = this.tag
            )
        }

        viewModel.clickPhone.observer(this) {
            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in, without
            // placing the call.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(String.format("tel:%s", it.phone))))
        }
    }

    override fun goSearch() {
        // Surrounding spaces are trimmed, so "  Kim " searches for "Kim".
        val keyword: String = editKeyword.text.toString().trim()
        requireActivity().hideKeypad(editKeyword)
        // Moves the cursor to the end of the text left in the field.
        editKeyword.setSelection(editKeyword.length())
        viewModel.search(keyword, selectable = false, forGlobal = true)
    }

    private fun saveProfiles() {
        var text = ""
        // Each profile becomes one line ending in EMPLOYEE_DELIMITER; with two profiles the text
        // is "line0\nline1\n".
        viewModel.profileList.forEachIndexed { index, it ->
            text = text.plus(dataToString(index, it.data)).plus(EMPLOYEE_DELIMITER)
        }
        val path: File = requireContext().filesDir
        val file: File = File(path, FILE_NAME)
        file.writeText(text)
    }

    // One profile per line: the employee fields joined by DATA_DELIMITER, followed by the list index
    private fun dataToString(index: Int, data: EmployeeSearchResponseItem): String {
        // Twenty fields plus the index make 21 pieces when split on DATA_DELIMITER; null optional
        // fields are written as empty text. For example, id 7 at index 0 gives "7|…|0".
        return data.id.toString().plus(DATA_DELIMITER)
            .plus(data.userAccount).plus(DATA_DELIMITER)
            .plus(data.userName).plus(DATA_DELIMITER)
            .plus(data.companyCd).plus(DATA_DELIMITER)
            .plus(data.companyName).plus(DATA_DELIMITER)
            .plus(data.deptCode).plus(DATA_DELIMITER)
            .plus(data.deptName).plus(DATA_DELIMITER)
            .plus(data.deptOrder ?: "").plus(DATA_DELIMITER)
            .plus(data.absence ?: "").plus(DATA_DELIMITER)
            .plus(data.email ?: "").plus(DATA_DELIMITER)
            .plus(data.employeeNo ?: "").plus(DATA_DELIMITER)
            .plus(data.mobileNum ?: "").plus(DATA_DELIMITER)
            .plus(data.fullPath ?: "").plus(DATA_DELIMITER)
            .plus(data.task ?: "").plus(DATA_DELIMITER)
            .plus(data.faxNum ?: "").plus(DATA_DELIMITER)
            .plus(data.telNum ?: "").plus(DATA_DELIMITER)
            .plus(data.titleName).plus(DATA_DELIMITER)
            .plus(data.titleCode ?: "").plus(DATA_DELIMITER)
            .plus(data.titleOrder ?: "").plus(DATA_DELIMITER)
            .plus(data.roleName ?: "").plus(DATA_DELIMITER)
            .plus(index)
    }

    // Parses a line written by dataToString; the trailing index field is ignored
    private fun getDataFromString(str: String): EmployeeSearchResponseItem? {
        val dataArray = str.split(DATA_DELIMITER)
        // A line whose fields themselves contain "|" splits into more than 21 pieces and is
        // skipped, as is any line with fewer.
        return if (dataArray.size == 21) {
            // Empty text in a String field comes back as "" rather than null; only deptOrder and
            // titleOrder, read with toIntOrNull, return to null.
            EmployeeSearchResponseItem(
                dataArray[0].toInt(),
                dataArray[1],
                dataArray[2],
                dataArray[3],
                dataArray[4],
                dataArray[5],
                dataArray[6],
                dataArray[7].toIntOrNull(),
                dataArray[8],
                dataArray[9],
                dataArray[10],
                dataArray[11],
                dataArray[12],
                dataArray[13],
                dataArray[14],
                dataArray[15],
                dataArray[16],
                dataArray[17],
                dataArray[18].toIntOrNull(),
                dataArray[19],
            )
        } else {
            null
        }
    }

    override fun onBackPressed(): Boolean {
        // Saves on the back key too, so both ways of leaving write the same profile file.
        saveProfiles()
        return false
    }
}
