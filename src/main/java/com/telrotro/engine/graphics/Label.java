package com.telrotro.engine.graphics;

/**
 * The text sprite, TextLabel, under the name Label.
 */
public class Label extends TextLabel {
}
