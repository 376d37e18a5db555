/*
 * Shows notices one after another in a full-screen dialog with two WebViews, a full-page one and a
 * popup one, or for the FCM type a single URL with an OK button. show() counts the notices that
 * pass the install check and only creates the fragment when that count is above zero; otherwise it
 * calls onDone at once. onCreate gathers the category lists, filters them and reorders them by
 * noticeOrder into noticeData. onViewCreated wires the views before navigate() loads the first
 * entry. Each button press may first save a today-no-show choice off the main thread, then
 * processNotice() ends the process, moves to the next notice, or dismisses and calls onDone.
 */
package com.zalmera.kolonbase.ui.notice

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.api.request.CommonRequest
import com.zalmera.kolonbase.api.response.awaitResult
import com.zalmera.kolonbase.api.service.CommonService
import com.zalmera.kolonbase.api.vo.NoticeData
import com.zalmera.kolonbase.api.vo.NoticeTodayNoShowRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

// The default lets the system re-create the dialog after a configuration change or a process
// restore; the re-created one has no notices and its button closes it.
class NoticeWebViewDialogFragment(
    private val dlgArgs: NoticeDialogArgs = NoticeDialogArgs(TYPE_AFTER_LOGIN)
) : DialogFragment() {
    /**
     * The check types select which category lists of dlgArgs.noticeData are used;
     * NOTICE_TYPE_POPUP is the ntcTmpltCd value that routes a notice to the popup WebView instead
     * of the full one.
     */
    companion object {
        const val TYPE_FCM = 0x00
        const val TYPE_BEFORE_LOGIN = 0x01
        const val TYPE_AFTER_LOGIN = 0x02
        const val NOTICE_TYPE_POPUP = "TPL4"

        /**
         * An app counts as installed when the package manager returns a launch intent for it, so a
         * package without a launchable activity counts as not installed; any exception from the
         * lookup is logged and also counts as not installed.
         */
        private fun isAppInstalled(context: Context, appId: String): Boolean {
            val launchIntent = try {
                context.packageManager.getLaunchIntentForPackage(appId)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            return launchIntent != null
        }

        // A notice bound to an app package only counts while that app is not installed
        private fun isNoticeToShow(context: Context, noticeData: NoticeData): Boolean {
            val kolAppPkg = noticeData.relyAppPackageNm
            // The installed flag defaults to true when no package is named, but the return below
            // does not use it in that case, so a notice without a package always counts.
            val installed = if (!kolAppPkg.isNullOrEmpty()) {
                val installed = isAppInstalled(context, kolAppPkg)
                val installedStr = if (installed) "installed!" else "not installed!"
                Timber.d("[NOTICE][INSTALL][${noticeData.id}][${noticeData.appNtcSbjctNm}]${noticeData.relyAppPackageNm} $installedStr")
                installed
            } else {
                true
            }
            return if (!kolAppPkg.isNullOrEmpty()) {
                !installed
            } else {
                true
            }
        }

        private fun haveAnyNoticesToShowToday(
            context: Context,
            params: NoticeDialogArgs,
        ): Boolean {
            val checks: (NoticeData) -> Boolean = { isNoticeToShow(context, it) }
            // TYPE_FCM counts as one without looking at any list, since its content is
            // dlgArgs.url. Before login only the working and error lists count; any other type,
            // not just TYPE_AFTER_LOGIN, counts survey, full-screen, URL and popup. Missing lists
            // add zero, e.g. two passing error notices and a null working list give 2.
            val size = when (params.checkType) {
                TYPE_FCM -> {
                    1
                }

                TYPE_BEFORE_LOGIN -> {
                    (params.noticeData?.noticeWorking?.count(checks)
                        ?: 0) + (params.noticeData?.noticeError?.count(checks)
                        ?: 0)
                }

                else -> {
                    (params.noticeData?.noticeSurvey?.count(checks)
                        ?: 0) + (params.noticeData?.noticeFullScreen?.count(checks)
                        ?: 0) + (params.noticeData?.noticeUrl?.count(checks)
                        ?: 0) + (params.noticeData?.noticePopup?.count(checks)
                        ?: 0)
                }
            }
            Timber.i("[NOTICE]You have $size notices!")
            return size > 0
        }

        @JvmStatic
        fun show(
            context: Context,
            fragmentManager: FragmentManager,
            params: NoticeDialogArgs,
        ) {
            // With nothing to show no fragment is created and onDone runs right away, so the
            // caller continues on either path.
            if (!haveAnyNoticesToShowToday(context, params)) {
                params.onDone?.invoke()
                return
            }

            NoticeWebViewDialogFragment(params).also { dialog ->
                dialog.isCancelable = false
                Timber.d("[NOTICE]${params.noticeData}")
                dialog.show(fragmentManager, "")
            }
        }
    }

    /**
     * Index into noticeData of the notice on screen; -1 before the first getNoticeNext() call,
     * which pre-increments it to 0.
     */
    private var currentNoticeIndex = -1

    /**
     * Read by onActionButtonClicked for TYPE_FCM only: when true the OK button dismisses and calls
     * onDone instead of ending the process.
     */
    var SKIP_KILL_APP = false
        private set

    /**
     * Final ordered list of notices to show. It becomes null for TYPE_FCM, so getNoticeNext()
     * returns null there and navigate() uses dlgArgs.url.
     */
    private var noticeData: MutableList<NoticeData>? = mutableListOf<NoticeData>()

    private lateinit var webViewFull: WebView
    private lateinit var webViewPopup: WebView
    private lateinit var tvActionFull: TextView
    private lateinit var tvActionPopup: TextView
    private lateinit var tvNotAgainFull: TextView
    private lateinit var tvNotAgainFullUrl: TextView
    private lateinit var tvNotAgainPopup: TextView
    private lateinit var tvActionFullUrl: TextView
    private lateinit var verticalLinePopup: View
    private lateinit var vgFullBarNormal: ViewGroup
    private lateinit var vgFullBarUrl: ViewGroup
    private lateinit var vgNotAgainPopup: ViewGroup
    private lateinit var vgFull: ViewGroup
    private lateinit var vgPopup: ViewGroup
    private lateinit var lineBottomBar: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        // Categories are appended in a fixed order (error before working, then survey,
        // full-screen, popup, URL); that order only matters when orderNoticeData falls back to the
        // unordered list.
        var workingList: MutableList<NoticeData>? = mutableListOf<NoticeData>()
        when (dlgArgs.checkType) {
            TYPE_FCM -> {
                // Both lists are nulled, so the filtering below is skipped and noticeData never
                // gets entries.
                noticeData = null
                workingList = null
            }
            TYPE_BEFORE_LOGIN -> {
                dlgArgs.noticeData?.noticeError?.run {
                    workingList?.addAll(this)
                }
                dlgArgs.noticeData?.noticeWorking?.run {
                    workingList?.addAll(this)
                }
            }
            TYPE_AFTER_LOGIN -> {
                dlgArgs.noticeData?.noticeSurvey?.run {
                    workingList?.addAll(this)
                }
                dlgArgs.noticeData?.noticeFullScreen?.run {
                    workingList?.addAll(this)
                }
                dlgArgs.noticeData?.noticePopup?.run {
                    workingList?.addAll(this)
                }
                dlgArgs.noticeData?.noticeUrl?.run {
                    workingList?.addAll(this)
                }
            }
        }
        // The same notices are left out as were left out of the count in show().
        workingList?.run {
            // This runs in onCreate, when the fragment is attached, so requireContext() can return
            // the context here.
            orderNoticeData(filter { isNoticeToShow(requireContext(), it) })
        }
    }

    /**
     * Rebuilds noticeData in the sequence given by noticeOrder: each id is converted with toInt()
     * and the first notice with that id is appended. Notices whose id is not in noticeOrder are
     * dropped, an id listed twice adds its notice twice, and a null noticeOrder leaves noticeData
     * empty. Example: order 7, 3 over notices 3, 5, 7 gives 7, 3. If any conversion throws, the
     * partial result is cleared and the filtered list is used as is.
     */
    private fun orderNoticeData(noticeList: List<NoticeData>) {
        try {
            dlgArgs.noticeData?.noticeOrder?.forEach { noticeId ->
                noticeList.firstOrNull { it.id == noticeId.toInt() }?.run {
                    noticeData?.add(this)
                }
            }
        } catch (e: Exception) {
            noticeData?.clear()
            noticeData?.addAll(noticeList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_notice_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initWidget must run first because navigate() and the delayed updateWidget() use the
        // lateinit views; for TYPE_FCM getNoticeNext() returns null and navigate() loads
        // dlgArgs.url.
        initWidget(view)
        navigate(getNoticeNext())
    }

    /**
     * Three bottom bars (popup, full normal, full URL) each have an action and a not-again view;
     * all action views share one handler and all not-again views another, so what a press does is
     * decided from the current notice, not from the view.
     */
    private fun initWidget(view: View) {
        vgFull = view.findViewById(R.id.vg_full)
        vgPopup = view.findViewById(R.id.vg_popup)
        vgNotAgainPopup = view.findViewById(R.id.vg_not_again_popup)

        webViewFull = view.findViewById(R.id.webview)
        webViewPopup = view.findViewById(R.id.webview_popup)

        tvActionFull = view.findViewById(R.id.tv_action)
        tvActionFull.setOnClickListener(onActionButton())

        tvNotAgainFull = view.findViewById(R.id.tv_not_again)
        tvNotAgainFull.setOnClickListener(onNotAgainButton())

        tvActionPopup = view.findViewById(R.id.tv_action_popup)
        tvActionPopup.setOnClickListener(onActionButton())

        tvNotAgainPopup = view.findViewById(R.id.tv_not_again_popup)
        tvNotAgainPopup.setOnClickListener(onNotAgainButton())

        verticalLinePopup = view.findViewById(R.id.id_vertical_line_popup)

        vgFullBarNormal = view.findViewById(R.id.vg_full_bar_normal)
        vgFullBarUrl = view.findViewById(R.id.vg_full_bar_url)

        tvNotAgainFullUrl = view.findViewById(R.id.tv_not_again_url)
        tvNotAgainFullUrl.setOnClickListener(onNotAgainButton())

        tvActionFullUrl = view.findViewById(R.id.tv_action_url)
        tvActionFullUrl.setOnClickListener(onActionButton())
        lineBottomBar = view.findViewById(R.id.line_bottom_bar)
    }


    /**
     * The view id only changes the log label: tv_action logs FULL and any other action view logs
     * POPUP.
     */
    private fun onActionButton() = View.OnClickListener { view ->
        Timber.d("[NOTICE][${if (view.id == R.id.tv_action) "FULL" else "POPUP" }] Action clicked~")
        onActionButtonClicked()
    }

    private fun onNotAgainButton() = View.OnClickListener { view ->
        Timber.d("[NOTICE][${if (view.id == R.id.tv_action) "FULL" else "POPUP" }] Not again clicked~")
        onNotAgainButtonClicked()
    }

    /**
     * For TYPE_FCM there is no notice list, so OK ends the process unless SKIP_KILL_APP is set.
     */
    private fun onActionButtonClicked() {
        if (dlgArgs.checkType == TYPE_FCM) {
            if (!SKIP_KILL_APP) killApp(false)
            else {
                dismiss()
                dlgArgs.onDone?.invoke()
            }
            return
        }

        val notice = noticeData?.getOrNull(currentNoticeIndex)
        if (notice == null) {
            // No notice is on screen (none matched the order), so the dialog just closes.
            dismiss()
            dlgArgs.onDone?.invoke()
            return
        }

        // The today-no-show save is only sent when the checkbox of the current bar is ticked: the
        // popup box for popup notices, the URL box for URL or satisfaction notices. Either result
        // of the save leads to processNotice, so a failed save does not block the flow.
        val checkPopup = isPopupNotice(notice) && tvNotAgainPopup.isSelected
        val needTodayNoShow = checkPopup || (isUrlNotice(notice) && tvNotAgainFullUrl.isSelected)
        if (needTodayNoShow) {
            sendTodayNoShow(
                noticeId = notice.id,
                success = {
                    processNotice(notice) // next
                },
                failed = {
                    Timber.e("[NOTICE] today no show failed!(${notice.id})")
                    processNotice(notice)
                }
            )
        } else {
            processNotice(notice)
        }
    }

    /**
     * Member extension that takes precedence over the standard String.toBoolean inside this class:
     * only "y" in either case is true, so "Y" gives true while "N", "yes" or null give false.
     */
    private fun String?.toBoolean(): Boolean {
        return this?.lowercase() == "y"
    }

    private fun processNotice(notice: NoticeData) {
        // Posted to the main looper because sendTodayNoShow calls its callbacks from an
        // IO-dispatcher thread, and dismiss() and the WebView updates must run on the main thread.
        Handler(Looper.getMainLooper()).post {
            // A notice whose appCbgtYn is not "y" cannot be passed: closing it ends the whole
            // process instead of moving on.
            if (!notice.appCbgtYn.toBoolean()) {
                killApp(false)
                return@post
            }
            val next = getNoticeNext()
            Timber.d("[NOTICE] notice id : id=${notice.id}")
            // After the last notice the dialog closes and onDone runs; e.g. with two notices, the
            // press on index 0 moves to index 1, and the next press moves the index to 2 and lands
            // here.
            if (next == null) {
                dismiss()
                dlgArgs.onDone?.invoke()
                return@post
            }

            navigate(next)
        }
    }

    /**
     * Not-again only acts when the notice's recnfrmYn is "y"; otherwise the press does nothing,
     * unless appCbgtYn ends the process first.
     */
    private fun onNotAgainButtonClicked() {
        if (dlgArgs.checkType == TYPE_FCM) return
        val notice = noticeData?.getOrNull(currentNoticeIndex)
        notice ?: return

        if (!notice.appCbgtYn.toBoolean()) {
            killApp(false)
            return
        }

        if (notice.recnfrmYn.toBoolean()) {
            // Popup and URL notices only toggle a checkbox here, which the action button reads
            // later; the popup test comes first, so a popup-template URL notice toggles the popup
            // box. Only the popup box swaps its drawable; the URL box changes only its selected
            // state.
            if (isPopupNotice(notice)) {
                tvNotAgainPopup.isSelected = !tvNotAgainPopup.isSelected
                val resId = if (tvNotAgainPopup.isSelected) {
                    R.drawable.checkbox_checked
                } else {
                    R.drawable.checkbox_normal
                }
                tvNotAgainPopup.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    resId,
                    0,
                    0,
                    0
                )
            } else if(notice.appNtcGbCd == NoticeType.NOTICE_SATISFACTION.type ||
                notice.appNtcGbCd == NoticeType.NOTICE_URL.type
            ){
                Timber.e(tvNotAgainFullUrl.isSelected.toString())
                tvNotAgainFullUrl.isSelected = !tvNotAgainFullUrl.isSelected
                Timber.e(tvNotAgainFullUrl.isSelected.toString())
            } else {
                // Any other full-screen notice saves the choice and advances at once, without
                // waiting for the action button.
                sendTodayNoShow(
                    noticeId = notice.id,
                    success = {
                        processNotice(notice) // next
                    },
                    failed = {
                        processNotice(notice) // next
                    }
                )
            }
        }
    }

    /**
     * Both helpers return false for a null notice, since null never equals a code string.
     */
    private fun isPopupNotice(notice: NoticeData?): Boolean {
        return notice?.ntcTmpltCd == NOTICE_TYPE_POPUP
    }

    private fun isUrlNotice(notice: NoticeData?): Boolean {
        return notice?.appNtcGbCd == NoticeType.NOTICE_SATISFACTION.type ||
                notice?.appNtcGbCd == NoticeType.NOTICE_URL.type
    }

    /**
     * Loads one notice into a WebView, then resets its bar. URL and satisfaction notices load
     * ntcLnkAddr, others ntcDscr; a null notice (an empty list outside TYPE_FCM) loads an empty
     * string into the full-screen view. An ntcTmpltCd equal to NOTICE_TYPE_POPUP picks the popup
     * WebView.
     */
    fun navigate(notice: NoticeData?) {
        val startPage: String
        val isUrl: Boolean
        val isPopup: Boolean

        if (dlgArgs.checkType == TYPE_FCM) {
            isUrl = true
            startPage = dlgArgs.url ?: ""
            isPopup = false
        } else {
            isUrl = notice?.appNtcGbCd == NoticeType.NOTICE_SATISFACTION.type ||
                    notice?.appNtcGbCd == NoticeType.NOTICE_URL.type
            startPage = (if (isUrl) notice?.ntcLnkAddr else notice?.ntcDscr) ?: ""
            isPopup = notice?.ntcTmpltCd == NOTICE_TYPE_POPUP
        }

        // The checkbox views are shared across notices, so their selection (and the popup box's
        // drawable with it) is cleared before the next notice can reuse a stale tick.
        if (isPopupNotice(notice)) {
            if (tvNotAgainPopup.isSelected) {
                tvNotAgainPopup.isSelected = false
                tvNotAgainPopup.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.checkbox_normal, 0, 0, 0)
            }
        }
        if (isUrlNotice(notice)) {
            if (tvNotAgainFullUrl.isSelected) {
                tvNotAgainFullUrl.isSelected = false
            }
        }

        val context = requireContext()
        val targetWebView = if (isPopup) webViewPopup else webViewFull
        // The lambda passed to setupWebView closes the dialog and calls onDone, the same ending as
        // after the last notice.
        NoticeJSInterface.setupWebView(context, targetWebView, startPage, isUrl) {
            dismiss()
            dlgArgs.onDone?.invoke()
        }

        // The bars and containers switch 100 ms after loading starts, so for that moment the
        // previous notice's layout stays on screen.
        Handler(Looper.getMainLooper()).postDelayed({
            updateWidget(notice, isPopup, isUrl)
        }, 100)
    }

    /**
     * Truncates toward zero: 120 dp at density 2.625 gives 315 px, and at density 1.5 it gives 180
     * px.
     */
    fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()

    private fun updateWidget(
        notice: NoticeData?,
        isPopup: Boolean,
        isUrl: Boolean,
    ) {
        // Within this branch checkType is always TYPE_FCM, so the normal bar shows with an OK
        // label and the URL bar is hidden.
        if (dlgArgs.checkType == TYPE_FCM) {
            tvActionFull.text = requireContext().getString(R.string.dialog_ok)
            tvNotAgainFull.visibility = View.GONE
            vgFullBarNormal.visibility = if (dlgArgs.checkType == TYPE_FCM) View.VISIBLE else View.GONE
            vgFullBarUrl.visibility = if (dlgArgs.checkType != TYPE_FCM) View.VISIBLE else View.GONE
        } else {
            val recnfrmYn = notice?.recnfrmYn.toBoolean()
            if (isPopup) {
                vgNotAgainPopup.visibility = if (recnfrmYn) View.VISIBLE else View.GONE
                verticalLinePopup.visibility = if (recnfrmYn) View.VISIBLE else View.GONE
            } else {
                tvActionFull.text = requireContext().getString(R.string.dialog_close)
                tvNotAgainFull.visibility = if (recnfrmYn) View.VISIBLE else View.GONE
                // INVISIBLE rather than GONE keeps the URL checkbox's space in the bar, so the
                // action button stays in place whether or not the checkbox is offered.
                tvNotAgainFullUrl.visibility = if (recnfrmYn) View.VISIBLE else View.INVISIBLE
                vgFullBarUrl.visibility = if (isUrl) View.VISIBLE else View.GONE
                vgFullBarNormal.visibility = if (isUrl) View.GONE else View.VISIBLE
                lineBottomBar.visibility = if (isUrl) View.VISIBLE else View.GONE
                // Both branches give the URL action button the same 120 dp width and end-aligned,
                // vertically centered text, so every URL notice gets that layout.
                if (isUrl && !recnfrmYn) {
                    tvActionFullUrl.apply {
                        val params = this.layoutParams
                        params.width = 120.dpToPx()
                        this.gravity = (Gravity.END or Gravity.CENTER_VERTICAL)
                        this.layoutParams = params
                    }
                } else if (isUrl && recnfrmYn) {
                    tvActionFullUrl.apply {
                        val params = this.layoutParams
                        params.width = 120.dpToPx()
                        this.gravity = (Gravity.END or Gravity.CENTER_VERTICAL)
                        this.layoutParams = params
                    }
                }
            }
        }
        // The hidden container is INVISIBLE, not GONE, so it keeps its layout size while the other
        // one shows.
        vgFull.visibility = if (isPopup) View.INVISIBLE else View.VISIBLE
        vgPopup.visibility = if (isPopup) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The flag lets the window draw its own status bar background, which statusBarColor needs to
     * take effect. Color.parseColor accepts forms such as "#RRGGBB" and throws
     * IllegalArgumentException for unknown strings. Nothing changes while the fragment has no
     * dialog or window.
     */
    fun updateStatusBarColor(color: String?) {
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = Color.parseColor(color)
    }

    /**
     * Same as above, but the color comes from a resource resolved with the fragment's context, so
     * the fragment must be attached.
     */
    fun updateStatusBarColor(@ColorRes colorResId: Int) {
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), colorResId)
    }

    /**
     * A plain Dialog with no title and a transparent, full-size window, so the layout's own
     * backgrounds decide what is seen around the WebViews.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The full-screen size is applied again on every start.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Returning true consumes the back key, so the back button never closes the dialog; every
        // other key goes on to the default handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    Timber.d("[NOTICE] skip back key....")
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    private fun getNoticeNext(): NoticeData? {
        // An empty or null list returns null without moving the index.
        val data = noticeData?.takeIf { it.isNotEmpty() } ?: return null
        // Once past the end, the index stays one beyond the last item, so the buttons read the
        // current notice with getOrNull.
        if (++currentNoticeIndex >= data.size) {
            Timber.d("[NOTICE][NEXT] end of notice list...")
            return null
        }
        val notice: NoticeData? = noticeData?.get(currentNoticeIndex)
        Timber.d("[NOTICE][NEXT]index = $currentNoticeIndex, name = ${notice?.appNtcSbjctNm}")
        return notice
    }

    /**
     * True flushes pending finalizers and exits the VM with status 0; false kills this process at
     * once with no shutdown steps. Both end the app's process.
     */
    private fun killApp(killSafely: Boolean) {
        if (killSafely) {
            System.runFinalization()
            System.exit(0)
        } else {
            Process.killProcess(Process.myPid())
        }
    }


    /**
     * Saves the today-no-show choice for one notice under the current user account, sending an
     * empty string when there is none. The request runs in a new IO-dispatcher scope, so success
     * and failed run on a background thread; a null data field in the answer counts as failed.
     */
    private fun sendTodayNoShow(
        noticeId: Int,
        success: () -> Unit,
        failed: () -> Unit,
    ) {
        val account = KolonCore.getUserAccount()
        CoroutineScope(Dispatchers.IO).launch {
            val ikenParam = CommonRequest(
                CommonService.API_NOTICE_TODAY_NO_SHOW,
                NoticeTodayNoShowRequest(account ?: "", noticeId)
            )
            CommonService.service()
                .noticeTodayNoShow(ikenParam)
                .awaitResult()
                .handleResult(
                    onFailure = { error ->
                        Timber.e("[NOTICE] error code2=$error")
                        failed()
                    },
                    onSuccess = { result ->
                        val isSuccess = result.data ?: false
                        if (isSuccess) {
                            Timber.d("[NOTICE] save success!($noticeId)")
                            success()
                        } else {
                            Timber.e("[NOTICE] error code1=$result")
                            failed()
                        }
                    }
                )
        }
    }
}
