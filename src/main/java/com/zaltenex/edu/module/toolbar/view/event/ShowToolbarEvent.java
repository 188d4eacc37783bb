/*
 * Empty marker posted by ToolbarPresenter each time the toolbar bar turns from hidden to shown.
 */
package com.zaltenex.edu.module.toolbar.view.event;

public class ShowToolbarEvent {
}
