/*
 * Plain mutable holder of seven string fields, each with an unchecked getter and setter. Every
 * field is null until it is set, and size and status are free text rather than numbers or fixed
 * values.
 */
package app.download.database;

/** 一条下载记录 */
public class DownloadInfo {
	private String url, type, name, size, status, path, packageName;

	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getSize() { return size; }
	public void setSize(String size) { this.size = size; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public String getPackageName() { return packageName; }
	public void setPackageName(String packageName) { this.packageName = packageName; }
}
