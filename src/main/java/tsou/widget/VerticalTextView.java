/*
 * Puts a line break between every two characters so text reads one character per line. Only calls
 * with a String reach this overload; a CharSequence argument goes to TextView.setText unsplit.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** 竖排文字: one character a line. */
public class VerticalTextView extends TextView {

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			// For "ab" this gives "a\nb", with no leading or trailing break; empty text stays
			// empty.
			sb.append(i == 0 ? "" : "\n").append(text.charAt(i));
		}
		super.setText(sb);
	}

	public void setColor(int color) {
		setTextColor(color);
	}
}
