/*
 * Shows a wrong-question box's chapters as an expandable tree and opens the questions of whichever
 * node is tapped. loadChapters stores the tech id and asks the presenter to build tree nodes, and
 * showChapterSection wraps the roots in a TreeViewAdapter with chapter, section and knowledge
 * binders. Toggling a childless chapter or section remembers it in lastSelectNode and asks the
 * presenter for its knowledge points, which onGetKnowledgeList appends to that node. Clicks
 * request the node's question ids, which onGetErrorQuestion passes to ActUtils to open the
 * question screen. Each request shows a progress dialog that the matching success or failure
 * callback dismisses.
 */
package com.lorlanex.android.tiku.ui.wrong.destroy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.tiku.linchuangyishi.R
import com.lorlanex.android.platform.utils.ProgressDialogUtil
import com.lorlanex.android.tiku.common.base.AppBaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionChapterContract.WrongQuestionChapterMvpPresenter
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionChapterContract.WrongQuestionChapterMvpView
import com.lorlanex.android.tiku.ui.wrong.model.ChapterTreeNodeModel
import com.lorlanex.android.tiku.ui.wrong.widget.ChapterNodeBinder
import com.lorlanex.android.tiku.ui.wrong.widget.KnowledgeNodeBinder
import com.lorlanex.android.tiku.ui.wrong.widget.SectionNodeBinder
import com.lorlanex.android.tiku.utils.ActUtils
import com.lorlanex.android.tiku.utils.UserHelper
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewAdapter
import com.yy.android.educommon.log.YLog

class WrongDestroyQuestionChapterFragment : AppBaseFragment(),
    WrongQuestionChapterMvpView{

    private var boxId: Long? = null
    private var categoryId: Int? = null
    /**
     * Set from the arguments, then replaced by loadChapters; onGetErrorQuestion uses it to choose
     * whether tech ids are passed on.
     */
    private var techId: Long? = null
    private var boxName: String? = null

    private lateinit var presenter: WrongQuestionChapterMvpPresenter<WrongQuestionChapterMvpView>
    private lateinit var treeViewAdapter: TreeViewAdapter
    /**
     * The chapter or section last toggled; onGetKnowledgeList adds its results here, so onToggle
     * must set it before any knowledge reply arrives.
     */
    lateinit var lastSelectNode: TreeNode<*>
    /**
     * The root list given to showChapterSection, reused to refresh the adapter after children are
     * added.
     */
    private lateinit var mNodes: List<TreeNode<ChapterTreeNodeModel>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong and getInt return 0 for a missing key, so once arguments exist boxId,
        // categoryId and techId are 0 rather than null.
        arguments?.let {
            boxId = it.getLong("ARG_BOX_ID")
            categoryId = it.getInt("ARG_CATEGORY_ID")
            techId = it.getLong("ARG_TECH_ID")
            boxName = it.getString("ARG_BOX_NAME")
        }

        presenter = WrongDestroyQuestionChapterPresenter(ApiFactory.getInstance().jApi, ApiFactory.getInstance().tikuApi)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Pairs with onDetach in onDestroyView, which ties the presenter to the view's lifetime
        // rather than the fragment's.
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
        // The activity is needed to start the next screen, so a reply that arrives after the
        // fragment is detached is dropped.
        if(activity == null){
            return
        }

        // A nonzero or unset techId is passed as a one-element string array, for example 42
        // becomes ["42"]; with techId 0 the overload without tech ids is used.
        if(techId == null || techId != 0L){
            val techIds = arrayOf("$techId")
            ActUtils.toCollectionAct(activity, false, ids, 3, boxId.toString(), techIds, title)
        }else{
            ActUtils.toCollectionAct(activity, false, ids, 3, boxId.toString(), title)
        }
        ProgressDialogUtil.dismiss()
    }

    override fun onGetErrorQuestionFailure(throwable: Throwable) {
        YLog.error(this, "onGetErrorQuestionFailure: ", throwable)
        ProgressDialogUtil.dismiss()
    }

    override fun onGetKnowledgeFailure(throwable: Throwable) {
        ProgressDialogUtil.dismiss()
        YLog.error(this, "onGetKnowledgeFailure: ", throwable)
    }

    override fun onGetKnowledgeList(list: List<TreeNode<ChapterTreeNodeModel>>) {
        ProgressDialogUtil.dismiss()

        // Each knowledge node becomes a child of lastSelectNode, toggle() flips its expanded
        // state, and the adapter is refreshed from the roots so the new rows appear.
        if(!list.isEmpty()){

            lastSelectNode.run {
                for (knowledgeNode in list){
                    addChild(knowledgeNode)
                }
                toggle()
            }

            treeViewAdapter.refresh(mNodes)
        }else{
            // With no knowledge points the node is still marked expanded, so the row shows as open
            // even though nothing was added.
            lastSelectNode.expand()
            treeViewAdapter.notifyDataSetChanged()
        }
    }

    override fun onGetUnCategorizedQuestions(total: Long, ids: MutableList<Long>) {
        TODO("Not yet implemented")
    }

    override fun getLoadViewId(): Int {
        return R.id.view_loading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycleView)
        // The layout manager is set once here; showChapterSection only attaches the adapter.
        recyclerView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    /**
     * requireView() below throws if the view does not exist, so this must run between
     * onViewCreated and onDestroyView.
     */
    override fun showChapterSection(chapterNodes: List<TreeNode<ChapterTreeNodeModel>>) {
        this.mNodes = chapterNodes
        treeViewAdapter = TreeViewAdapter(
            chapterNodes, listOf(
                ChapterNodeBinder(), SectionNodeBinder(), KnowledgeNodeBinder()
            )
        )

        treeViewAdapter.setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {

            override fun onClick(node: TreeNode<*>?, holder: RecyclerView.ViewHolder?): Boolean {

                // Knowledge rows request with 2 and chapter or section rows with 1. Both pass the
                // node id as a string, 0, questionCount and title, and a null techId or boxId
                // makes !! throw.
                if (holder is KnowledgeNodeBinder.KnowledgeNodeViewHolder) {
                    ProgressDialogUtil.show(activity)
                    val chapterTreeNodeModel = node?.content as ChapterTreeNodeModel
                    presenter.getErrorQuestion(
                        UserHelper.getAuthorization(),
                        techId!!,
                        boxId!!,
                        2,
                        chapterTreeNodeModel.id.toString(),
                        0,
                        chapterTreeNodeModel.questionCount,
                        chapterTreeNodeModel.title
                    )
                } else if (holder is SectionNodeBinder.SectionNodeViewHolder || holder is ChapterNodeBinder.ChapterNodeViewHolder) {
                    ProgressDialogUtil.show(activity)
                    val chapterTreeNodeModel = node?.content as ChapterTreeNodeModel
                    presenter.getErrorQuestion(
                        UserHelper.getAuthorization(),
                        techId!!,
                        boxId!!,
                        1,
                        chapterTreeNodeModel.id.toString(),
                        0,
                        chapterTreeNodeModel.questionCount,
                        chapterTreeNodeModel.title
                    )
                }
                // Every click reports true, whatever the row type.
                return true
            }

            // Returns true only when a knowledge fetch was started; expanded nodes, nodes that
            // already have children and knowledge rows all give false.
            override fun onToggle(node: TreeNode<*>?, isExpand: Boolean, holder: RecyclerView.ViewHolder?): Boolean {
                if (holder is SectionNodeBinder.SectionNodeViewHolder) {
                    // Stored before the checks so the getKnowledgeByChapterId reply lands on this
                    // node; a second toggle before that reply replaces it.
                    lastSelectNode = node!!

                    if (node.isExpand) {
                        return false
                    }
                    // Only a childless section triggers a fetch, so its knowledge points are
                    // loaded once and reused afterwards.
                    if (lastSelectNode.childList.isEmpty()) {
                        ProgressDialogUtil.show(activity)
                        val chapterTreeNodeModel = node.content as ChapterTreeNodeModel
                        presenter.getKnowledgeByChapterId(
                            UserHelper.getAuthorization(),
                            boxId!!,
                            techId!!,
                            chapterTreeNodeModel.id,
                            3L
                        )
                        return true
                    }
                } else if (holder is ChapterNodeBinder.ChapterNodeViewHolder) {
                    lastSelectNode = node!!

                    if (node.isExpand) {
                        return false
                    }
                    // Like sections, chapters are fetched only while they have no children.
                    if (lastSelectNode.childList.isEmpty()) {
                        ProgressDialogUtil.show(activity)
                        val chapterTreeNodeModel = node.content as ChapterTreeNodeModel
                        presenter.getKnowledgeByChapterId(
                            UserHelper.getAuthorization(),
                            boxId!!,
                            techId!!,
                            chapterTreeNodeModel.id,
                            3L
                        )
                        return true
                    }
                } else if (holder is KnowledgeNodeBinder.KnowledgeNodeViewHolder) {

                }
                return false
            }
        })

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycleView)
        recyclerView!!.run {
            adapter = treeViewAdapter
        }
    }

    /**
     * Overrides the techId from the arguments before the presenter builds the tree, so later
     * requests use this value.
     */
    fun loadChapters(chapters: List<Chapter?>, techId: Long) {
        this.techId = techId
        presenter.getChapterTreeNodes(chapters)
    }

    companion object {

        /**
         * These keys must match the ones read in onCreate.
         */
        fun newInstance(boxId: Long, categoryId: Int, boxName: String, techId: Long) =
            WrongDestroyQuestionChapterFragment().apply {
                arguments = Bundle().apply {
                    putLong("ARG_BOX_ID", boxId)
                    putInt("ARG_CATEGORY_ID", categoryId)
                    putString("ARG_BOX_NAME", boxName)
                    putLong("ARG_TECH_ID", techId)
                }
            }
    }
}
