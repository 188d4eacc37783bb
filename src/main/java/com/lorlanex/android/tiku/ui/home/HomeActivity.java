/*
 * Launcher screen that joins a chapter load with swappable fragments. onCreate reads the box's ids
 * from the intent, wires the three buttons, shows the wrong-question tree, and then asks
 * ChapterPresenterImpl for the chapter list in wrong-question mode. The list may arrive before or
 * after a fragment is shown. Both show() and onGetChapterList() therefore call handChapters(),
 * which passes the stored list to the current fragment once both are present. Only the two chapter
 * fragments take the list; the question-type fragment gets none.
 */
package com.lorlanex.android.tiku.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.tiku.linchuangyishi.R;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.presenter.ChapterPresenterImpl;
import com.lorlanex.android.tiku.presenter.MaterialChapterKnowledgeContract;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterKnowledgeNodeModel;
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionChapterFragmentV2;
import com.lorlanex.android.tiku.ui.wrong.destroy.WrongDestroyQuestionChapterFragment;
import com.lorlanex.android.tiku.ui.wrong.destroy.WrongDestroyQuestionTypesFragment;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;
import com.yy.android.educommon.log.YLog;

import java.util.List;

/**
 * The launcher: loads the chapters of the box's course and tech and shows one of the wrong-question
 * screens at a time (the wrong-question tree, the destroyed chapter tree, the destroyed question
 * types), switched by the buttons on top.
 */
public class HomeActivity extends AppCompatActivity
        implements MaterialChapterKnowledgeContract.IChapterMvpView<ChapterKnowledgeNodeModel> {

    public static final String EXTRA_BOX_ID = "boxId";
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_BOX_NAME = "boxName";
    public static final String EXTRA_TECH_ID = "techId";
    public static final String EXTRA_COURSE_ID = "courseId";

    /** The chapter list's mode: the chapters with their wrong-question counts. */
    private static final long MODE_WRONG_QUESTIONS = 1;

    /**
     * These default to 0 when the intent lacks them, and the value is passed on to the fragments
     * unchanged.
     */
    private long boxId;
    private int categoryId;
    private String boxName;
    private long techId;
    private long courseId;

    /**
     * Attached in onCreate and detached in onDestroy; its callbacks land on this activity.
     */
    private ChapterPresenterImpl<HomeActivity> presenter;
    /**
     * Null until the first successful load. It is kept so that fragments shown later get the same
     * list without a new request.
     */
    private List<Chapter> chapters;
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        boxId = getIntent().getLongExtra(EXTRA_BOX_ID, 0);
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        // A null or empty extra becomes "", so later isEmpty checks and fragment arguments never
        // see null.
        boxName = TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_BOX_NAME)) ? "" : getIntent().getStringExtra(EXTRA_BOX_NAME);
        techId = getIntent().getLongExtra(EXTRA_TECH_ID, 0);
        courseId = getIntent().getLongExtra(EXTRA_COURSE_ID, 0);
        if (!boxName.isEmpty()) setTitle(boxName);

        findViewById(R.id.btn_wrong_chapters).setOnClickListener(v ->
                show(WrongQuestionChapterFragmentV2.Companion.newInstance(boxId, categoryId, boxName)));
        findViewById(R.id.btn_destroyed_chapters).setOnClickListener(v ->
                show(WrongDestroyQuestionChapterFragment.Companion.newInstance(boxId, categoryId, boxName, techId)));
        // This factory takes categoryId before boxId, the reverse of the other two, so the
        // argument order matters here.
        findViewById(R.id.btn_destroyed_types).setOnClickListener(v ->
                show(WrongDestroyQuestionTypesFragment.Companion.newInstance(categoryId, boxId, techId, boxName)));
        // The default screen is shown before the presenter exists. handChapters then returns
        // early, since no list has been loaded yet.
        show(WrongQuestionChapterFragmentV2.Companion.newInstance(boxId, categoryId, boxName));

        presenter = new ChapterPresenterImpl<>(ApiFactory.getInstance().getTikuApi());
        // Attaching before the request ensures the view is set when the response comes back.
        presenter.onAttach(this);
        presenter.getChapterList(UserHelper.getAuthorization(), techId, MODE_WRONG_QUESTIONS, courseId);
    }

    @Override
    protected void onDestroy() {
        // Detaching first stops late responses from calling into a destroyed activity.
        presenter.onDetach();
        super.onDestroy();
    }

    private void show(Fragment fragment) {
        // commitNow runs the replace at once, so the new fragment is in place before handChapters
        // hands it the list on the next line.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragment).commitNow();
        current = fragment;
        handChapters();
    }

    /** Hands the chapters, once loaded, to the chapter screen shown. */
    private void handChapters() {
        // Nothing is handed on before the list loads; onGetChapterList calls this again when it
        // arrives.
        if (chapters == null) return;
        // The two chapter fragments use differently named loaders. Any other fragment, such as the
        // question-type one, gets nothing.
        if (current instanceof WrongQuestionChapterFragmentV2) {
            ((WrongQuestionChapterFragmentV2) current).loadChapterNodes(chapters, techId);
        } else if (current instanceof WrongDestroyQuestionChapterFragment) {
            ((WrongDestroyQuestionChapterFragment) current).loadChapters(chapters, techId);
        }
    }

    @Override
    public void onGetChapterList(List<Chapter> chapters) {
        // Stores the list first, so handChapters and later button presses use it.
        this.chapters = chapters;
        handChapters();
    }

    @Override
    public void onGetChapterNodes(List<TreeNode<ChapterKnowledgeNodeModel>> nodes) {
        // This screen asks for the flat chapter list only.
    }

    @Override
    public void onError(Throwable throwable) {
        // The failure is logged and shown as a toast. Nothing retries, and chapters stays null, so
        // the chapter fragments receive no list.
        YLog.error(this, "chapter list", throwable);
        ToastUtil.showMessage(this, getString(R.string.home_load_failed));
    }

    @Override
    public void showLoading() {
        // Uses the same view that hideLoading hides, so both calls toggle one indicator.
        findViewById(R.id.home_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.home_loading).setVisibility(View.GONE);
    }
}
