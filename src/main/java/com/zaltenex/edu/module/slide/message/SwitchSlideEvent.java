package com.zaltenex.edu.module.slide.message;

/**
 * Asks the side panel to open or close.
 */
public class SwitchSlideEvent {
}
