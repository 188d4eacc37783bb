/*
 * Shows the question types of one box with a count per type, and opens the matching questions when
 * a type with a non-zero count is tapped. newInstance stores the ids and name in the arguments,
 * and onCreate reads them back and builds a WrongDestroyQuestionTypesPresenter. onCreateView
 * attaches the fragment to that presenter and onDestroyView detaches it. onViewCreated requests
 * the list with the user's token, and onGetQuestionTypeList hands the result to a new adapter.
 * Each row keeps its item in the view tag, where the click listener reads it to choose which
 * overload of toCollectionAct to call.
 */
package com.lorlanex.android.tiku.ui.wrong.destroy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.tiku.linchuangyishi.R
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.tiku.common.base.AppBaseFragment
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionTypesContract
import com.lorlanex.android.tiku.utils.ActUtils
import com.lorlanex.android.tiku.utils.UserHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.android.educommon.log.YLog

class WrongDestroyQuestionTypesFragment : AppBaseFragment(), WrongQuestionTypesContract.IWrongQuestionTypesMvpView {
    companion object {
        private const val ARG_BOX_ID = "ARG_BOX_ID"
        private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        private const val ARG_BOX_NAME = "ARG_BOX_NAME"
        private const val ARG_TECH_ID = "ARG_TECH_ID"
        /**
         * All four values go into the arguments bundle, so they survive the system re-creating the
         * fragment; onCreate is the only place that reads them.
         */
        fun newInstance(categoryId: Int, boxId: Long, techId: Long, boxName: String): WrongDestroyQuestionTypesFragment {
            return WrongDestroyQuestionTypesFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CATEGORY_ID, categoryId)
                    putLong(ARG_BOX_ID, boxId)
                    putLong(ARG_TECH_ID, techId)
                    putString(ARG_BOX_NAME, boxName)
                }
            }
        }
    }

    /**
     * onCreate reads techId from the arguments again. A value set before onCreate is overwritten.
     */
    fun setTechId(techId: Long?) {
        this.techId = techId
    }

    fun getTechId(): Long? {
        return this.techId
    }


    override fun getLoadViewId(): Int = R.id.view_loading

    private lateinit var presenter: WrongQuestionTypesContract.IWrongQuestionTypesMvpPresenter<WrongQuestionTypesContract.IWrongQuestionTypesMvpView>
    private var boxId: Long? = null
    private var techId: Long? = null
    private var categoryId: Int? = null
    private var boxName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle getLong and getInt return 0 for a missing key, so an absent tech id reads as 0.
        // The fields stay null only when there are no arguments at all.
        arguments?.let {
            boxId = it.getLong(ARG_BOX_ID)
            categoryId = it.getInt(ARG_CATEGORY_ID)
            boxName = it.getString(ARG_BOX_NAME)
            techId = it.getLong(ARG_TECH_ID)
        }
        // The presenter must exist before onCreateView attaches the view to it, so it is built
        // here in onCreate.
        presenter = WrongDestroyQuestionTypesPresenter(
            ApiFactory.getInstance().jApi
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching here pairs with onDetach in onDestroyView, so the presenter is bound for the
        // lifetime of the view.
        presenter.onAttach(this)
        return inflater.inflate(R.layout.fragment_wrong_question_types, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycleView = requireView().findViewById<RecyclerView>(R.id.recycleView)
        recycleView!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val token = UserHelper.getAuthorization()
        // Requires the arguments from newInstance, because boxId is null without them and the !!
        // throws. The presenter takes the box id as an Int.
        presenter.getQuestionTypesList(token, boxId!!.toInt())
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    /**
     * A new adapter is made for each result and replaces any earlier one, so the list shows only
     * the latest data.
     */
    override fun onGetQuestionTypeList(data: List<WrongQuestionTypeListRes.DataBean>) {
        val adapter = QuestionTypesAdapter().apply {
            setData(data)
        }
        requireView().findViewById<RecyclerView>(R.id.recycleView)!!.adapter = adapter
    }

    /**
     * Errors are only logged; this method leaves the list unchanged.
     */
    override fun onError(throwable: Throwable) {
        YLog.error(this, throwable)
    }

    inner class QuestionTypesAdapter : RecyclerView.Adapter<QuestionTypesAdapter.QuestionTypeViewHolder>() {
        private var data: List<WrongQuestionTypeListRes.DataBean>? = null

        fun setData(data: List<WrongQuestionTypeListRes.DataBean>?) {
            this.data = data
        }

        /**
         * Before setData, or when data is null, the list has no rows.
         */
        override fun getItemCount(): Int = data?.size ?: 0

        override fun onBindViewHolder(holder: QuestionTypeViewHolder, position: Int) {
            val itemData = data!![position]
            holder.titleView.text = itemData.typeName
            holder.totalView.text = itemData.total.toString()
            // The item is stored as the tag so the click listener can read it without looking up
            // the adapter position.
            holder.itemView.tag = itemData
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionTypeViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_wrong_question_type, parent, false)
            return QuestionTypeViewHolder(view)
        }

        inner class QuestionTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.tv_title)!!
            val totalView: TextView = itemView.findViewById(R.id.total_error_count)!!

            init {
                itemView.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View?) {
                        val tag = v!!.tag as WrongQuestionTypeListRes.DataBean
                        // A zero total shows a toast instead of opening the questions screen.
                        if (tag.total != 0) {
                            // A techId of 0, as read from absent arguments, takes the overload
                            // without tech ids.
                            if (techId == 0L) {
                                ActUtils.toCollectionAct(activity, false, tag.questionIds.toLongArray(), 3, boxId.toString(), boxName)
                            } else {
                                // Here the tech id is passed as a one-element string array, next
                                // to the box id as a string.
                                ActUtils.toCollectionAct(activity, false, tag.questionIds.toLongArray(), 3, boxId.toString(), arrayOf(techId.toString()), boxName)
                            }
                        } else {
                            ToastUtil.showMessage(v.context, "暂无已消灭错题")
                        }

                    }
                })
            }
        }
    }
}
