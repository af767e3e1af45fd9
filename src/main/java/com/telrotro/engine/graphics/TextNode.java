package com.telrotro.engine.graphics;

/**
 * The text sprite, TextLabel, under the name TextNode.
 */
public class TextNode extends TextLabel {
}
