/*
 * Drives the employee search dialog against the ServerTest server after setUp logs in through
 * ApiWrapper. Tests either open the dialog with showEmployeeSearch or host the search navigation
 * graph directly, then reach the current screen inside a NavHostFragment. From there they type a
 * keyword, tap the search icon and wait for the result adapter to fill. Result and keyword lists
 * are read from their BaseRecyclerAdapter items, and rows are clicked after a forced measure and
 * layout. Recent keywords live in CoreConfig as one string, each keyword followed by a newline,
 * oldest first, keeping ten.
 */
package com.zalmera.kolonbase.ui.employee

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.ServerTest
import com.zalmera.kolonbase.config.CoreConfig
import com.zalmera.kolonbase.ui.common.base.BaseRecyclerAdapter
import com.zalmera.kolonbase.ui.employee.detail.EmployeeDetailFragment
import com.zalmera.kolonbase.ui.employee.model.KeywordItem
import com.zalmera.kolonbase.ui.employee.model.ResultItem
import com.zalmera.kolonbase.wrapper.ApiWrapper
import com.zalmera.kolonbase.wrapper.v1.KolonApiWrapper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** KolonApiWrapper.showEmployeeSearch, the dialog's keyword search, recent keywords and the detail. */
@RunWith(RobolectricTestRunner::class)
class SearchEmployeeDialogTest : ServerTest() {
    /**
     * Reads ServerTest's context under the name the other tests use.
     */
    private val app: Application get() = context
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The search calls in each test run after this login; a failed login fails the test with
        // the error.
        runBlocking { ApiWrapper().apiGetOAuthToken("kang.hj", "kang1234!", null) { fail("login: $it") } }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Shortcut) }.setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openDialog(): SearchEmployeeDialogFragment {
        // showEmployeeSearch adds the dialog to this fragment manager; single() fails if no such
        // dialog, or more than one, was added.
        KolonApiWrapper().showEmployeeSearch(activity.supportFragmentManager)
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<SearchEmployeeDialogFragment>().single()
    }

    /**
     * The current destination is the only child of the NavHostFragment tagged navHostFragment
     * inside the dialog.
     */
    private fun SearchEmployeeDialogFragment.screen() =
        (childFragmentManager.findFragmentByTag("navHostFragment") as NavHostFragment).childFragmentManager.fragments.single()

    private fun SearchEmployeeFragment.results() =
        (binding.rvSearchResult.adapter as BaseRecyclerAdapter<*, *>).items.map { (it as ResultItem).userName }

    private fun SearchEmployeeFragment.keywords() =
        (binding.rvKeywordList.adapter as BaseRecyclerAdapter<*, *>).items.map { (it as KeywordItem).keyword }

    /**
     * Counts requests in the server's log that name the keyword-search endpoint, to see whether a
     * search went out.
     */
    private fun searches() = server.requests().count { it.contains("searchUserOfKeywordInCompany") }

    private fun RecyclerView.row(position: Int): View {
        // Lays the list out 480 by 2000 px so the rows used here get view holders; a row outside
        // that area has none, and the !! then throws.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun keywordSearchListsThePeopleAndOpensTheDetail() {
        val dialog = openDialog()
        val search = dialog.screen() as SearchEmployeeFragment
        // The search screen reports to the dialog itself as its interaction listener.
        assertTrue(search.dialogInteractionListener === dialog)

        // one character: only the hint toast, no request
        search.binding.lySearchBar.editKeyword.setText("홍")
        // A one-character keyword is too short: only a toast with the hint appears, and no request
        // is made.
        search.binding.lySearchBar.imgGoSearch.performClick()
        idle()
        // The toast uses a custom view, so its text is read from tv_msg.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_msg).text.toString()
        assertEquals(app.getString(R.string.global_search_employee_comment_2), toast)
        assertEquals(0, searches())

        // Moves the clock past the icon's 300 ms tap guard; without it, the next click would be
        // ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the search icon ignores taps for 300 ms
        search.binding.lySearchBar.editKeyword.setText("모바일")
        search.binding.lySearchBar.imgGoSearch.performClick()
        var sawLoading = false
        // The loading bar is sampled on every poll because it can appear and vanish between
        // checks; the wait ends only once results exist and the bar is gone again.
        waitFor("results") {
            sawLoading = sawLoading || dialog.binding.pbLoading.visibility == View.VISIBLE
            search.results().isNotEmpty() && dialog.binding.pbLoading.visibility == View.GONE
        }
        assertTrue(sawLoading)
        assertEquals(listOf("강현주", "홍길동", "김민수"), search.results())
        val first = (search.binding.rvSearchResult.adapter as BaseRecyclerAdapter<*, *>).items[0] as ResultItem
        assertEquals("팀장/부장", first.positionName)
        // The profile image URL is the API URL followed by the pic path and the user's account.
        assertEquals(server.apiUrl() + "pic/getByUserAccount/kang.hj", first.profileImage)
        // The searched keyword has been added to the recent list.
        assertEquals(listOf("모바일"), search.keywords())
        // The result count, 3, appears in tvSearchResult's text.
        assertTrue(search.binding.tvSearchResult.text.contains("3"))

        // a result row opens the detail with the person's rows
        search.binding.rvSearchResult.row(1).performClick()
        idle()
        // Tapping a row navigated from the search screen to the detail screen.
        val detail = dialog.screen() as EmployeeDetailFragment
        assertEquals("홍길동", detail.binding.tvName.text.toString())
        // Each detail row is a child view with tv_title and tv_contents, and the pairs are
        // compared in order.
        val rows = (0 until detail.binding.lyEmployeeDetail.childCount).map { i ->
            val row = detail.binding.lyEmployeeDetail.getChildAt(i)
            row.findViewById<TextView>(R.id.tv_title).text.toString() to row.findViewById<TextView>(R.id.tv_contents).text.toString()
        }
        // Expected rows: company, department, mail, office phone, mobile phone, fax and task, each
        // resource label zipped with its value.
        assertEquals(
            listOf(R.string.search_employee_company, R.string.search_employee_dept, R.string.search_employee_mail,
                R.string.search_employee_office_phone, R.string.search_employee_mobile_phone, R.string.search_employee_fax,
                R.string.search_employee_task).map { app.getString(it) }
                .zip(listOf("한빛정보", "Mobile융합팀", "hong.gd@hanbit.example", "02-3456-7212", "010-1234-5678", "02-3456-7997", "모바일 앱 개발")),
            rows
        )
        // the dialog's own detail has no "save to contacts" button; call dials the mobile number
        assertNull(detail.binding.lyToolbar.ivRight.drawable)
        // The call button dials the mobile number, not the office one.
        detail.binding.tvCall.performClick()
        // The dial intent is taken from the activity's started intents.
        assertEquals("tel:010-1234-5678", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aKeywordArgumentSearchesAtOnceAndASelectedRowIsReturned() {
        // The keyword and the true flag travel as navigation arguments, so the search starts on
        // creation without any typing.
        val navHost = NavHostFragment.create(R.xml.nav_search_employee, SearchEmployeeFragmentArgs("강현주", true).toBundle())
        // commitNow attaches the host at once; as primary navigation fragment, it receives back
        // presses.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        var result: Bundle? = null
        // The listener sits on the NavHost's child manager, where the search fragment publishes a
        // selected person under REQUEST_KEY.
        navHost.childFragmentManager.setFragmentResultListener(SearchEmployeeFragment.REQUEST_KEY, activity) { _, it -> result = it }
        idle()
        val search = navHost.childFragmentManager.fragments.single() as SearchEmployeeFragment
        waitFor("results") { search.results().isNotEmpty() }
        assertEquals(listOf("강현주"), search.results())

        search.binding.rvSearchResult.row(0).performClick()
        idle()
        // The returned bundle carries userId, userName, titleName and deptName for the chosen row.
        assertEquals(listOf("kang.hj", "강현주", "팀장/부장", "Mobile융합팀"),
            listOf("userId", "userName", "titleName", "deptName").map { result!!.getString(it) })
        // Even in this flow, the keyword is stored in CoreConfig, newline-terminated.
        assertEquals("강현주\n", CoreConfig.instance.recentKeywordString)
    }

    @Test
    fun aRecentKeywordSearchesAgainAndTenAreKept() {
        // Ten keywords, the number the list keeps.
        val stored = listOf("홍길동") + (1..9).map { "검색$it" }
        // Stored oldest first, each followed by a newline, as the list reads them back.
        CoreConfig.instance.recentKeywordString = stored.joinToString("\n", postfix = "\n")
        val dialog = openDialog()
        val search = dialog.screen() as SearchEmployeeFragment
        assertEquals(stored, search.keywords())
        // The delete-all control is visible when keywords exist.
        assertEquals(View.VISIBLE, search.binding.tvDeleteAll.visibility)

        // Tapping a recent keyword fills the box and searches with it again.
        search.binding.rvKeywordList.row(0).performClick()
        waitFor("results") { search.results().isNotEmpty() }
        assertEquals("홍길동", search.binding.lySearchBar.editKeyword.text.toString())
        assertEquals(listOf("홍길동"), search.results())
        // Searching again moves the keyword to the end instead of duplicating it, so the list
        // still holds ten.
        assertEquals(stored.drop(1) + "홍길동", search.keywords())

        // Waits out the 300 ms tap guard again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        search.binding.lySearchBar.editKeyword.setText("모바일")
        search.binding.lySearchBar.imgGoSearch.performClick()
        waitFor("results") { search.results().size == 3 }
        // A new keyword is appended and the oldest is dropped to stay at ten, so two stored
        // entries are now gone from the front.
        assertEquals(stored.drop(2) + listOf("홍길동", "모바일"), search.keywords())

        // back closes the dialog and keeps the ten keywords for the next visit
        search.binding.lySearchBar.imgBack.performClick()
        idle()
        // Back on the search screen dismisses the whole dialog.
        assertFalse(dialog.isAdded)
        // filter drops the empty string that follows the last newline after the split.
        assertEquals(stored.drop(2) + listOf("홍길동", "모바일"), CoreConfig.instance.recentKeywordString.split("\n").filter { it.isNotEmpty() })
    }
}
