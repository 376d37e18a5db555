/*
 * Shared base for the employee search screens: it wires a keyword search bar (back, clear and
 * search buttons and the keyboard search action) to two hooks that subclasses implement,
 * switchListLayout and goSearch. initSearchBar must run before checkAndSearch, because it assigns
 * editKeyword. Keywords are trimmed first. Fewer than two characters shows a toast instead of
 * searching, and empty text switches back to the recent-keyword list. The back button sends a
 * close message to a dialog listener when one is set, and navigates up otherwise.
 */
package com.zalmera.kolonbase.ui.employee

import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.LayoutSearchKeywordInputBinding
import com.zalmera.kolonbase.ui.common.base.BaseFragment
import com.zalmera.kolonbase.ui.common.base.BaseFragment.Companion.OnFragmentInteractionListener
import com.zalmera.kolonbase.ui.common.extension.toastTop
import java.util.concurrent.atomic.AtomicBoolean

abstract class SearchEmployeeBaseFragment<T : ViewDataBinding>(@LayoutRes layoutResId: Int, isResetContentView: Boolean = true)
    : BaseFragment<T>(layoutResId, isResetContentView) {

    companion object {
        /**
         * Message codes for dialogInteractionListener. The back button sends the close code. The
         * dialog reads arg1 of the finding code, where 1 shows progress and any other value hides
         * it.
         */
        const val MSG_CLOSE_SEARCH_EMPLOYEE = 100
        const val MSG_FINDING_EMPLOYEE = 101
    }

    /**
     * When non-null, back taps go to this listener instead of the navigation controller.
     */
    var dialogInteractionListener: OnFragmentInteractionListener? = null

    /**
     * Assigned in initSearchBar; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editKeyword: EditText

    /**
     * The factory ignores modelClass and builds a SearchEmployeeViewModel; the provider keeps that
     * instance for this fragment's ViewModelStore.
     */
    protected val viewModel: SearchEmployeeViewModel by lazy {
        ViewModelProvider(this, object: ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SearchEmployeeViewModel() as T
            }

        }).get(SearchEmployeeViewModel::class.java)
    }

    /**
     * forGlobal hides the back icon, pads the field from the start edge instead, and is passed on
     * to checkAndSearch. onBackPressed runs before the close message or the navigation.
     */
    protected fun initSearchBar(binding: LayoutSearchKeywordInputBinding, @StringRes hintStringId: Int, forGlobal: Boolean = false, onBackPressed: ((Unit) -> Unit)? = null) {
        if (forGlobal) {
            binding.imgBack.visibility = View.GONE
            binding.editKeyword.setPadding(resources.getDimensionPixelOffset(R.dimen.common_start_margin), 0, 0, 0)
        }
        editKeyword = binding.editKeyword
        editKeyword.hint = getString(hintStringId)
        // Taps are ignored for 300 ms after each accepted click
        binding.imgBack.setOnClickListener(object : View.OnClickListener {
            // Each listener object owns its own flag, so the three buttons are throttled
            // independently of each other.
            val canClick = AtomicBoolean(true)
            override fun onClick(v: View?) {
                if (canClick.getAndSet(false)) {
                    v?.postDelayed({
                        canClick.set(true)
                    }, 300)
                    onBackPressed?.invoke(Unit)
                    if (dialogInteractionListener != null) {
                        dialogInteractionListener?.let {
                            it.onFragmentInteraction(
                                this@SearchEmployeeBaseFragment,
                                Message().apply {
                                    what = MSG_CLOSE_SEARCH_EMPLOYEE
                                })
                        }
                    } else {
                        // With no listener, the fragment acts as a plain navigation destination.
                        findNavController().navigateUp()
                    }
                }
            }
        })
        binding.editKeyword.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString() ?: ""
                // Whitespace-only text counts as empty, e.g. "  " hides the clear icon, shows the
                // dim search icon and returns to the recent-keyword list.
                keyword.trim().let {
                    binding.imgDeleteKeyword.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    if (it.isEmpty()) {
                        switchListLayout(true)
                    }
                    binding.imgGoSearch.setImageResource(
                        if (it.isEmpty()) {
                            R.drawable.icon_outlined_24_lg_3_search_new
                        } else {
                            R.drawable.icon_outlined_24_lg_1_search_new
                        }
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        })

        binding.editKeyword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    checkAndSearch(forGlobal)
                }
                // Returns true for every editor action, not only search, so the keyboard never
                // falls back to its default handling.
                return true
            }

        })

        binding.imgDeleteKeyword.setOnClickListener(object : View.OnClickListener {
            val canClick = AtomicBoolean(true)
            override fun onClick(v: View?) {
                if (canClick.getAndSet(false)) {
                    v?.postDelayed({
                        canClick.set(true)
                    }, 300)
                    binding.editKeyword.text.clear()
                }
            }
        })

        binding.imgGoSearch.setOnClickListener(object : View.OnClickListener {
            val canClick = AtomicBoolean(true)
            override fun onClick(v: View?) {
                if (canClick.getAndSet(false)) {
                    v?.postDelayed({
                        canClick.set(true)
                    }, 300)
                    // Empty trimmed text is ignored here without a message, while a single
                    // character reaches checkAndSearch and gets the toast.
                    if (binding.editKeyword.text.trim().isNotEmpty()) {
                        checkAndSearch(forGlobal)
                    }
                }
            }
        })

        // Sets the starting state before any typing, because the TextWatcher only fires on later
        // changes.
        binding.imgDeleteKeyword.visibility = View.GONE
        switchListLayout(true)
    }

    fun checkAndSearch(forGlobal: Boolean) {
        editKeyword.text.toString().trim().let {
            // For example, " a " trims to "a", whose length of 1 gives the toast, while "ab"
            // searches. The layout switches to results before goSearch runs.
            if (it.length >= 2) {
                switchListLayout(false)
                goSearch()
            } else {
                toastTop(R.string.global_search_employee_comment_2)
            }

        }
    }

    /**
     * true shows the recent-keyword list, false shows the search results.
     */
    abstract fun switchListLayout(enableRecentKeywordList: Boolean)

    abstract fun goSearch()
}
