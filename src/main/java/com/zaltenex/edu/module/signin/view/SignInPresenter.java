/*
 * Decides whether to show a sign-in prompt for activities announced by the interactive service,
 * and sends the user's sign-in. handleSignInActivity drops an activity whose id is stored, whose
 * time range is invalid or excludes now, or which is already current. Otherwise it becomes
 * currentActivity and the view is shown its start and end. signIn and disable act on
 * currentActivity. Ids from a successful response or from disable are kept in shared preferences,
 * so later announcements of them are ignored.
 */
package com.zaltenex.edu.module.signin.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.zaltenex.edu.CLog;
import com.zaltenex.ghost.app.App;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;
import com.zaltenex.interactive.InteractiveListener;
import com.zaltenex.interactive.InteractiveListenerImpl;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.interactive.SignInActivity;
import com.zaltenex.metrics.MetricsEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SignInPresenter extends EventPresenter implements SignInContract.Presenter {

    private InteractiveService interactiveService;
    private InteractiveListener listener;

    private SignInContract.View view;

    /**
     * Holds the last activity that passed handleSignInActivity; signIn and disable use its id.
     */
    private SignInActivity currentActivity = new SignInActivity();

    /**
     * Loaded from shared preferences when the presenter is built, so ids stored in earlier runs
     * are still skipped.
     */
    private IdStorage idStorage;

    public SignInPresenter(InteractiveService service) {
        this.interactiveService = service;
        listener = new InteractiveListenerImpl() {
            @Override
            public void onSignInActivity(SignInActivity activity) {
                handleSignInActivity(activity);
            }

            // The id saved is the one signed into. A false result saves nothing, so the prompt can
            // appear again.
            @Override
            public void onSignInResp(long activityId, boolean result) {
                if (result) {
                    idStorage.save(activityId);
                }
                if (view != null) {
                    view.onSignInResp(result);
                }
            }
        };
        interactiveService.addListener(listener);

        idStorage = new IdStorage(App.getContext(), "KEY_SIGN_IN");
    }

    @Override
    public void attachView(SignInContract.View view) {
        CLog.logWarn("SignInPresenter", "attachView");
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        interactiveService.removeListener(listener);
    }

    private void handleSignInActivity(SignInActivity activity) {
        CLog.logWarn("SignInPresenter", "handleSignInActivity " + activity.toString());

        if (idStorage.contains(activity.getId())) {
            // 已处理过的签到
            return;
        }

        long start = activity.getStartTime();
        long end = activity.getEndTime();
        long now = System.currentTimeMillis();
        // Start equal to end counts as invalid. The window includes both ends: with start 1000 and
        // end 2000, a now of 1000 or 2000 passes, while 999 or 2001 is dropped.
        if (start >= end) { // 异常的时间范围
            return;
        }
        if (now < start) { // 尚未开始
            return;
        }
        if (now > end) { // 过期时间
            return;
        }
        // Catches a repeat of the activity already shown, which idStorage misses until a
        // successful response or disable stores it.
        if (currentActivity.getId() == activity.getId()) { // 已处理过的签到
            return;
        }
        MetricsEvent metricsEvent = MetricsEvent.create();
        metricsEvent.setModule("business");
        metricsEvent.setType("signin");
        metricsEvent.putData("activityId", activity.getId());
        metricsEvent.send();

        this.currentActivity = activity;
        if (view != null) {
            view.show(start, end);
        }
    }

    @Override
    public void disable() {
        // Marks the current activity as handled without signing in, so repeats of it no longer
        // prompt.
        idStorage.save(currentActivity.getId());
    }

    @Override
    public void signIn() {
        interactiveService.signIn(currentActivity.getId());
    }

    /**
     * A set of handled ids, kept as a map from each id to itself and mirrored to default shared
     * preferences as a JSON array string under the given key.
     */
    private static class IdStorage {
        private Map<Long, Long> ids;
        private Context context;
        private String key;

        public IdStorage(Context context, String key) {
            this.context = context;
            this.key = key;
            ids = new HashMap<>();
            load();
        }

        /**
         * A duplicate writes nothing. Each new id rewrites the whole array, and commit blocks
         * until it is written.
         */
        public void save(long id) {
            if (!contains(id)) {
                ids.put(id, id);
                persist();
            }
        }

        public boolean contains(long id) {
            return ids.containsKey(id);
        }

        private void persist() {
            JSONArray array = new JSONArray();
            for (Long id : ids.keySet()) {
                array.put(id.longValue());
            }

            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();

            editor.putString(key, array.toString());
            editor.commit();
        }

        private void load() {
            try {
                ids.clear();

                SharedPreferences sharedPref = PreferenceManager
                        .getDefaultSharedPreferences(context);
                // A missing key yields the empty default and loads nothing. If parsing fails
                // partway, the ids read before the bad element stay loaded.
                String jsonStr = sharedPref.getString(key, "");
                if (!TextUtils.isEmpty(jsonStr)) {
                    JSONArray array = new JSONArray(jsonStr);
                    for (int i = 0; i < array.length(); i++) {
                        long id = array.getLong(i);
                        ids.put(id, id);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
