/*
 * Bus request to open the settings panel; it carries no data.
 */
package com.zaltenex.edu.module.setting.message;

public class ShowSettingEvent {
}
