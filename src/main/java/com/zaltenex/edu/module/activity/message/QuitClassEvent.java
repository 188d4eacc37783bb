/*
 * Empty message class; its type alone is the signal.
 */
package com.zaltenex.edu.module.activity.message;

public class QuitClassEvent {
}
