package com.leon.lfilepickerlibrary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.leon.lfilepickerlibrary.R
import com.leon.lfilepickerlibrary.model.ParamEntity
import filesource.FileSource
import java.io.File

/**
 * Lists the files of its source and lets the user check up to maxNum of them. The host activity
 * hands the ParamEntity in the arguments under "param".
 */
abstract class AntFilePickFragment : Fragment() {

    lateinit var paramEntity: ParamEntity

    private val files = ArrayList<File>()

    private lateinit var listView: ListView

    abstract fun getFileSource(): FileSource

    /**
     * Whether the list is sorted by name; when not, it keeps the source's order.
     */
    open fun isSortedByName(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paramEntity = requireArguments().getSerializable("param") as ParamEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.lfile_fragment_pick, container, false)
        listView = view.findViewById(R.id.lfile_list)!!
        listView.emptyView = view.findViewById(R.id.lfile_empty)
        listView.setOnItemClickListener { _, _, position, _ ->
            val maxNum = paramEntity.maxNum
            if (maxNum > 0 && listView.checkedItemCount > maxNum) {
                listView.setItemChecked(position, false)
                Toast.makeText(requireContext(), getString(R.string.lfile_max_num, maxNum), Toast.LENGTH_SHORT).show()
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    /**
     * Lists the source's files again, keeping only files within the size limit.
     */
    open fun load() {
        val size = paramEntity.fileSize
        var list = getFileSource().listFiles(requireContext())
                .filter { !it.isFile || size <= 0 || (it.length() > size) == paramEntity.isGreater }
        if (isSortedByName()) {
            list = list.sortedBy { it.name.lowercase() }
        }
        files.clear()
        files.addAll(list)
        listView.clearChoices()
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice,
                files.map { it.name })
    }

    fun getChosenFiles(): List<File> {
        val checked = listView.checkedItemPositions
        return files.filterIndexed { index, _ -> checked[index] }
    }
}
