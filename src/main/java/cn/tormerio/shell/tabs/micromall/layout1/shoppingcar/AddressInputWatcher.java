/*
 * Applies NameInputWatcher's truncation with a larger limit.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

// 地址 100 字
final class AddressInputWatcher extends NameInputWatcher {

	AddressInputWatcher() {
		super(100);
	}
}
