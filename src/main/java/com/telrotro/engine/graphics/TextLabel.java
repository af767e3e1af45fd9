package com.telrotro.engine.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.telrotro.engine.GameView;

import java.util.ArrayList;

/**
 * Sprite that shows a text. The fields are set directly; the text is drawn with Paint into a
 * bitmap and handed to the renderer as its one texture. It is drawn again, on the next frame,
 * after the text or any field has changed. posY is the top of the text. posX is its left edge,
 * or its middle when the anchor (or, with no horizontal anchor, the alignment) is ALIGN_CENTER,
 * or its right edge when the anchor is ALIGN_RIGHT. A box set with setWidth/setHeight wraps
 * and clips the text; a width of 0 or less means no box.
 */
public class TextLabel extends Sprite {

	public static final int ALIGN_DEFAULT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int CENTER = ALIGN_CENTER;
	/**
	 * Vertical anchor: posY is the top of the text. It is the default, and leaves the horizontal
	 * position to the alignment.
	 */
	public static final int ANCHOR_TOP = 3;

	/** The system font, which also holds the Chinese glyphs. */
	public static final String FONT_DEFAULT = "default";
	public static final String DEFAULT_FONT = FONT_DEFAULT;
	public static final String TYPEFACE_DEFAULT = FONT_DEFAULT;
	/** The game's own font, GameView.typeface. */
	public static final String FONT_PRIMARY = "arial";
	public static final String FONT_SECONDARY = "simhei";

	public static final int DEFAULT_COLOR = 0xFFFFFFFF;

	public int fontSize = 16;
	/** ARGB */
	public int color = DEFAULT_COLOR;
	public String fontName = FONT_DEFAULT;
	public boolean bold = false;
	/** Alignment of the lines inside the text block. */
	public int align = ALIGN_DEFAULT;
	/** What posX refers to: ALIGN_DEFAULT, ALIGN_CENTER or ALIGN_RIGHT; ANCHOR_TOP follows align. */
	public int anchor = ANCHOR_TOP;
	/** Breaks lines at the box width; without a box there is nothing to break at. */
	public boolean wordWrap = true;
	/** Extra pixels between lines. */
	public float lineSpacing = 0;
	/** Black outline; its width is strokeWidth, or a sixth of the font size when that is 0. */
	public boolean outline = false;
	public float strokeWidth = 0;
	public boolean shadow = false;

	private String text = "";

	private String[] lines = new String[0];
	private float[] lineWidths = new float[0];
	private float textWidth = 0;
	private float blockWidth = 0;
	private float blockHeight = 0;
	private float lineHeight = 0;
	private float ascent = 0;
	private boolean stale = true;
	private Texture texture = null;

	// The values the current layout was made with.
	private String laidText = null;
	private int laidSize = 0;
	private int laidColor = 0;
	private String laidFont = null;
	private boolean laidBold = false;
	private int laidAlign = 0;
	private int laidAnchor = 0;
	private boolean laidWrap = false;
	private float laidSpacing = 0;
	private boolean laidOutline = false;
	private float laidStroke = 0;
	private boolean laidShadow = false;
	private float laidBoxWidth = 0;
	private float laidBoxHeight = 0;

	public TextLabel() {
		super();
	}

	public void setText(String value) {
		text = (value == null) ? "" : value;
	}

	public String getText() {
		return text;
	}

	/**
	 * Width of the widest line, unscaled.
	 */
	public float getTextWidth() {
		synchronized (this) {
			layout();
			return textWidth;
		}
	}

	/**
	 * Width of the text block (the box width when one is set), times the absolute scale.
	 */
	@Override
	public float getWidth() {
		synchronized (this) {
			layout();
			return blockWidth * getAbsoluteScaleX();
		}
	}

	/**
	 * Called by the renderer every frame; draws the text again first if it has changed.
	 */
	@Override
	public Texture getCurrentTexture() {
		synchronized (this) {
			layout();
			// A texture freed from outside (TextureManager.clear, a flush) is drawn again too.
			if (stale || (texture != null && texture.bitmap == null))
				draw();
			return texture;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		synchronized (this) {
			if (texture != null)
				TextureManager.release(texture);
			texture = null;
			stale = true;
		}
	}

	private Paint createPaint() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Typeface face = null;
		if (FONT_PRIMARY.equals(fontName))
			face = GameView.typeface;
		else if (fontName != null && !FONT_DEFAULT.equals(fontName))
			face = Typeface.create(fontName, Typeface.NORMAL);
		paint.setTypeface(face != null ? face : Typeface.DEFAULT);
		paint.setFakeBoldText(bold);
		paint.setTextSize(fontSize);
		return paint;
	}

	private float outlineWidth() {
		if (strokeWidth > 0)
			return strokeWidth;
		return outline ? fontSize / 6f : 0;
	}

	/**
	 * Splits the text into lines and measures them, unless nothing changed since the last time.
	 */
	private void layout() {
		if (laidText != null && text.equals(laidText) && fontSize == laidSize && color == laidColor
				&& (fontName == null ? laidFont == null : fontName.equals(laidFont)) && bold == laidBold
				&& align == laidAlign && anchor == laidAnchor && wordWrap == laidWrap
				&& lineSpacing == laidSpacing && outline == laidOutline && strokeWidth == laidStroke
				&& shadow == laidShadow && width == laidBoxWidth && height == laidBoxHeight)
			return;
		laidText = text; laidSize = fontSize; laidColor = color; laidFont = fontName; laidBold = bold;
		laidAlign = align; laidAnchor = anchor; laidWrap = wordWrap; laidSpacing = lineSpacing;
		laidOutline = outline; laidStroke = strokeWidth; laidShadow = shadow;
		laidBoxWidth = width; laidBoxHeight = height;
		stale = true;

		Paint paint = createPaint();
		Paint.FontMetrics metrics = paint.getFontMetrics();
		ascent = -metrics.ascent;
		lineHeight = (float) Math.ceil(metrics.descent - metrics.ascent) + lineSpacing;

		ArrayList result = new ArrayList();
		String[] paragraphs = text.split("\n", -1);
		for (int i = 0; i < paragraphs.length; i++) {
			String p = paragraphs[i];
			if (!wordWrap || width <= 0 || p.length() == 0) {
				result.add(p);
				continue;
			}
			int start = 0;
			while (start < p.length()) {
				int end = start + Math.max(1, paint.breakText(p, start, p.length(), true, width, null));
				// A break inside a word moves back to the last space, if the line has one.
				if (end < p.length() && p.charAt(end) != ' ') {
					int space = p.lastIndexOf(' ', end - 1);
					if (space > start)
						end = space + 1;
				}
				result.add(p.substring(start, end));
				start = end;
				while (start < p.length() && p.charAt(start) == ' ')
					start++;
			}
		}
		lines = (String[]) result.toArray(new String[result.size()]);
		lineWidths = new float[lines.length];
		textWidth = 0;
		for (int i = 0; i < lines.length; i++) {
			lineWidths[i] = paint.measureText(lines[i]);
			textWidth = Math.max(textWidth, lineWidths[i]);
		}
		if (text.length() == 0)
			textWidth = 0;

		blockWidth = (width > 0) ? width : textWidth;
		blockHeight = (text.length() == 0) ? 0 : lines.length * lineHeight - lineSpacing;
		if (height > 0 && blockHeight > height)
			blockHeight = height;

		int h = (anchor == ALIGN_DEFAULT || anchor == ALIGN_CENTER || anchor == ALIGN_RIGHT)
				? anchor : (align == ALIGN_CENTER ? ALIGN_CENTER : ALIGN_DEFAULT);
		offsetX = (h == ALIGN_CENTER) ? blockWidth / 2 : ((h == ALIGN_RIGHT) ? blockWidth : 0);
	}

	/**
	 * Draws the laid-out lines into a new power-of-two bitmap and swaps it in for the old
	 * texture, which is recycled.
	 */
	private void draw() {
		stale = false;
		Texture old = texture;
		texture = null;
		if (blockWidth > 0 && blockHeight > 0) {
			float stroke = outlineWidth();
			int pad = (int) Math.ceil(stroke / 2) + (shadow ? 3 : 0);
			int usedW = (int) Math.ceil(blockWidth) + 2 * pad;
			int usedH = (int) Math.ceil(blockHeight) + 2 * pad;
			int bmpW = 1;
			while (bmpW < usedW)
				bmpW *= 2;
			int bmpH = 1;
			while (bmpH < usedH)
				bmpH *= 2;
			Bitmap bitmap = Bitmap.createBitmap(bmpW, bmpH, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.clipRect(0, 0, usedW, usedH);
			Paint paint = createPaint();
			if (shadow)
				paint.setShadowLayer(2, 1, 1, 0xFF000000);
			if (stroke > 0) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(stroke);
				paint.setColor(0xFF000000);
				drawLines(canvas, paint, pad);
				paint.clearShadowLayer();
				paint.setStyle(Paint.Style.FILL);
			}
			paint.setColor(color);
			drawLines(canvas, paint, pad);
			texture = new Texture(bitmap, usedW, usedH);
			// The padding for outline and shadow lies outside the text block.
			texture.texelOffsetX = -pad;
			texture.texelOffsetY = -pad;
			TextureManager.register(texture);
		}
		textures.clear();
		if (texture != null)
			textures.add(texture);
		if (old != null)
			TextureManager.release(old);
	}

	private void drawLines(Canvas canvas, Paint paint, int pad) {
		for (int i = 0; i < lines.length; i++) {
			float x = pad;
			if (align == ALIGN_CENTER)
				x += (blockWidth - lineWidths[i]) / 2;
			else if (align == ALIGN_RIGHT)
				x += blockWidth - lineWidths[i];
			canvas.drawText(lines[i], x, pad + i * lineHeight + ascent, paint);
		}
	}
}
