package com.sellelia.zjedu.module;

/**
 * A page to open in WebViewActivity: its title and URL, passed through memCache "innerurl".
 */
public class mdinnerurl {
	private String title;
	private String url;

	public mdinnerurl(String title, String url) {
		super();
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
