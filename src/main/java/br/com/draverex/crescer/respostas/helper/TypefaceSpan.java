/*
 * Sets one Typeface on the paint both when text is measured and when it is drawn, so measured
 * widths match the drawn glyphs.
 */
package br.com.draverex.crescer.respostas.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures its text in the typeface loaded from the given asset.
 */
public class TypefaceSpan extends MetricAffectingSpan {

	private Typeface typeface;

	public TypefaceSpan(Context context, String assetPath) {
		// Loaded once per span instance and reused for every measure and draw.
		typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(typeface);
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(typeface);
	}
}
