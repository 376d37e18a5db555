/*
 * Drives the global employee search and the organisation chart through a real NavHostFragment on a
 * Robolectric activity, against the server that ServerTest provides. setUp logs in, grants the
 * contacts write permission, registers a contacts provider and builds a themed activity. Each test
 * then calls host() to attach the navigation graph and reads the current screen with screen().
 * Search results and chart rows are read straight from the adapters' item lists, and a row is
 * reached by forcing a measure and layout so its view holder exists. Replies from the network are
 * awaited with waitFor, and work queued on the main looper is flushed with idle().
 */
package com.zalmera.kolonbase.ui.employee.global

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.ServerTest
import com.zalmera.kolonbase.ui.common.base.BaseRecyclerAdapter
import com.zalmera.kolonbase.ui.common.base.BaseViewHolder
import com.zalmera.kolonbase.ui.dialog.CommonNoTitleDialogFragment
import com.zalmera.kolonbase.ui.employee.detail.EmployeeDetailFragment
import com.zalmera.kolonbase.ui.employee.global.employeechart.EmployeeChartFragment
import com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartAdapter
import com.zalmera.kolonbase.ui.employee.global.employeechart.model.ChartItem
import com.zalmera.kolonbase.ui.employee.model.ResultItem
import com.zalmera.kolonbase.wrapper.ApiWrapper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.system.ContactsProviderStandIn

/** The global employee search, the organisation chart and the detail it opens. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchAndChartTest : ServerTest() {
    /**
     * Reads the context inherited from ServerTest each time it is used.
     */
    private val app: Application get() = context
    private lateinit var activity: AppCompatActivity
    /**
     * Only host() assigns this; its isInitialized check tells a first attach from a re-attach.
     */
    private lateinit var navHost: NavHostFragment

    /**
     * The login has to finish before any screen is built, so it runs inside runBlocking. A failed
     * login fails the test through the error callback.
     */
    @Before
    fun setUp() {
        // choi.sw heads IT서비스본부 (/KR10/KR10-200), which has two teams
        runBlocking { ApiWrapper().apiGetOAuthToken("choi.sw", "choi1234!", null) { fail("login: $it") } }
        // Granted up front. The chart test later denies it so that the detail screen has to ask
        // for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        // Contacts saved from the detail screen are written to this provider, and the chart test
        // reads them back through the content resolver.
        Robolectric.buildContentProvider(ContactsProviderStandIn::class.java).create(ContactsContract.AUTHORITY)
        // The theme is set before setup() takes the activity through its lifecycle, so views
        // inflated afterwards use Theme_Shortcut.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Shortcut) }.setup().get()
    }

    /**
     * Runs every main-looper task that is already due. It does not advance the clock, so delayed
     * posts stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The host app's nav host on the library's global graph. */
    private fun host() {
        // On a second call the previous host is removed first, so the graph starts again at its
        // first screen as a fresh visit. commitNow keeps the removal ahead of the add.
        if (::navHost.isInitialized) activity.supportFragmentManager.beginTransaction().remove(navHost).commitNow()
        navHost = NavHostFragment.create(R.xml.nav_search_employee_global)
        // As the primary navigation fragment, the host receives back navigation.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost)
            .setPrimaryNavigationFragment(navHost).commitNow()
        idle()
    }

    /**
     * single() fails if the host holds no child fragment or holds more than one.
     */
    private fun screen(): Fragment = navHost.childFragmentManager.fragments.single()

    private fun RecyclerView.row(position: Int): View {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the list is
        // measured and laid out at 480 by 4000 pixels first. The tall height leaves room for every
        // row these tests touch.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 4000)
        // The !! fails the test when the position still has no holder.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Casts every adapter item to ResultItem. The receiver only scopes the helper to the search
     * screen.
     */
    private fun SearchEmployeeFragment.list(rv: RecyclerView) = (rv.adapter as BaseRecyclerAdapter<*, *>).items.map { it as ResultItem }

    private fun EmployeeChartFragment.tabs() =
        (binding.rvTab.adapter as BaseRecyclerAdapter<*, *>).items.map { (it as ChartItem).title }

    /**
     * ChartAdapter's list is read by reflection from its field "items". Each row becomes its view
     * type paired with a text: the title for title rows, the name for all other rows.
     */
    private fun EmployeeChartFragment.rows(): List<Pair<Int, String>> =
        ReflectionHelpers.getField<List<ChartItem>>(binding.rvList.adapter as ChartAdapter, "items")
            .map { it.viewType to if (it.viewType == ChartAdapter.VIEW_TYPE_TITLE) it.title else it.name }

    @Test
    fun globalSearchSplitsNameMatchesFromOtherMatchesAndKeepsRecentProfiles() {
        host()
        var search = screen() as SearchEmployeeFragment
        // The keyword is typed and the search button is clicked. Results arrive asynchronously, so
        // the test waits until the list is filled.
        search.binding.lySearchBar.editKeyword.setText("한빛")
        search.binding.lySearchBar.imgGoSearch.performClick()
        waitFor("results") { search.list(search.binding.rvSearchResultAll).isNotEmpty() }

        // 한빛나 by name; everyone of 한빛정보 by company name, in a second section
        val found = search.list(search.binding.rvSearchResultAll)
        assertEquals("한빛나", found[0].userName)
        // Items 0 and 1 are the only headers. The first name match carries the name section's
        // header flag, and item 1 opens the section of other matches.
        assertEquals(listOf(0, 1), found.indices.filter { found[it].isHeader })
        assertTrue(found[0].isNameHeader && !found[1].isNameHeader)
        // After the first item, nine people belong to the searched company without the keyword in
        // their own names.
        assertEquals(9, found.drop(1).count { it.companyName == "한빛정보" && !it.userName.contains("한빛") })
        // The second section's header row shows the fixed global_search_result_all text in the
        // name view instead of a person's name.
        val header = search.binding.rvSearchResultAll.row(1).findViewById<TextView>(R.id.tv_search_result_name)
        assertEquals(app.getString(R.string.global_search_result_all), header.text.toString())

        // a row bound again for someone without a picture shows the default one, not the last person's
        val row = search.binding.rvSearchResultAll.findViewHolderForAdapterPosition(0) as BaseViewHolder<*>
        val picture = row.itemView.findViewById<ImageView>(R.id.iv_profile)
        // A bitmap is put in first, so the check can only pass if onBind replaces it.
        picture.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Binding a copy with an empty profileImage takes the no-picture path.
        row.onBind(found[0].copy(profileImage = ""))
        // The default picture is a GradientDrawable, and its fill colour is compared with the
        // expected value.
        assertEquals(0xFF90A4AE.toInt(), (picture.drawable as GradientDrawable).color!!.defaultColor)

        // a new search replaces the results; with no name match there is only the second section
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        search.binding.lySearchBar.editKeyword.setText("누리")
        search.binding.lySearchBar.imgGoSearch.performClick()
        // The wait checks for a specific first name rather than a non-empty list, so the old
        // results cannot satisfy it.
        waitFor("results") { search.list(search.binding.rvSearchResultAll).firstOrNull()?.userName == "송대호" }
        val companyMatches = search.list(search.binding.rvSearchResultAll)
        assertEquals(listOf("송대호", "윤서아", "한빛나", "한지우"), companyMatches.map { it.userName })
        // Only the first item is a non-name header, so there is no name section.
        assertEquals(listOf(true, false, false, false), companyMatches.map { it.isHeader && !it.isNameHeader })

        // a result opens its detail, and becomes a recent profile kept for the next visit (she has no
        // mobile number and no task)
        (search.binding.rvSearchResultAll.row(2).findViewById<View>(R.id.iv_profile).parent as View).performClick()
        // The click went to the parent of the third result's picture, and it opens the detail
        // screen.
        idle()
        val detail = screen() as EmployeeDetailFragment
        assertEquals("한빛나", detail.binding.tvName.text.toString())
        detail.binding.lyToolbar.ivLeft.performClick()
        idle()
        // Going back creates a new search fragment, so screen() is read again.
        search = screen() as SearchEmployeeFragment
        search.binding.lyToolbar.ivLeft.performClick() // leaving the search saves the recent profiles
        idle()

        // host() replaces the nav host, so this search screen starts fresh and can only show what
        // was saved when the search was left.
        host()
        search = screen() as SearchEmployeeFragment
        // rvKeywordList holds the recent profiles. Exactly one is expected, and its missing mobile
        // number and task come back as empty strings, not null.
        val recent = search.list(search.binding.rvKeywordList).single().data
        assertEquals(listOf("한빛나", "", ""), listOf(recent.userName, recent.mobileNum, recent.task))
    }

    @Test
    fun chartListsHeadMembersAndTeamsAndSavesAMemberToContacts() {
        // From the search screen, its toolbar's right text button opens the chart.
        host()
        (screen() as SearchEmployeeFragment).binding.lyToolbar.tvRight.performClick()
        idle()
        val chart = screen() as EmployeeChartFragment
        // The chart is ready once there are three tabs (company level, company, department) and
        // four rows.
        waitFor("the chart") { chart.tabs().size == 3 && chart.rows().size == 4 }
        assertEquals(listOf(app.getString(R.string.company), "한빛정보", "IT서비스본부"), chart.tabs())
        // the heading row becomes the department's head (searchTopInDept), then its members and teams
        assertEquals(listOf(1 to "최성원", 1 to "최성원", 2 to "Mobile융합팀", 2 to "인프라운영팀"), chart.rows())
        // Requests recorded by the server must include a searchTopInDept call, which supplies the
        // heading row.
        assertTrue(server.requests().any { it.contains("searchTopInDept") })

        // a team: its tab, its head (searchTopInDept) first, then its members
        chart.binding.rvList.row(2).performClick()
        // The click went to row 2, the first team. Both the size and the new first row are
        // checked, because the department's list also had four rows.
        waitFor("the team") { chart.rows().size == 4 && chart.rows()[0] == (1 to "강현주") }
        assertEquals("Mobile융합팀", chart.tabs().last())
        assertEquals(listOf(1 to "강현주", 1 to "강현주", 1 to "홍길동", 1 to "김민수"), chart.rows())

        // the first tab drops the deeper tabs and lists every company (the root has no head)
        chart.binding.rvTab.row(0).performClick()
        // The click went to the first tab. The root level has no head row, so only the companies
        // remain.
        waitFor("the companies") { chart.rows().size == 2 }
        assertEquals(listOf(app.getString(R.string.company)), chart.tabs())
        assertEquals(listOf(2 to "한빛정보", 2 to "누리건설"), chart.rows())
        // the rows' click bindings run on a frame, and a reused row (the team's) takes taps again
        // 300 ms after its last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // a company: its head, members and departments
        chart.binding.rvList.row(0).performClick()
        // The click went to the first company. The wait ends once its departments appear.
        waitFor("the company") { chart.rows().any { it.second == "경영지원본부" } }
        assertEquals(listOf(app.getString(R.string.company), "한빛정보"), chart.tabs())
        assertEquals(listOf(1 to "김철수", 1 to "김철수", 2 to "경영지원본부", 2 to "IT서비스본부"), chart.rows())

        // a member opens the detail; its download button asks for the contacts permission, then
        // saves the person after the confirmation
        chart.binding.rvList.row(1).performClick()
        // The click went to row 1, the head's member row under the heading, and it opens the
        // detail screen.
        idle()
        val detail = screen() as EmployeeDetailFragment
        assertEquals("김철수", detail.binding.tvName.text.toString())
        // Denied before the download button is pressed, so the screen has to request the
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CONTACTS)
        detail.binding.lyToolbar.ivRight.performClick()
        idle()
        // Robolectric records the activity's last permission request. Its code and permissions are
        // fed back as granted, the way the system reports an allowed request.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_CONTACTS), asked.requestedPermissions.toList())
        // Granting it on the shadow as well means that later permission checks also see it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // The confirmation dialog lives in the detail fragment's child manager. Exactly one must
        // be present, and its OK button starts the save.
        detail.childFragmentManager.fragments.filterIsInstance<CommonNoTitleDialogFragment>().single().binding.tvOk.performClick()
        idle()
        // The top toast uses a custom view with its text in tv_msg.
        assertEquals(app.getString(R.string.saved_contact), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_msg).text.toString())
        // Collects each Data row's MIME type and DATA1 value. generateSequence stops when
        // moveToNext returns false, and use closes the cursor.
        val data = app.contentResolver.query(ContactsContract.Data.CONTENT_URI, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE)) to
                    c.getString(c.getColumnIndexOrThrow(ContactsContract.Data.DATA1)) else null }.toList()
        }
        // The name, phone, email and company each land in their own Data row, with the value in
        // DATA1.
        assertTrue(data.contains(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE to "김철수"))
        assertTrue(data.contains(Phone.CONTENT_ITEM_TYPE to "010-1000-1001"))
        assertTrue(data.contains(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE to "kim.cs@hanbit.example"))
        assertTrue(data.contains(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE to "한빛정보"))
    }
}
