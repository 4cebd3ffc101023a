/*
 * Uses NameInputWatcher truncation for postcode input.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

// 邮编 6 字
final class CodeInputWatcher extends NameInputWatcher {

	CodeInputWatcher() {
		super(6);
	}
}
