package com.norvotia.msa.shoofsmarttv.utilis.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/*Listitems is the source of items in CRUDAdapter, must take care when changing it just via CRUD commands
* when need to change it use updateCRUD by giving exact the same size and the same order of list item
* except changing what you want to change.Beware of indexes sorting must be same  because its smart refresh use them.
*
* */
abstract class CRUDGenericAdapter<T>() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /*listItems is the source of items in CRUDAdapter, must take care when changing it just via CRUD commands
    * when need to change it use updateCRUD by giving exact the same size and the same order of list item
    * except changing what you want to change.Beware of indexes sorting must be same  because its smart refresh use them.
    * */
    internal var listItems = ArrayList<T>()
    internal val newItems = ArrayList<Triple<T, LoadingCases, Int>>()//new is not good name

    /**
     * The given list is kept as is, not copied, so later changes to it change the adapter's items.
     */
    constructor(listItems: ArrayList<T>) : this() {
        this.listItems = listItems
    }


    abstract fun smartRefresh(
        loadingCases: LoadingCases,
        position: Int = -1,
        rangeArray: Array<Int> = arrayOf()
    )

    abstract fun updateCRUD(newListNnull: ArrayList<T>)

    abstract fun ArrayList<Triple<T, LoadingCases, Int>>.titleExists(item: String): Int

    abstract fun ArrayList<Triple<T, LoadingCases, Int>>.isContentEqual(item: T): Int

    abstract fun ArrayList<T>.isTitleExists(item: String): Boolean


    enum class LoadingCases {
        DoNothing, Insert, Delete, Override, Add
    }


    fun setItems(listItems: ArrayList<T>) {
        // The old list is emptied before the new one replaces it, so any other holder of that list
        // sees it empty; the list the adapter already holds is kept.
        if (this.listItems !== listItems) this.listItems.clear()
        this.listItems = listItems

        notifyDataSetChanged()
    }

    /**
     * No notify call here, so the caller must refresh the view itself.
     */
    fun setItemsSilent(listItems: ArrayList<T>) {
        if (this.listItems !== listItems) this.listItems.clear()
        this.listItems = listItems
    }

    /**
     * Inserts without any refresh, unlike addItem(item).
     */
    fun addItem(index: Int, item: T) {
        this.listItems.add(index, item)
    }

    fun addItem(item: T) {
        // Null items are dropped. The refresh gets the size after adding, e.g. 3 items become 4
        // and 4 is passed, one past the new last index.
        if (item != null) {
            this.listItems.add(item)
            smartRefresh(LoadingCases.Add, this.listItems.size)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id from getLayoutId, so it is inflated directly and not attached
        // to the parent.
        val view: View =
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return getViewHolder(view, viewType)

    }

    abstract fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.apply { onBind(this, position) }
    }

    /**
     * Bind View Holder
     *
     * @param holder   View Holder
     * @param position adapter position
     */
    protected abstract fun onBind(holder: RecyclerView.ViewHolder, position: Int)


    override fun getItemCount(): Int {
        return listItems.size
    }


    /**
     * Get real item view
     *
     * @param position for this position
     * @return the layout id for this position
     */
    override fun getItemViewType(position: Int): Int {
        // Out of range positions give null, so getLayoutId must accept a null item.
        val item = getItem(position)
        return getLayoutId(position, item)
    }

    /**
     * Get layout id for each view
     *
     * @param position real position (without header etc)
     * @param object   get Object
     * @return Layout id
     */
    protected abstract fun getLayoutId(position: Int, `object`: T?): Int

    /**
     * Get item
     *
     * @param realPos real position
     * @return return null if no element
     */
    fun getItem(realPos: Int): T? {


        // Valid positions run from 0 to size - 1, e.g. 0..2 for three items.
        return if (realPos >= 0 && realPos < listItems.size) listItems[realPos] else null

    }

}
