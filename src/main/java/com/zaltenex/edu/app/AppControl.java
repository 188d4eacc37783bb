package com.zaltenex.edu.app;

/**
 * Smallest version for the slide presenters, which keep it; the class screen's issue writes the
 * app registry itself.
 */
public class AppControl {
}
