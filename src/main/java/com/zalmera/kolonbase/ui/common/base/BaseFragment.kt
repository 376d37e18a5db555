/*
 * Gives fragments a data-binding base: onCreateView inflates layoutId into a kept binding, and
 * onViewCreated runs the subclass hooks initialize then observer before flushing pending bindings.
 * A host context that implements OnFragmentInteractionListener is held from onAttach to onDetach,
 * so subclasses can send it Message objects built with FM_MESSAGE. Activity results reach
 * callbacks through generated request codes, and helpers show progress, post toasts and tune the
 * swipe-to-refresh distance.
 */
package com.zalmera.kolonbase.ui.common.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalmera.kolonbase.api.error.ApiError
import com.zalmera.kolonbase.ui.common.extension.toastTopDelay
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * With isRefresh false, initialize runs only for the first view, and later views reuse that setup.
 */
abstract class BaseFragment<T : ViewDataBinding>(val layoutId: Int, private val isRefresh: Boolean = true) : Fragment() {
    lateinit var binding: T
    /**
     * Once true, onCreateView returns the kept binding's root instead of inflating again.
     */
    var isViewCreated = false
    protected var interactionListener: OnFragmentInteractionListener? = null
    private val requestCodeGenerator = AtomicInteger(10000)
    private val requestCallbacks = SparseArray<(resultCode: Int, data: Intent?) -> Unit>()

    companion object {
        const val FM_MOVE_NEXT_SCREEN = 1
        const val FM_MOVE_PREV_SCREEN = 2
        const val FM_SCROLL_START_END = 3
        const val FM_MAIN_TAB_ENTER = 4
        const val FM_RETRY_LOADING = 5
        const val FM_USER_MESSAGE = 1000

        // Missing args become -1, so FM_MESSAGE(FM_RETRY_LOADING) gives what 5, arg1 -1, arg2 -1
        // and obj null.
        fun FM_MESSAGE(msgId: Int, arg1: Int? = null, arg2: Int? = null, obj: Any? = null): Message {
            return Message().also {
                it.what = msgId
                it.arg1 = arg1 ?: -1
                it.arg2 = arg2 ?: -1
                it.obj = obj
            }
        }

        interface OnFragmentInteractionListener {
            fun onFragmentInteraction(fragment: Fragment?, message: Message?)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(!isViewCreated) {
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
            binding.lifecycleOwner = this
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isRefresh || !isViewCreated) {
            initialize()
            isViewCreated = true
        }

        // Runs on every view creation, even when initialize is skipped.
        observer()

        binding.executePendingBindings()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes not issued by startActivityForResult(intent, callback) fall through to the default
        // handling, while a found callback runs once and is then removed.
        requestCallbacks[requestCode]?.let {
            it(resultCode, data)
            requestCallbacks.remove(requestCode)
        } ?: super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stays null when the host does not implement the listener, so subclasses must check it
        // before use.
        if (context is OnFragmentInteractionListener) {
            interactionListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
    }

    /**
     * Does nothing when the host activity is not a BaseActivity.
     */
    fun displayProgress(visible: Boolean, touchable: Boolean = false) {
        (requireActivity() as? BaseActivity)?.showProgress(visible, touchable)
    }

    fun startActivityForResult(intent: Intent, callback: (resultCode: Int, data: Intent?) -> Unit) {
        // Codes start at 10000 and rise by one per call, so the first request uses 10000 and the
        // next uses 10001.
        val requestCode = requestCodeGenerator.andIncrement

        requestCallbacks[requestCode] = callback

        startActivityForResult(intent, requestCode)
    }

    fun showToast(message: String, isShort: Boolean = true) {
        toastTopDelay(message)
    }

    fun showToastInThread(message: String, isShort: Boolean = true) {
        // Posting to the main looper lets callers on background threads show a toast.
        Handler(Looper.getMainLooper()).post {
            showToast(message, isShort)
        }
    }

    fun setSwipeRefreshDistance(swipeRefreshLayout: SwipeRefreshLayout) {
        // The one-second delay and the layout listener wait for the parent to be measured, since
        // its height is read below.
        Handler(Looper.getMainLooper()).postDelayed({
            val vto = swipeRefreshLayout.viewTreeObserver
            Timber.d("[SwipeLayout][Height]${swipeRefreshLayout.height}")
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @Suppress("DEPRECATION")
                override fun onGlobalLayout() {
                    try {
                        val dm = resources.displayMetrics
                        val height = (swipeRefreshLayout.parent as View).height
                        // 60% of the parent height, capped at 320dp
                        val distanceToTrigger = (height * 0.6f).coerceAtMost(320 * dm.density).toInt()
                        Timber.d("[SwipeLayout][Distance]$distanceToTrigger")
                        swipeRefreshLayout.setDistanceToTriggerSync(distanceToTrigger)

                        // Removed only after a successful pass; if anything above throws, the
                        // listener stays and tries again on the next layout.
                        swipeRefreshLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }catch (e:Exception){
                        Timber.e(e)
                    }
                }
            })
        },1000)
    }

    /**
     * Called before observer, and only when isRefresh is true or the view was not yet initialized.
     */
    abstract fun initialize()
    abstract fun observer()

    open fun onApiErrorOccurred(action: String?, apiError: ApiError, message: String?, ext: String?) {

    }
}
