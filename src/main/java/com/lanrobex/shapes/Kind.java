package com.lanrobex.shapes;

/**
 * The kind of a slide placeholder.
 */
public enum Kind {
	Title, Body, CenteredTitle, Subtitle, DateTime, SlideNumber, Footer, Header, Object, Chart, Table, ClipArt,
	Diagram, Media, SlideImage, Picture
}
