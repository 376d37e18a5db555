package com.zalmera.kolonbase.ui.common.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 페이징 콜백 처리 함수
 */
class PagingRecyclerViewCallback(
    val layoutManager: LinearLayoutManager,
    val visibleThreshold: Int = 5,
    private val onScrolledToBottom: (page: Int) -> Unit
) : RecyclerView.OnScrollListener() {
    // The current offset index of data you have loaded
    private var currentPage = 1
    // The total number of items in the dataset after the last load
    private var previousTotalItemCount = 0

    // True if we are still waiting for the last set of data to load.
    private var loading = true

    // Sets the starting page index
    private val startingPageIndex = 1

    /**
     * Captured at construction, usually NO_POSITION before the first layout.
     */
    private var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val currentFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // NO_POSITION is treated as 0 so the first scroll is compared against the top.
        val previousFirstVisiblePosition = if (firstVisibleItemPosition == RecyclerView.NO_POSITION) 0 else firstVisibleItemPosition
        firstVisibleItemPosition = currentFirstVisibleItemPosition
        // Scrolls that do not move the first visible item forward are ignored, so loads fire only
        // when moving down.
        if (currentFirstVisibleItemPosition != RecyclerView.NO_POSITION && previousFirstVisiblePosition >= currentFirstVisibleItemPosition) {
            // 아래 -> 위 일경우
            return
        }
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        // Check if the dataset has changed
        if (totalItemCount < previousTotalItemCount) {
            // 아이템 감소
            this.currentPage = this.startingPageIndex
            // A shrunk dataset restarts paging; an empty one waits for items before loading again.
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            // Any growth in item count is taken as the end of the pending load.
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onScrolledToBottom to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // The page is incremented before the callback, so the first request asks for page 2.
            currentPage++
            onScrolledToBottom(currentPage)
            loading = true
        }
    }

    /**
     * Call after replacing the whole list so the next growth is treated as a fresh first page.
     */
    fun resetState() {
        currentPage = this.startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    /**
     * Undoes the last increment and reopens loading, so the next downward scroll requests the same
     * page again.
     */
    fun forceReload() {
        loading = false
        currentPage--
    }
}
