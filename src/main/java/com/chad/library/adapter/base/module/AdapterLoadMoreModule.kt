/*
 * Keeps the load-more footer state for a BaseQuickAdapter. loadMoreToLoading is the entry point,
 * and it is also reached from footer clicks wired in setupViewHolder. It marks the state Loading,
 * redraws the footer row at getLoadMoreViewPosition, and posts onLoadMore to the adapter's
 * RecyclerView. baseQuickAdapter must be assigned before any method runs. getTheBiggestNumber and
 * isFullScreen are standalone position helpers.
 */
package com.chad.library.adapter.base.module

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.LoadMoreListenerImp
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class AdapterLoadMoreModule : LoadMoreListenerImp {
    /**
     * Lateinit: calling a method before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseQuickAdapter: BaseQuickAdapter<*, *>
    @JvmField
    var b = false
    @JvmField
    var f = false
    @JvmField
    var g = false
    @JvmField
    var enableLoadMoreEndClick = false
    @JvmField
    var loadMoreListener: OnLoadMoreListener? = null
    @JvmField
    var loadMoreStatus: LoadMoreStatus? = null
    lateinit var loadMoreView: BaseLoadMoreView

    override fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
    }

    fun loadMoreToLoading() {
        // This guard stops repeated calls from firing the listener again while a load is already
        // under way.
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Loading
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition())
        invokeLoadMoreListener()
    }

    fun setupViewHolder(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener {
            // A click retries only after Fail or Complete, or after End when enableLoadMoreEndClick is set.
            // Clicks during Loading do nothing.
            if (loadMoreStatus == LoadMoreStatus.Fail ||
                loadMoreStatus == LoadMoreStatus.Complete ||
                (enableLoadMoreEndClick && loadMoreStatus == LoadMoreStatus.End)
            ) {
                loadMoreToLoading()
            }
        }
    }

    fun getLoadMoreViewPosition(): Int {
        // Returns -1 when the adapter shows its empty view. Otherwise the result is headers + data + footers, for
        // example 1 + 20 + 0 = 21.
        if (baseQuickAdapter.hasEmptyView()) {
            return -1
        }
        val startPos = baseQuickAdapter.headerLayoutCount
        val count = baseQuickAdapter.data.size
        val totalItemCount = startPos + count
        return totalItemCount + baseQuickAdapter.footerLayoutCount
    }

    /**
     * Returns -1 for null or empty input. For example, [3, 7, 5] gives 7, and an array of values
     * all below -1 also gives -1.
     */
    fun getTheBiggestNumber(positions: IntArray?): Int {
        var max = -1
        positions?.let {
            if (it.isNotEmpty()) {
                for (position in it) {
                    if (position > max) {
                        max = position
                    }
                }
            }
        }
        return max
    }

    /**
     * True when the items do not all fit completely in view. For example, with 10 items, first
     * visible 0 and last fully visible 9 gives false, while last fully visible 6 gives true.
     */
    fun isFullScreen(layoutManager: LinearLayoutManager): Boolean {
        val lastCompletePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val itemCount = baseQuickAdapter.itemCount
        return lastCompletePosition + 1 != itemCount ||
                layoutManager.findFirstCompletelyVisibleItemPosition() != 0
    }

    fun invokeLoadMoreListener() {
        // Also sets Loading here, so callers that skip loadMoreToLoading still mark the state.
        loadMoreStatus = LoadMoreStatus.Loading
        val recyclerView = baseQuickAdapter.recyclerViewOrNull
        // Posting defers the callback until after the current notify pass. With no RecyclerView
        // attached, the listener is not called but the status stays Loading.
        recyclerView?.post {
            loadMoreListener?.onLoadMore()
        }
    }

}
