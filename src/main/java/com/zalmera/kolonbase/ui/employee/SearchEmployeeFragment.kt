/*
 * Searches employees and shows either the recent-keyword list or the result list on the same
 * screen. Recent keywords are read from CoreConfig as one newline-joined string into the view
 * model's keywordList, and saveKeyword writes them back from the search bar callback, on item
 * selection and on back press. goSearch reads the trimmed text, asks the view model to search and
 * records the keyword. The view model's searchSuccess event then shows the result layout and fills
 * its adapter. Tapping a result opens the detail screen, while selecting one hands it back to the
 * caller as a fragment result and leaves.
 */
package com.zalmera.kolonbase.ui.employee

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalmera.ikenapp2.common.extension.formatHtml
import com.zalmera.ikenapp2.common.extension.setOnSingleClickListener
import com.zalmera.kolonbase.BR
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.config.CoreConfig
import com.zalmera.kolonbase.databinding.FragmentSearchEmployeeBinding
import com.zalmera.kolonbase.databinding.ItemCommonSearchKeywordBinding
import com.zalmera.kolonbase.ui.common.base.BaseRecyclerAdapter
import com.zalmera.kolonbase.ui.common.base.OnBackPressedListener
import com.zalmera.kolonbase.ui.common.extension.hideKeypad
import com.zalmera.kolonbase.ui.common.extension.observer
import com.zalmera.kolonbase.ui.employee.detail.model.EmployeeDetailData
import com.zalmera.kolonbase.ui.employee.model.KeywordItem
import com.zalmera.kolonbase.ui.employee.model.ResultItem
import com.zalmera.kolonbase.ui.employee.model.SearchResultAdapter

class SearchEmployeeFragment :
    SearchEmployeeBaseFragment<FragmentSearchEmployeeBinding>(R.layout.fragment_search_employee, false), OnBackPressedListener {
    /**
     * Supplies keyword, which pre-fills the bar and starts a search when it is non-empty, and
     * isSelectable, which is passed to every search.
     */
    private val args by navArgs<SearchEmployeeFragmentArgs>()

    override fun initialize() {
        setSearchResultCount(0)

        // '모두 지우기'버튼
        binding.tvDeleteAll.setOnSingleClickListener {
            // Only the in-memory list is cleared here; the stored string is overwritten the next
            // time saveKeyword runs.
            viewModel.keywordList.clear()
            (binding.rvKeywordList.adapter as BaseRecyclerAdapter<KeywordItem, *>).setData(viewModel.keywordList)
            binding.tvDeleteAll.visibility = View.GONE
            binding.tvRecentKeyword.visibility = View.GONE
        }

        // 검색 결과 리스트 어댑터 지정
        binding.rvSearchResult.adapter = SearchResultAdapter(requireContext())

        // 최근 검색 키워드 리스트 어댑터 지정
        binding.rvKeywordList.adapter = BaseRecyclerAdapter<KeywordItem, ItemCommonSearchKeywordBinding>(R.layout.item_common_search_keyword, BR.item)

        // For a stored "kim\nlee\n" the split gives ["kim", "lee", ""], with a trailing empty
        // entry because saveKeyword appends the delimiter after every keyword; when nothing is
        // stored, null is passed.
        viewModel.setKeywordList(CoreConfig.instance.recentKeywordString?.split(KEYWORD_DELIMITER))
        (binding.rvKeywordList.adapter as BaseRecyclerAdapter<KeywordItem, *>).setData(viewModel.keywordList)
        setSearchResultCount(0)

        initSearchBar(binding.lySearchBar, R.string.work_employee_search_hint) {
            saveKeyword()
        }

        if (args.keyword.isNotEmpty()) {
            binding.lySearchBar.editKeyword.setText(args.keyword)
            // performClick fires the click handler the search bar set on the button, so the
            // pre-filled keyword is searched without user input.
            binding.lySearchBar.imgGoSearch.performClick()
            binding.lySearchBar.imgGoSearch.setImageResource(R.drawable.icon_outlined_24_lg_1_search_new)
        } else {
            binding.lySearchBar.imgGoSearch.setImageResource(R.drawable.icon_outlined_24_lg_3_search_new)
        }
    }

    /**
     * True shows recent keywords and also empties the result list and resets the count, so earlier
     * results are dropped. False only swaps visibility and leaves the results to the caller.
     */
    override fun switchListLayout(enableRecentKeywordList: Boolean) {
        if (enableRecentKeywordList) {
            binding.lyRecentKeywordList.visibility = View.VISIBLE
            binding.lySearchResult.visibility = View.GONE
            if (viewModel.keywordList.isEmpty()) {
                binding.tvDeleteAll.visibility = View.GONE
                binding.tvRecentKeyword.visibility = View.GONE
            } else {
                binding.tvDeleteAll.visibility = View.VISIBLE
                binding.tvRecentKeyword.visibility = View.VISIBLE
                binding.tvRecentKeyword.text = getString(R.string.news_recent_search_keyword)
            }
            setSearchResultCount(0)
            viewModel.searchResultList.clear()
            (binding.rvSearchResult.adapter as BaseRecyclerAdapter<ResultItem, *>).setData(viewModel.searchResultList)
        } else {
            binding.lySearchResult.visibility = View.VISIBLE
            binding.lyRecentKeywordList.visibility = View.GONE
        }
    }

    override fun observer() {

        // 요청 처리 중 진행 표시
        viewModel.isRequestProcessing.observer(this) {
            // When a dialog host is attached, progress is reported to it as MSG_FINDING_EMPLOYEE with
            // arg1 1 for busy and 0 for idle, instead of showing this fragment's own progress view.
            if (dialogInteractionListener != null) {
                dialogInteractionListener?.onFragmentInteraction(
                    this,
                    Message().apply {
                        what = SearchEmployeeBaseFragment.MSG_FINDING_EMPLOYEE
                        arg1 = if (it) 1 else 0
                    }
                )
            } else {
                displayProgress(it)
            }
        }

        // 최근 검색 키워드 선택시
        viewModel.requestSearch.observer(this) { keyword ->
            editKeyword.setText(keyword.keyword)
            goSearch()
        }

        // 최근 검색 키워드 리스트 변경
        viewModel.keywordListChanged.observer(this) {
            (binding.rvKeywordList.adapter as BaseRecyclerAdapter<KeywordItem, *>).setData(viewModel.keywordList)
            // Uses the same header rule as switchListLayout; change both together.
            if (viewModel.keywordList.isEmpty()) {
                binding.tvDeleteAll.visibility = View.GONE
                binding.tvRecentKeyword.visibility = View.GONE
            } else {
                binding.tvDeleteAll.visibility = View.VISIBLE
                binding.tvRecentKeyword.visibility = View.VISIBLE
                binding.tvRecentKeyword.text = getString(R.string.news_recent_search_keyword)
            }
        }

        // 검색 성공시
        viewModel.searchSuccess.observer(this) {
            // The layout is switched first because switchListLayout(false) leaves the results
            // untouched; the count then comes from the list size.
            switchListLayout(false)
            setSearchResultCount(viewModel.searchResultList.size)
            (binding.rvSearchResult.adapter as BaseRecyclerAdapter<ResultItem, *>).setData(viewModel.searchResultList)
        }

        // 목록 항목 클릭시
        viewModel.itemClicked.observer(this) {
            // Null mobileNum, faxNum and task are replaced by empty strings before building the
            // detail data.
            findNavController().navigate(
                SearchEmployeeFragmentDirections.actionFragmentCommonSearchEmployeeToFragmentSearchEmployeeDetail(
                    EmployeeDetailData(
                        it.profileImage, it.userId, it.userName, it.positionName, it.data.companyName, it.data.companyCd,
                        it.data.deptName, it.data.email, it.data.telNum, it.data.mobileNum ?: "", it.data.faxNum ?: "", it.data.task ?: ""
                    )
                )
            )
            requireActivity().hideKeypad(editKeyword)
        }

        // 목록 항목 선택시
        viewModel.itemSelected.observer(this) {
            requireActivity().hideKeypad(editKeyword)
            // Saving before navigating away keeps the recent list, because this path does not pass
            // through onBackPressed.
            saveKeyword()
            // The caller must listen on REQUEST_KEY. Besides the parcelable under BUNDLE_KEY_DATA
            // it receives userId, userName, deptName and the position name under "titleName".
            setFragmentResult(REQUEST_KEY, Bundle().apply {
                putParcelable(BUNDLE_KEY_DATA, it.data)
                putString("userId", it.userId)
                putString("userName", it.userName)
                putString("titleName", it.positionName)
                putString("deptName", it.deptName)
            })
            findNavController().navigateUp()
        }
    }

    override fun goSearch() {
        // A blank entry still reaches search and addKeyword as an empty string; any filtering is
        // left to the view model.
        val keyword = editKeyword.text.toString().trim()
        requireActivity().hideKeypad(editKeyword)
        // Moves the cursor to the end of the text.
        editKeyword.setSelection(editKeyword.length())
        viewModel.search(keyword, args.isSelectable)
        viewModel.addKeyword(keyword)
    }

    private fun setSearchResultCount(count: Int) {
        // The count is formatted into the resource string, and formatHtml renders any markup it
        // contains.
        binding.tvSearchResult.text = String.format(
            getString(R.string.news_search_result),
            count
        ).formatHtml()
    }

    private fun saveKeyword() {
        // For keywords ["kim", "lee"] this builds "kim\nlee\n"; an empty list stores an empty
        // string.
        var keywords = ""
        viewModel.keywordList.forEach {
            keywords += it.keyword
            keywords += KEYWORD_DELIMITER
        }
        CoreConfig.instance.recentKeywordString = keywords
    }

    override fun onBackPressed(): Boolean {
        // Saving happens on every back press, whatever the returned value means to the caller.
        saveKeyword()
        return false
    }

    companion object {
        /**
         * The same constant joins keywords in saveKeyword and splits them in initialize, so a
         * change here affects strings already stored.
         */
        const val KEYWORD_DELIMITER = "\n"
        const val REQUEST_KEY = "EMPLOYEE"
        const val BUNDLE_KEY_DATA = "data"
    }
}
