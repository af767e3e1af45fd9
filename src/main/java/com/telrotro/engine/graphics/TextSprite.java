package com.telrotro.engine.graphics;

/**
 * The text sprite, TextLabel, under the name TextSprite.
 */
public class TextSprite extends TextLabel {
}
