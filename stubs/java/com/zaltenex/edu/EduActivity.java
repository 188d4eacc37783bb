/*
 * TEMPORARY stand-in for com.zaltenex.edu.EduActivity, which is still on the staging list (a later
 * issue takes it on together with the module views). Edu casts its context to it and ILivePlugin
 * answers through sendMessage; delete this file when src/main/java/com/zaltenex/edu/EduActivity.java
 * is compiled.
 */
package com.zaltenex.edu;

import android.app.Activity;

public class EduActivity extends Activity {
    public final void sendMessage(boolean success, String id) {
        Edu.INSTANCE.onUpdateEduTokenCallback(success, id);
    }
}
