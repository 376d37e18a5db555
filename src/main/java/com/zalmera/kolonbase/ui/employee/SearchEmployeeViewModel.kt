/*
 * Backs an employee search screen. search queries the employee keyword search service, turns each
 * returned entry into a ResultItem row wired to this view model's click handlers, and signals
 * completion through searchSuccess. With forGlobal set, the rows are also split into name matches
 * and other matches, and the two groups are joined into allUserSearchList with a header flag on
 * each group's first row. Recent keywords and viewed profiles are kept as capped, newest-last
 * lists, and each change raises keywordListChanged or changeProfileList.
 */
package com.zalmera.kolonbase.ui.employee

import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.api.request.CommonRequest
import com.zalmera.kolonbase.api.response.awaitResult
import com.zalmera.kolonbase.api.service.CommonService
import com.zalmera.kolonbase.api.vo.EmployeeSearchRequest
import com.zalmera.kolonbase.api.vo.EmployeeSearchResponseItem
import com.zalmera.kolonbase.ui.common.base.BaseViewModel
import com.zalmera.kolonbase.ui.common.list.SingleLiveEvent
import com.zalmera.kolonbase.ui.employee.model.KeywordItem
import com.zalmera.kolonbase.ui.employee.model.ResultItem
import timber.log.Timber

class SearchEmployeeViewModel: BaseViewModel() {

    /**
     * Raised when a stored keyword row is tapped, so the screen can run that search again.
     */
    val requestSearch = SingleLiveEvent<KeywordItem>()
    val keywordListChanged = SingleLiveEvent<Unit>()
    /**
     * Recent keywords, oldest at index 0 and newest last, holding at most
     * MAX_RECENTLY_SEARCHED_DATA_COUNT entries when addKeyword makes the change.
     */
    val keywordList = ArrayList<KeywordItem>()

    val searchSuccess = SingleLiveEvent<Unit?>()
    val itemClicked = SingleLiveEvent<ResultItem>()
    val itemSelected = SingleLiveEvent<ResultItem>()
    /**
     * Cleared and rebuilt on every successful search, whether or not forGlobal is set.
     */
    val searchResultList = ArrayList<ResultItem>()
    /**
     * These two lists and allUserSearchList are only rebuilt when search runs with forGlobal.
     */
    var namesMatchList = ArrayList<ResultItem>()
    var allMatchList = ArrayList<ResultItem>()
    var allUserSearchList = ArrayList<ResultItem>()
    var profileList = ArrayList<ResultItem>()
    val changeProfileList = SingleLiveEvent<Unit?>()
    val clickEmail = SingleLiveEvent<ResultItem>()
    val clickPhone = SingleLiveEvent<ResultItem>()

    fun search(keyword: String, selectable: Boolean, forGlobal: Boolean = false) {
        executeCall {
            try {
                KolonCore.getUserAccessToken()

                CommonService.service()
                    .getEmployeeSearchList(CommonRequest(CommonService.EmployeeKeywordSearch, EmployeeSearchRequest("", keyword, "N")))
                    .awaitResult()
                    .handleResult(null, {
                        // On failure the error is only logged and searchSuccess is not posted, so
                        // observers see no event.
                        Timber.e("Error = $it")
                    }) {
                        // allUserSearchList is filled again below from this search's two groups.
                        searchResultList.clear()
                        // A null data list leaves searchResultList empty, but success is still
                        // posted.
                        it.data?.onEach { it ->
                            searchResultList.add(ResultItem(
                                SearchUtils.getProfileImageUrl(it.userAccount), it.userAccount,
                                it.userName, it.deptName, it.companyName,
                                if (it.roleName.isNullOrEmpty()) {
                                    it.titleName
                                } else {
                                    // Example: roleName "Lead" and titleName "-" give "Lead/-",
                                    // which becomes "Lead". With no roleName, "Manager" stays
                                    // "Manager". Every remaining "-" is also removed, so "Co-Lead"
                                    // becomes "CoLead".
                                    String.format("%s/%s", it.roleName, it.titleName)
                                }.replace("/-", "").replace("-", ""), it.email ?: "",
                                it.mobileNum ?: "", selectable,
                                false, it, onClickItem = ::onClickItem, onCheckItem = ::onCheckItem, onClickEmail = ::onClickEmail, onClickPhone = ::onClickPhone
                            ))
                        }

                        if (forGlobal) {
                            // Split results into those whose name contains the keyword and the rest
                            var groups = searchResultList.groupBy {
                                // The match is case-sensitive, so the keyword "kim" does not match
                                // the name "Kim".
                                it.userName.contains(keyword)
                            }

                            namesMatchList.clear()
                            allMatchList.clear()

                            // groupBy on a Boolean key yields at most two groups. Because both
                            // lists were just cleared, each group lands in the isEmpty branch, and
                            // its first row is marked as a header.
                            for (group in groups) {
                                if (group.value.isNotEmpty() && group.value[0].userName.contains(keyword)) {
                                    if (namesMatchList.isEmpty()) {
                                        namesMatchList = group.value as ArrayList<ResultItem>
                                        namesMatchList[0].isHeader = true
                                        namesMatchList[0].isNameHeader = true
                                    } else {
                                        namesMatchList = group.value as ArrayList<ResultItem>
                                    }
                                } else {
                                    if (allMatchList.isEmpty()) {
                                        allMatchList = group.value as ArrayList<ResultItem>
                                        allMatchList[0].isHeader = true
                                        allMatchList[0].isNameHeader = false
                                    } else {
                                        allMatchList = group.value as ArrayList<ResultItem>
                                    }
                                }
                            }

                            // Name matches come first, then the rest, so the name header always
                            // precedes the other header when both exist.
                            allUserSearchList.clear()
                            allUserSearchList.addAll(namesMatchList)
                            allUserSearchList.addAll(allMatchList)
                        }

                        searchSuccess.postValue(Unit)
                    }
            } catch (e: Exception) {
                // Exceptions are logged and swallowed, and no event reaches the UI.
                Timber.e(e)
            }
        }
    }

    private fun onClickItem(item: ResultItem) {
        // Selectable rows treat a tap as a check and emit itemSelected instead of itemClicked.
        if (item.selectable) {
            onCheckItem(item)
        } else {
            itemClicked.value = item
        }
    }

    private fun onCheckItem(item: ResultItem) {
        itemSelected.value = item
    }

    private fun onClickEmail(item: ResultItem) {
        clickEmail.value = item
    }

    private fun onClickPhone(item: ResultItem) {
        clickPhone.value = item
    }


    /**
     * Appends to the existing list without clearing it or removing duplicates, and skips blank or
     * whitespace-only strings.
     */
    fun setKeywordList(keywordString: List<String>?) {
        keywordString?.forEach {
            if (it.trim().isNotEmpty()) {
                keywordList.add(KeywordItem(it, onClickItem = ::onClickKeywordItem, onClickDelete = ::onClickKeywordDelete))
            }
        }
    }

    fun addKeyword(text: String) {
        // A repeated keyword is moved to the end instead of being stored twice. Removing it first
        // also keeps a full list from evicting its oldest entry.
        val item = keywordList.find { it.keyword == text }
        item?.let {
            keywordList.remove(item)
        }
        // Example: with 10 keywords stored, adding a new one drops index 0, the oldest, and the
        // list stays at 10.
        if (keywordList.size == MAX_RECENTLY_SEARCHED_DATA_COUNT) {
            keywordList.removeAt(0)
        }
        keywordList.add(KeywordItem(text, onClickItem = ::onClickKeywordItem, onClickDelete = ::onClickKeywordDelete))
        keywordListChanged.value = Unit
    }

    private fun onClickKeywordItem(item: KeywordItem) {
        requestSearch.value = item
    }

    private fun onClickKeywordDelete(item: KeywordItem) {
        keywordList.remove(item)
        keywordListChanged.value = Unit
    }

    fun addProfile(item: ResultItem) {
        // Profiles are matched by userId, so viewing a person again moves that person to the
        // newest position.
        val findItem = profileList.find { it.userId == item.userId }
        findItem?.let {
            profileList.remove(it)
        }
        if (profileList.size == MAX_RECENTLY_SEARCHED_DATA_COUNT) {
            profileList.removeAt(0)
        }
        profileList.add(item)

        changeProfileList.value = Unit
    }

    /**
     * Replaces the whole profile list without raising changeProfileList. Titles are used as given,
     * without the role formatting that search applies, and rows are never selectable.
     */
    fun buildProfileList(list: List<EmployeeSearchResponseItem>) {
        profileList.clear()
        list.forEach {
            profileList.add(ResultItem(
                SearchUtils.getProfileImageUrl(it.userAccount), it.userAccount,
                it.userName, it.deptName, it.companyName,
                it.titleName, it.email ?: "",
                it.mobileNum ?: "", false,
                false, it, onClickItem = ::onClickItem, onCheckItem = ::onCheckItem, onClickEmail = ::onClickEmail, onClickPhone = ::onClickPhone
            ))
        }
    }

    companion object {
        const val MAX_RECENTLY_SEARCHED_DATA_COUNT = 10
    }
}
