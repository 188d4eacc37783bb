/* Stand-in for com.yy.hiidostatis.api.OnStatisListener of the Hiido analytics SDK (not served). */
package com.yy.hiidostatis.api;

public interface OnStatisListener {
    long getCurrentUid();
}
