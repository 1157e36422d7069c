/*
 * Base RecyclerView adapter over a mutable backing list that leaves matching, binding, layout
 * choice and change notification to subclasses. The layout resource id also serves as the view
 * type: getItemViewType returns getLayoutId, and onCreateViewHolder inflates that id before
 * passing the view to getViewHolder. newItems stages triples of item, pending LoadingCases and
 * position, which the subclass extension functions search.
 */
package com.norvotia.msa.sc.core.utils.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class CRUDGenericAdapter<T>() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal val newItems = ArrayList<Triple<T/* new object*/, LoadingCases/* next case*/, Int/* position*/>>()
    var listItems: ArrayList<T> = ArrayList()
    abstract fun ArrayList<Triple<T, LoadingCases, Int>>.isContentEqual(item: T): Int
    abstract fun ArrayList<T>.isTitleExists(item: String): Boolean
    abstract fun ArrayList<Triple<T, LoadingCases, Int>>.titleExists(item: String): Int
    enum class LoadingCases {
        DoNothing, Insert, Delete, Override, Add
    }
    constructor(listItems: ArrayList<T>) : this() {
        this.listItems = listItems
    }

    /**
     * The previous list object is emptied, not just dropped, so any other holder of it also sees
     * it empty; the same list handed in again is kept.
     */
    fun setItems(listItems: ArrayList<T>) {
        if (listItems !== this.listItems) this.listItems.clear()
        this.listItems = listItems
        notifyDataSetChanged()
    }
    /**
     * Swaps the list the same way setItems does but never notifies, so the caller must notify the
     * adapter before the RecyclerView reads the new list.
     */
    fun setItemsSilent(listItems: ArrayList<T>) {
        if (listItems !== this.listItems) this.listItems.clear()
        this.listItems = listItems
    }
    abstract fun updateCRUD( newList: ArrayList<T>)

    /**
     * Inserts without any notification, and ArrayList throws if index is outside 0..size.
     */
    fun addItem(index: Int, item: T) {
        listItems.add(index, item)
    }

    fun addItem(item: T?) {
        if (item != null) {
            listItems.add(item)
            // Passes the size after the add, one past the new item's index: adding to an empty
            // list sends position 1, not 0.
            smartRefresh(LoadingCases.Add, listItems.size)
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(viewType, parent, false) // inflate from viewType
        return getViewHolder(inflatedView, viewType)
    }

    abstract fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBind(holder, position)
    }

    override fun getItemCount() = listItems.size

    override fun getItemViewType(position: Int): Int {
        return getLayoutId(position, getItem(position))
    }

    /**
     * Returns null for a negative or too-large position, so getLayoutId has to accept a null
     * object.
     */
    fun getItem(realPos: Int): T? {
        if (realPos >= 0 && realPos < listItems.size) return listItems[realPos] else return null
    }

    protected abstract fun getLayoutId(position: Int, obj: T?): Int


    abstract fun smartRefresh(loadingCases: LoadingCases, position: Int = -1, rangeArray: Array<Int> = arrayOf())

    protected abstract fun onBind(holder: RecyclerView.ViewHolder, position: Int)
}
