/*
 * Shows a chapter, section and knowledge-point tree of wrong questions in a RecyclerView and sends
 * taps on its rows to practice or review screens. The host calls loadChapterNodes. The presenter
 * then builds the nodes and calls back showChapterSection, which creates the TreeViewAdapter and
 * its listener. Expanding a childless chapter or section stores it in lastSelectNode and requests
 * its knowledge points, which onGetKnowledgeList attaches to that node. The dialog's view action
 * fetches question ids, and onGetErrorQuestion opens the collection screen with them. Each request
 * shows a progress dialog that its success or failure callback dismisses.
 */
package com.lorlanex.android.tiku.ui.wrong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.tiku.linchuangyishi.R
import com.lorlanex.android.platform.utils.ProgressDialogUtil
import com.lorlanex.android.tiku.common.base.AppBaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.ui.wrong.model.ChapterTreeNodeModel
import com.lorlanex.android.tiku.ui.wrong.widget.ChapterNodeBinder
import com.lorlanex.android.tiku.ui.wrong.widget.KnowledgeNodeBinder
import com.lorlanex.android.tiku.ui.wrong.widget.SectionNodeBinder
import com.lorlanex.android.tiku.utils.ActUtils
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewAdapter
import com.yy.android.educommon.log.YLog

/**
 * 章节-节-知识点三级的递归树，知识点为叶节点
 * 图标展开/收起逻辑控制利用onToggle中控制
 * 点击逻辑处理利用onClick处理
 */
class WrongQuestionChapterFragmentV2 : AppBaseFragment(), WrongQuestionChapterContract.WrongQuestionChapterMvpView {

    private var categoryId: Int? = null
    private var boxName: String? = null
    /**
     * Starts as the ARG_TECH_ID argument, which newInstance never puts, so Bundle.getLong yields 0
     * until loadChapterNodes overwrites it.
     */
    private var techId: Long? = null
    private var boxId: Long? = null
    private lateinit var presenter: WrongQuestionChapterContract.WrongQuestionChapterMvpPresenter<WrongQuestionChapterContract.WrongQuestionChapterMvpView>
    private lateinit var treeViewAdapter: TreeViewAdapter
    /**
     * Root nodes from the last showChapterSection; onGetKnowledgeList refreshes the adapter from
     * this whole list after adding children deeper in the tree.
     */
    private lateinit var mNodes: List<TreeNode<ChapterTreeNodeModel>>
    /**
     * Written by onToggle just before a knowledge request and read by onGetKnowledgeList, so a
     * reply is attached to whichever chapter or section was toggled last.
     */
    lateinit var lastSelectNode: TreeNode<*>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys that are absent read as 0 for the numbers and null for the name, so a fragment
        // built by newInstance has techId 0 at this point.
        arguments?.let {
            boxId = it.getLong("ARG_BOX_ID")
            categoryId = it.getInt("ARG_CATEGORY_ID")
            techId = it.getLong("ARG_TECH_ID")
            boxName = it.getString("ARG_BOX_NAME")
        }
        presenter = WrongQuestionChapterPresenter(ApiFactory.getInstance().jApi, ApiFactory.getInstance().tikuApi)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching here and detaching in onDestroyView ties the presenter's view reference to the
        // lifetime of the inflated layout.
        presenter.onAttach(this)
        return inflater.inflate(R.layout.fragment_wrong_question_chapter, container, false)

    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        YLog.error(this, throwable)
    }

    override fun onGetErrorQuestion(ids: LongArray, title: String) {
        activity?.let {
            // With techId 0 the list opens without tags; otherwise techId goes as a single tag
            // string, e.g. techId 12 gives the array ["12"].
            if (techId == 0L) {
                ActUtils.toCollectionAct(it, false, ids, 2, "$boxId", title)
            } else {
                val tags = arrayOf(techId.toString())
                ActUtils.toCollectionAct(it, false, ids, 2, "$boxId", tags, title)
            }
        }
        // Closes the progress dialog opened in onClick before getErrorQuestion.
        ProgressDialogUtil.dismiss()
    }

    override fun onGetErrorQuestionFailure(throwable: Throwable) {
        YLog.error(this, "onGetErrorQuestionFailure: ", throwable)
        ProgressDialogUtil.dismiss()
    }

    override fun onGetKnowledgeFailure(throwable: Throwable) {
        // No children are added, so the node's childList stays empty and toggling it again while
        // collapsed sends the same request.
        YLog.error(this, "onGetKnowledgeFailure: ", throwable)
        ProgressDialogUtil.dismiss()
    }


    override fun onGetKnowledgeList(list: List<TreeNode<ChapterTreeNodeModel>>) {
        ProgressDialogUtil.dismiss()
        // For a non-empty result, the children go under the node stored by onToggle. That node was
        // not expanded, or no fetch would have been made, so toggle opens it. refresh then
        // rebuilds the rows from mNodes. For an empty result, the node is only marked expanded.
        if(list.isNotEmpty()){
            list.forEach { t -> lastSelectNode.addChild(t) }
            lastSelectNode.toggle()
            treeViewAdapter.refresh(mNodes)
        }else{
            lastSelectNode.expand()
            treeViewAdapter.notifyDataSetChanged()
        }
    }

    override fun onGetUnCategorizedQuestions(total: Long, ids: List<Long>) {
        TODO("Not yet implemented")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the layout manager is set here; the adapter is attached later in
        // showChapterSection, once the presenter has built the nodes.
        val recycleView = requireView().findViewById<RecyclerView>(R.id.recycleView)
        recycleView!!.layoutManager = LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
    }


    /**
     * Called by the presenter after getChapterTreeNodes; it replaces the adapter on every call and
     * uses requireView, so it must run after onCreateView.
     */
    override fun showChapterSection(chapterNodes: List<TreeNode<ChapterTreeNodeModel>>) {
        this.mNodes = chapterNodes
        treeViewAdapter = TreeViewAdapter(
            chapterNodes, listOf(ChapterNodeBinder(), SectionNodeBinder(), KnowledgeNodeBinder())
        )
        treeViewAdapter.setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
            // Returns true only when it starts a knowledge request for an unexpanded chapter or
            // section without children; expanded nodes, nodes that have children and knowledge
            // leaves return false.
            override fun onToggle(treeNode: TreeNode<*>?, isExpand: Boolean, holder: RecyclerView.ViewHolder?): Boolean {
                when (holder) {
                    is SectionNodeBinder.SectionNodeViewHolder -> {
                        lastSelectNode = treeNode!!
                        // Collapsing an open node needs no fetch.
                        if (lastSelectNode.isExpand) return false
                        //知识点分级到二级，现阶段第二季节做点击展开，知识点选中
                        if (lastSelectNode.childList.isEmpty()) {
                            val node = treeNode.content as ChapterTreeNodeModel
                            ProgressDialogUtil.show(activity)
                            // Chapter and section rows send the identical request, with the same
                            // trailing 1.
                            presenter.getKnowledgeByChapterId(UserHelper.getAuthorization(), boxId!!, techId!!, node.id, 1)
                            return true
                        }
                        return false
                    }
                    is ChapterNodeBinder.ChapterNodeViewHolder -> {
                        lastSelectNode = treeNode!!
                        if (lastSelectNode.isExpand) return false
                        //知识点分级到二级，现阶段第二季节做点击展开，知识点选中
                        if (lastSelectNode.childList.isEmpty()) {
                            ProgressDialogUtil.show(activity)
                            val node = treeNode.content as ChapterTreeNodeModel
                            presenter.getKnowledgeByChapterId(UserHelper.getAuthorization(), boxId!!, techId!!, node.id, 1)
                            return true
                        }
                        return false
                    }
                    is KnowledgeNodeBinder.KnowledgeNodeViewHolder -> {
                        return false
                    }
                }
                return false
            }

            // Both branches show the same three-item dialog and differ only in the type number
            // they pass on, 1 for chapters and sections and 2 for knowledge points. Index 0 opens
            // practice, index 1 fetches the questions, and index 2, cancel, only closes the
            // dialog.
            override fun onClick(treeNode: TreeNode<*>?, holder: RecyclerView.ViewHolder?): Boolean {
                when (holder) {
                    is SectionNodeBinder.SectionNodeViewHolder, is ChapterNodeBinder.ChapterNodeViewHolder -> {
                        val node = treeNode?.content as ChapterTreeNodeModel
                        with(AlertDialog.Builder(activity!!)) {
                            setItems(arrayOf("消灭错题", "查看错题", "取消")) { dialog, which ->
                                when (which) {
                                    0 -> {
                                        // Practice opens only when boxId and techId are both
                                        // positive; with techId still 0 from the arguments, this
                                        // choice does nothing except close the dialog.
                                        if (boxId!! > 0) {
                                            if (techId!! > 0) {
                                                    ActUtils.toSelectQueNumForChapterExerciseActivityForWrong(
                                                        activity, boxId!!, techId!!, node.id.toInt(),
                                                            1, 5, 4, node.title, false)
                                            }
                                        }
                                    }
                                    1 -> {
                                        ProgressDialogUtil.show(context)
                                        // The reply arrives in onGetErrorQuestion or
                                        // onGetErrorQuestionFailure, and both of them close this
                                        // progress dialog.
                                        presenter.getErrorQuestion(UserHelper.getAuthorization(), techId!!, boxId!!, 1, node.id.toString(),
                                                0, node.questionCount, node.title)
                                    }
                                }
                                dialog.dismiss()
                            }
                        }.show()
                    }
                    is KnowledgeNodeBinder.KnowledgeNodeViewHolder -> {
                        val node = treeNode?.content as ChapterTreeNodeModel
                        with(AlertDialog.Builder(activity!!)) {
                            setItems(arrayOf("消灭错题", "查看错题", "取消")) { dialog, which ->
                                when (which) {
                                    0 -> {
                                        if (boxId!! > 0 && techId!! > 0) {
                                            ActUtils.toSelectQueNumForChapterExerciseActivityForWrong(activity, boxId!!, techId!!, node.id.toInt(),
                                                    2, 5, 4, node.title,false)
                                        }
                                    }
                                    1 -> {
                                        ProgressDialogUtil.show(activity)
                                        presenter.getErrorQuestion(
                                            UserHelper.getAuthorization(), techId!!, boxId!!, 2, node.id.toString(), 0, node.questionCount, node.title)
                                    }
                                }
                                dialog.dismiss()
                            }
                        }.show()
                    }
                }
                // Every click is reported as handled, including clicks on rows whose holder
                // matches neither branch.
                return true
            }
        })
        val recycleView = requireView().findViewById<RecyclerView>(R.id.recycleView)
        recycleView!!.adapter = treeViewAdapter
    }



    /**
     * Entry point for the host: techId is stored before the presenter builds nodes, so later
     * knowledge requests, practice checks and collection tags use this value.
     */
    fun loadChapterNodes(chapters: List<Chapter>, techId: Long) {
        this.techId = techId
        presenter.getChapterTreeNodes(chapters)
    }

    override fun getLoadViewId(): Int {
        return R.id.view_loading
    }

    companion object {

        /**
         * Only box id, category and name go into the arguments; techId is supplied afterwards
         * through loadChapterNodes.
         */
        fun newInstance(boxId: Long, categoryId: Int, boxName: String) =
            WrongQuestionChapterFragmentV2().apply {
                arguments = Bundle().apply {
                    putLong("ARG_BOX_ID", boxId)
                    putInt("ARG_CATEGORY_ID", categoryId)
                    putString("ARG_BOX_NAME", boxName)
                }
            }
    }
}
