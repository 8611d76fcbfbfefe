package d.g.a.b.a.f

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.LoadMoreListenerImp
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class b_2 : LoadMoreListenerImp {
    lateinit var h: BaseQuickAdapter<*, *>
    @JvmField
    var b = false
    @JvmField
    var f = false
    @JvmField
    var g = false
    @JvmField
    var e = false
    @JvmField
    var a: OnLoadMoreListener? = null
    @JvmField
    var c: LoadMoreStatus? = null
    lateinit var d: BaseLoadMoreView

    override fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        a = listener
    }

    fun c() {
        // Returns while already Loading, so repeated triggers do not notify the adapter again or
        // restart loading.
        if (c == LoadMoreStatus.Loading) {
            return
        }
        c = LoadMoreStatus.Loading
        h.notifyItemChanged(a())
        b()
    }

    fun a(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener {
            // A click retries only after Fail or Complete, or after End when e is set. Clicks
            // during Loading do nothing.
            if (c == LoadMoreStatus.Fail ||
                c == LoadMoreStatus.Complete ||
                (e && c == LoadMoreStatus.End)
            ) {
                c()
            }
        }
    }

    fun a(): Int {
        // Returns -1 when the adapter shows its empty view. Otherwise the result is headers + data + footers, for
        // example 1 + 20 + 0 = 21.
        if (h.hasEmptyView()) {
            return -1
        }
        val startPos = h.headerLayoutCount
        val count = h.data.size
        val totalItemCount = startPos + count
        return totalItemCount + h.footerLayoutCount
    }

    /**
     * Returns the largest entry, or -1 for a null or empty array. For example, [3, 7, 5] gives 7.
     */
    fun a(positions: IntArray?): Int {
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

    fun a(layoutManager: LinearLayoutManager): Boolean {
        val lastCompletePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val itemCount = h.itemCount
        // True unless both the first and the last item are fully visible, that is, unless the
        // whole list fits on screen.
        return lastCompletePosition + 1 != itemCount ||
                layoutManager.findFirstCompletelyVisibleItemPosition() != 0
    }

    fun b() {
        c = LoadMoreStatus.Loading
        val recyclerView = h.recyclerViewOrNull
        recyclerView?.post {
            a?.onLoadMore()
        }
    }

}
