/*
 * Routes classroom state reports through a static, swappable IReporter that defaults to
 * DefaultStateReporter, which only writes to Logcat. The static report methods log at debug level
 * and then delegate. The reporter field is shared process-wide, so setReporter changes the target
 * for every later call.
 */
package com.zaltenex.edu;

import android.util.Log;

public class StateReporter {
    private static IReporter reporter = new DefaultStateReporter();

    /**
     * Takes effect for every later report call; the previous reporter receives nothing more.
     */
    public static void setReporter(IReporter r) {
        Log.d("LC:StateReporter", "setReporter");
        reporter = r;
    }

    public interface IReporter {
        void stateSendChat();

        void stateMicOff(long id);

        void stateMicOn(long id);

        void stateChatOff(long id);

        void stateChatOn(long id);

        void stateHandUp(long id);

        void stateHandDown(long id);

        void stateActForBubble(long id);

        void stateChatHistory();

        void stateQuitLesson(long lessonEnId, long classId);

        void stateServices(String type, boolean result, int errCode, String result_comment);
    }

    /**
     * Unlike reportServices, always forwards, whatever the course service state.
     */
    public static void reportSendChat() {
        Log.d("LC:StateReporter", "stateSendChat");
        reporter.stateSendChat();
    }

    public static void reportEnterLesson(long lesson) {
    }

    public static void reportAck(long lesson){
    }

    /**
     * Logs first, then returns without forwarding when Edu.INSTANCE.getCourseService() returns
     * null, so results reported before that is set reach only the debug log.
     */
    public static void reportServices(String type, boolean result, int errCode, String result_comment) {
        Log.d("LC:StateReporter", "stateServices type: " + type + ", respCode:" + errCode + ", respMessage:" + result_comment);
        if (Edu.INSTANCE.getCourseService() == null) {
            return;
        }
        reporter.stateServices(type, result, errCode, result_comment);
    }

    /**
     * Used until setReporter is called. Each callback writes its name and arguments at info level,
     * except stateServices, which logs at error level.
     */
    public static class DefaultStateReporter implements IReporter {

        @Override
        public void stateSendChat() {
            Log.i("LC:DefaultStateReporter", "stateSendChat");
        }

        @Override
        public void stateMicOff(long id) {
            Log.i("LC:DefaultStateReporter", "stateMicOff " + id);
        }

        @Override
        public void stateMicOn(long id) {
            Log.i("LC:DefaultStateReporter", "stateMicOn " + id);
        }

        @Override
        public void stateChatOff(long id) {
            Log.i("LC:DefaultStateReporter", "stateChatOff " + id);
        }

        @Override
        public void stateChatOn(long id) {
            Log.i("LC:DefaultStateReporter", "stateChatOn " + id);
        }

        @Override
        public void stateHandUp(long id) {
            Log.i("LC:DefaultStateReporter", "stateHandUp " + id);
        }

        @Override
        public void stateHandDown(long id) {
            Log.i("LC:DefaultStateReporter", "stateHandDown " + id);
        }

        @Override
        public void stateActForBubble(long id) {
            Log.i("LC:DefaultStateReporter", "stateActForBubble " + id);
        }

        @Override
        public void stateChatHistory() {
            Log.i("LC:DefaultStateReporter", "stateChatHistory");
        }
        @Override
        public void stateQuitLesson(long lessonEnId, long classId) {
            Log.i("LC:DefaultStateReporter", "stateQuitLesson " + lessonEnId + ", " + classId);
        }
        @Override
        public void stateServices(String type, boolean result, int errCode, String result_comment) {
            Log.e("LC:DefaultStateReporter", "stateServices type: " + type + ", respCode:" + errCode + ", respMessage:" + result_comment);
        }
    }
}
