/*
 * Enum of portrait pages; ViewStateComponent starts at Discuss.
 */
package com.zaltenex.edu.component.viewstate.model;

/**
 * The pages that share the portrait screen's lower area.
 */
public enum PortraitPage {
    Discuss, Consultation, TeacherInfo
}
