/*
 * Plain holder for a page's tab id, title, system tab name and layout, all null until set; pages
 * read the title to set the activity title.
 */
package cn.tormerio.base.vo;

public class AppsFragmentInfo {

	private String customizeTabId;
	private String title;
	private String sysTabName;
	private String layout;

	public String getCustomizeTabId() { return customizeTabId; }
	public void setCustomizeTabId(String customizeTabId) { this.customizeTabId = customizeTabId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSysTabName() { return sysTabName; }
	public void setSysTabName(String sysTabName) { this.sysTabName = sysTabName; }
	public String getLayout() { return layout; }
	public void setLayout(String layout) { this.layout = layout; }
}
