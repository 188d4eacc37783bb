package com.yy.mediaframework.model;

/** A media sample handed to the encoder from outside. */
public class ExternalYYMediaSample {
}
