/*
 * Holds a mutable global flag for online payment, on by default.
 */
package cn.tormerio.base.config;

public class AppSettings {

	// 在线支付
	public static boolean onlinePaymentEnabled = true;
}
