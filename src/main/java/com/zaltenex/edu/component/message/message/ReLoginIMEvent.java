/*
 * Empty message class; it carries no fields, so its type alone is the signal.
 */
package com.zaltenex.edu.component.message.message;

public class ReLoginIMEvent {
}
