package com.zaltenex.edu.module.rank.message;

/**
 * Asks the rank dialog to open.
 */
public class ShowRankEvent {
}
