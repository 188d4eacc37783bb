package com.zaltenex.edu.module.toolbar.view.event;

/**
 * The toolbar was shown.
 */
public class ShowToolbarEvent {
}
