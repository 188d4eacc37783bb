package com.zaltenex.edu.module.setting.message;

/**
 * Opens the settings panel.
 */
public class ShowSettingEvent {
}
