package com.lanrobex.shapes;

public final class UriResolver {

	public String uri = null;
	public String resolved = null;
	
	/**
	 * A null uri clears the stored one.
	 */
	public final void setUri(String uri) {
		this.uri = null;
		if (null != uri) {
			this.uri = new String(uri);
		}
	}

	/**
	 * Each leading "../" drops one trailing segment from base. Base is joined to href as is, so it
	 * should end in '/'. Example: base "x/y/" with href "../a.png" gives "x/a.png". If the walk
	 * reaches the start of base, href is used alone. A null base keeps href unchanged; a null href
	 * gives null. An href starting with '/' is resolved from the package root, whose entries are
	 * opened without the slash: "/xl/worksheets/sheet1.xml" gives "xl/worksheets/sheet1.xml".
	 */
	public final void resolve(String href, String base) {
		if (null != href && href.startsWith("/")) {
			href = href.substring(1);
			base = null;
		}
		if (null != href && null != base) {
			int top = base.length() - 1;
			String s = new String("../");
			while (href.startsWith(s)) {
				--top;
				while (top >= 0 && '/' != base.charAt(top)) {
					--top;
				}
				href = href.substring(3);
			}
			s = new String();
			if (top > 0) {
				s = base.substring(0, top + 1);
			}
			resolved = s.concat(href);
		} else if (null != href) {
			resolved = new String(href);
		} else {
			resolved = null;
		}
	}
}
