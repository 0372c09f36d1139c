/*
 * A TextView whose typeface comes from a Roboto font file in the app's assets, chosen by the
 * robotoType XML attribute. The two constructors that receive attributes read robotoType, map its
 * number through the types table and load that font; the constructor that takes only a context
 * keeps the default typeface.
 */
package br.com.draverex.crescer.respostas.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.helper.interfaces.Roboto;

public class RobotoTextView extends TextView implements Roboto {
	
	private SparseArray<String> types = new SparseArray<>();
	
	public RobotoTextView(Context context) {
		super(context);
	}
	
	public RobotoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setRobotoTypeface(attrs);
	}
	
	public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setRobotoTypeface(attrs);
	}
	
	// Mapeia o valor do atributo de tipo para o arquivo da fonte
	private void init() {
		types.put(0, "fonts/RobotoCondensed-Bold.ttf");
		types.put(3, "fonts/Roboto-Black.ttf");
		types.put(2, "fonts/RobotoCondensed-Light.ttf");
		types.put(1, "fonts/RobotoCondensed-Regular.ttf");
	}
	
	private void setRobotoTypeface(AttributeSet attrs) {
		// init fills the table before the lookup. A missing robotoType reads as 1, and any number
		// not in the table falls back to the same RobotoCondensed-Regular file.
		init();
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.robotoTypefaces);
		int type = typedArray.getInt(R.styleable.robotoTypefaces_robotoType, 1);
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), types.get(type, "fonts/RobotoCondensed-Regular.ttf"));
		setTypeface(typeface);
		typedArray.recycle();
	}
}
