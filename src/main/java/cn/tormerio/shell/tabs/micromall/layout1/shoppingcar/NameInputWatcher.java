/*
 * Truncates edited text after each change.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.text.Editable;
import android.text.TextWatcher;

// 限制输入长度；姓名 20 字
class NameInputWatcher implements TextWatcher {

	private final int maxLength;

	NameInputWatcher() {
		this(20);
	}

	NameInputWatcher(int max) {
		maxLength = max;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s.length() > maxLength) {
			// Deletes the excess from the end, e.g. 25 chars with a limit of 20 keeps the first
			// 20; the delete triggers afterTextChanged again, which then finds nothing to cut.
			s.delete(maxLength, s.length());
		}
	}
}
