package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

// 邮编 6 字
final class CodeInputWatcher extends NameInputWatcher {

	CodeInputWatcher(MicroMallLayout1CarSubmitOrderFragment fragment) {
		super(6);
	}
}
