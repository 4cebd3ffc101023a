/*
 * Uses NameInputWatcher truncation for phone input.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

// 手机号 11 字
final class PhoneInputWatcher extends NameInputWatcher {

	PhoneInputWatcher() {
		super(11);
	}
}
