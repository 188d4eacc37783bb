/*
 * Told exactly once by reportLog whether the class logs were packed into a zip.
 */
package com.zaltenex.edu.module.feedback;

public interface FeedbackCallback {
    void onResult(boolean isSuccess);
}
