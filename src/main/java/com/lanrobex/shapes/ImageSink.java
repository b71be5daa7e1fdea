package com.lanrobex.shapes;

/**
 * Receives the relationship id of the picture a blip element embeds.
 */
public class ImageSink {

	public String embedId;

	public void setEmbedId(String embedId) {
		this.embedId = embedId;
	}
}
