/*
 * Adds one callback, for a successful feedback submission.
 */
package com.jalterel.browser.view.feedback;

import com.jalterel.browser.view.BaseView;

/**
 * Problem feedback.
 */
public interface FeedbackView extends BaseView {
    void feedbackSuccess();
}
