/* Stand-in for com.livefront.bridge.SavedStateHandler of livefront Bridge (served only from JitPack). */
package com.livefront.bridge;

import android.os.Bundle;

public interface SavedStateHandler {
    void saveInstanceState(Object target, Bundle state);

    void restoreInstanceState(Object target, Bundle state);
}
